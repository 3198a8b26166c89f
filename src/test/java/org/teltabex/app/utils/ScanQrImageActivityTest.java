/*
 * Checks reading a QR code from a picked picture. `scan` follows the whole path: a long press on
 * the Bible tab's last row starts ScanQrImageActivity. That screen opens an image chooser for a
 * result, and the test hands the picture back and waits for the screen to finish. A group code
 * routes through TransportActivity to the group's invitation page, while a picture without a code
 * only shows a toast.
 */
package org.teltabex.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.module.bible.bibleplan.InviteMemeryPageActivity;
import org.teltabex.app.module.transport.widget.TransportActivity;

/** A reading group's QR code read from a picture (the Bible tab's long press on "more plans"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanQrImageActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    /** A PNG file of the picture, as a picked image is handed back. */
    private static Uri picture(Bitmap bitmap, String name) throws Exception {
        // Writes the bitmap as a PNG into the cache directory and returns a file Uri, in the form
        // a picker result carries.
        File file = new File(AppContext.getInstance().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Long-presses the Bible tab's last row, then hands the picture to the picker it opens. */
    private static ScanQrImageActivity scan(Uri picture) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_tab)).getChildAt(MainActivity.TAB_BIBLE).performClick();
        Backend.await(() -> main.getSupportFragmentManager().findFragmentByTag("tab2") != null
                && main.getSupportFragmentManager().findFragmentByTag("tab2").getView() != null);
        RecyclerView rows = main.getSupportFragmentManager().findFragmentByTag("tab2").getView().findViewById(R.id.recyclerview);
        // Waits until the list's last row has a view, since rows arrive as its data loads.
        Backend.await(() -> rows.getLayoutManager().findViewByPosition(rows.getAdapter().getItemCount() - 1) != null);
        View more = rows.getLayoutManager().findViewByPosition(rows.getAdapter().getItemCount() - 1).findViewById(R.id.no_data_place_back);
        // A long press on the last row's placeholder is what starts the scanner.
        more.performLongClick();
        Intent started = shadowOf(AppContext.getInstance()).getNextStartedActivity();
        assertEquals(ScanQrImageActivity.class.getName(), started.getComponent().getClassName());
        ScanQrImageActivity screen = Robolectric.buildActivity(ScanQrImageActivity.class, started).setup().get();
        // On start the scanner opens a chooser for a result. That same start is also recorded in
        // the plain started list, so it is drained here, so that a test's later
        // getNextStartedActivity sees only what follows the scan.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", pick.getType());
        // Returns the picture as the result's data, then waits for the scanner to finish after
        // decoding.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(Backend.await(screen::isFinishing));
        return screen;
    }

    @Test
    public void aGroupCodeOpensTheGroupsInvitation() throws Exception {
        // The link encoded in the code carries the group id, and it arrives as the "groupId" extra
        // of 2.
        Bitmap code = QRCodeUtils.createQRCode("https://www.plans.example/index.php?m=group&id=2", 400, 2);
        ScanQrImageActivity screen = scan(picture(code, "group-code.png"));
        // The scanner does not open the group page itself. It hands the link to TransportActivity,
        // which then starts the invitation.
        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals(TransportActivity.class.getName(), route.getComponent().getClassName());
        TransportActivity transport = Robolectric.buildActivity(TransportActivity.class, route).setup().get();
        Intent invite = shadowOf(transport).getNextStartedActivity();
        assertEquals(InviteMemeryPageActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(2, invite.getIntExtra("groupId", 0));
        assertEquals(2, invite.getIntExtra("pageType", 0));
    }

    @Test
    public void aPictureWithoutACodeIsReportedAndOpensNothing() throws Exception {
        // A plain white picture holds no code, so the result is a toast and no started activity.
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.WHITE);
        ScanQrImageActivity screen = scan(picture(plain, "plain.png"));
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
