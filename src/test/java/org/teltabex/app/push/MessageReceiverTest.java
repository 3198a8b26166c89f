/*
 * Tests how the app's MessageReceiver handles push-service broadcasts. push wraps the extras in a
 * MiPushMessage, sends it to the app's own package, and runs the main looper so the receiver has
 * handled it before the test checks started activities. Only a tapped notification with type "0"
 * and a non-empty uri should start MainActivity with that uri, which on setup starts
 * TransportActivity with it. Arrival, pass-through, another type, an empty uri or a missing type
 * start nothing.
 */
package org.teltabex.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.module.transport.widget.TransportActivity;

/**
 * Pushes, delivered as the push service's broadcasts to the app's MessageReceiver (manifest):
 * a tapped notification of type "0" opens its link on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {
    /**
     * Used both to send the broadcasts and to read the activities they start.
     */
    private final Application app = AppContext.getInstance();

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    @Test
    public void aTappedPushOpensItsLinkOnTheMainScreen() {
        push(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED, Map.of("type", "0", "uri", "teltabex://news/14"));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("teltabex://news/14", open.getStringExtra("uri"));

        // MainActivity reads the uri on setup and starts TransportActivity with it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Intent route = shadowOf(main).getNextStartedActivity();
        assertEquals(TransportActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("teltabex://news/14", route.getStringExtra("uri"));
    }

    @Test
    public void onlyATappedPushOfTypeZeroWithALinkOpensAnything() {
        // Each push breaks one condition: the action twice, then the type, an empty uri, and a
        // missing type.
        push(PushMessageReceiver.ACTION_NOTIFICATION_ARRIVED, Map.of("type", "0", "uri", "teltabex://news/14"));
        push(PushMessageReceiver.ACTION_PASS_THROUGH_MESSAGE, Map.of("type", "0", "uri", "teltabex://news/14"));
        push(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED, Map.of("type", "1", "uri", "teltabex://news/14"));
        push(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED, Map.of("type", "0", "uri", ""));
        push(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED, Map.of("uri", "teltabex://news/14"));
        // No push above started any activity, so nothing is queued.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The push service's broadcast of a message with these extras. */
    private void push(String action, Map<String, String> extra) {
        MiPushMessage message = new MiPushMessage();
        message.setTopic("news");
        message.setExtra(extra);
        // setPackage limits delivery to this app, so the manifest receiver gets the broadcast.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        // Broadcasts are delivered on the main looper, so idling it runs the receiver before push
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
