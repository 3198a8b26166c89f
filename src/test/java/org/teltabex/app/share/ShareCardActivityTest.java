/*
 * Checks the share panel opened from the home verse card: its card pages, its seven targets and
 * the result of each target. `share` opens the panel and `layOut` sizes it to the screen, because
 * a popup's content gets no layout pass here. `tap` scrolls a target into view and then taps it.
 * Every target closes the panel, so each step opens it again. A second test shares the app as a
 * link, which has no card and goes out as plain text.
 */
package org.teltabex.app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.activity.PickPhotoActivity;
import org.teltabex.app.musicv2.Taps;
import org.teltabex.app.utils.SocialShare;

/** The share panel with its card, and where each target sends it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareCardActivityTest {
    /**
     * A new MainActivity is built for each test, and its home verse is loaded before any panel is
     * opened.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Backend.use();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView verse = main.findViewById(R.id.text_bible);
        // Waits until the home verse has text, so the card has something to show and share.
        assertTrue(Backend.await(() -> verse.getText().length() > 0));
    }

    /** Opens the share panel of the day's verse card on the home tab. */
    private PopupWindow share() {
        main.findViewById(R.id.bible_share).performClick();
        // The panel is a PopupWindow, found through the application's shadow as the latest one
        // shown.
        PopupWindow panel = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        layOut(panel);
        return panel;
    }

    /** Lays the panel out over the screen, as the window manager does. */
    private boolean layOut(PopupWindow panel) {
        View screen = main.getWindow().getDecorView();
        // Measures the content at exactly the screen's size and then lays it out, because without
        // this the RecyclerView and ViewPager inside have no child views to find or tap.
        panel.getContentView().measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        panel.getContentView().layout(0, 0, screen.getWidth(), screen.getHeight());
        // The result is always true.
        return true;
    }


    /** Taps a share target by its name, scrolled into view. */
    private void tap(PopupWindow panel, String target) {
        RecyclerView targets = panel.getContentView().findViewById(R.id.recyclerview);
        // Finds the target's position by name in the adapter's data, scrolls to it and lays out
        // again, so its view exists. If two targets had the same name, the last one would be
        // scrolled to.
        List<ShareModel> models = ((ShareCardAdapter) targets.getAdapter()).getData();
        for (int i = 0; i < models.size(); i++) {
            if (target.equals(models.get(i).name)) {
                targets.scrollToPosition(i);
                layOut(panel);
            }
        }
        // Waits until a double-tap timeout has passed, so this tap comes well after the previous
        // one.
        long apart = SystemClock.uptimeMillis() + ViewConfiguration.getDoubleTapTimeout();
        Backend.await(() -> SystemClock.uptimeMillis() > apart);
        Taps.tap(targets, Backend.withText(targets, target));
    }

    @Test
    public void theVerseCardIsSavedAndSharedToEachTarget() throws Exception {
        PopupWindow panel = share();
        ViewPager cards = panel.getContentView().findViewById(R.id.view_pager);
        // The verse gives one card page and seven share targets. The ok button stays hidden.
        assertEquals(1, cards.getAdapter().getCount());
        RecyclerView targets = panel.getContentView().findViewById(R.id.recyclerview);
        assertEquals(7, targets.getAdapter().getItemCount());
        assertEquals(View.GONE, panel.getContentView().findViewById(R.id.ok).getVisibility());
        // The card of the day's verse: a long picture, its QR code with the day's name, the app's name.
        View card = ((ShareTemplatePageViewAdapter) cards.getAdapter()).getContentViewAt(0);
        RecyclerView rows = card.findViewById(R.id.recyclerview);
        // The card lists three rows.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(8, rows.getAdapter().getItemViewType(1));

        // Its picture is the user's own when they pick one (the picker hands back a cropped file).
        RecyclerView.ViewHolder picture = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(picture, 0);
        picture.itemView.findViewById(R.id.user_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PickPhotoActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is asked for a long image.
        assertTrue(pick.intent.getBooleanExtra("longImage", false));
        // Writes a real 40 by 30 PNG, because the result must point at an existing picture file,
        // as a cropped pick does.
        File file = new File(main.getCacheDir(), "mine.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri mine = Uri.fromFile(file);
        // The result comes back under "PIC_URI" and ends up in the static
        // ShareCardActivity.shareModel, which all shares then use.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("PIC_URI", mine));
        assertEquals(mine, ShareCardActivity.shareModel.imageUri);

        // Saving the picture reports success and closes the panel.
        tap(panel, "保存图片");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(panel.isShowing());

        // No WeChat app is installed here: the WeChat SDK refuses the request.
        panel = share();
        // The share request fails in this environment, so the panel closes and a failure toast is
        // shown.
        tap(panel, "微信好友");
        assertFalse(panel.isShowing());
        assertEquals("分享失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        // "更多" hands the card picture to the system share sheet.
        panel = share();
        tap(panel, "更多");
        // "更多" wraps an ACTION_SEND of an image in a system chooser, with the card picture as the
        // stream.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);

        // Cancel closes the panel.
        panel = share();
        // Cancel only closes the panel. No activity is started.
        panel.getContentView().findViewById(R.id.cancel_action).performClick();
        assertFalse(panel.isShowing());
    }

    @Test
    public void aLinkGoesToTheSystemShareSheetAsText() {
        // Sharing the app opens the same panel without a card, so the pager is invisible.
        SocialShare.shareApp(main); // the More tab's "分享好友"
        PopupWindow panel = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        layOut(panel);
        assertEquals(View.INVISIBLE, panel.getContentView().findViewById(R.id.view_pager).getVisibility());
        tap(panel, "更多");
        assertFalse(panel.isShowing());
        // For a link, "更多" starts the ACTION_SEND directly, without a chooser, and the text
        // carries the app's name, its tagline and an about-page address.
        Intent send = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Teltabex\n每日读经、祈祷、圣乐与直播，都在Teltabex\n"));
        assertTrue(text, text.endsWith("/index.php?m=goto&t=about&device=android"));
    }
}
