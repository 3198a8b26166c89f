/*
 * Tests the feedback list and the feedback form against the test backend's in-memory store, with
 * the test user logged in. The list test checks that only the user's own rows appear, with their
 * state and type, the reply popup, and the photo strip that opens the viewer at the tapped
 * picture. The form tests either walk the picker and uCrop flow or hand the form a picked file
 * directly. They wait for uploads, then read the stored feedback row and the uploaded file back
 * from the server. setUp notes how many feedback rows exist so that the @After method can remove
 * every row a test added.
 */
package org.teltabex.app.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.PickPhotoActivity;
import org.teltabex.app.lookPhoto.PhotoScrollActivity;
import org.teltabex.app.musicv2.Taps;
import org.teltabex.app.provider.UserManager;

/** The user's feedback with its replies and pictures, and writing one with a cropped photo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedBackListActivityTest {
    /**
     * The server returned by Backend.use(); its store holds the feedback rows that the tests read
     * and trim.
     */
    private BackendServer server;
    private int feedbackRows;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        Backend.login();
        feedbackRows = server.store.list("feedback").size();
    }

    /** Takes back the feedback written here. */
    @After
    public void removeWrittenFeedback() {
        JsonArray rows = server.store.list("feedback");
        // The same array object the store returns is locked while it is trimmed.
        synchronized (rows) {
            while (rows.size() > feedbackRows) {
                // Rows are removed from the end, because a sent feedback is read as the array's
                // last element.
                rows.remove(rows.size() - 1);
            }
        }
    }


    /** The list row (a child of the list) that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are scanned, so a row that is not laid out counts as absent, just
        // as one that is not there at all.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Backend.withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void repliesAndPicturesOfTheUsersFeedbackOpen() {
        FeedBackListActivity screen = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The test waits for one of the user's rows, which shows that the list has loaded.
        assertTrue(Backend.await(() -> row(list, "这一节的引号少了一半。") != null));
        assertEquals("用户反馈", screen.getTitle().toString());
        assertNotNull(row(list, "夜间模式下资讯页的图片太亮了。"));
        assertEquals(null, row(list, "文章字体能否再大一些？")); // another user's

        View answered = row(list, "这一节的引号少了一半。");
        // The answered row shows its state and its type line.
        assertEquals("已处理", ((TextView) answered.findViewById(R.id.state)).getText().toString());
        assertEquals("2026-11-20 圣经", ((TextView) answered.findViewById(R.id.type)).getText().toString());
        // The field respose opens the reply popup.
        answered.findViewById(R.id.respose).performClick();
        PopupWindow reply = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        assertTrue(reply.isShowing());
        assertEquals("感谢指正，新版本已改正这一节的标点。",
                ((TextView) reply.getContentView().findViewById(R.id.text_annotation)).getText().toString());
        // The popup is dismissed so that it does not stay over the screen for the steps that
        // follow.
        reply.dismiss();
        View open = row(list, "夜间模式下资讯页的图片太亮了。");
        // A feedback with no reply shows no reply button.
        assertEquals(View.GONE, open.findViewById(R.id.respose).getVisibility());

        RecyclerView photos = open.findViewById(R.id.photo);
        // The row's strip holds two pictures, and the second is tapped.
        assertTrue(Backend.await(() -> photos.getChildCount() == 2));
        Taps.tap(photos, photos.getChildAt(1).findViewById(R.id.image));
        Intent look = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoScrollActivity.class.getName(), look.getComponent().getClassName());
        PhotoScrollActivity viewer = Robolectric.buildActivity(PhotoScrollActivity.class, look).setup().get();
        ViewPager2 pager = viewer.findViewById(R.id.view_pager);
        // The viewer receives both pictures and starts on the tapped one, index 1.
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aFeedbackNeedsATextAndAPictureWhichIsCroppedAndUploaded() throws Exception {
        FeedBackListActivity list = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        list.findViewById(R.id.commit).performClick();
        // The list's commit button starts the form for a result, and the form is built from that
        // intent.
        Intent write = shadowOf(list).getNextStartedActivityForResult().intent;
        UpFeedBackAcivity screen = Robolectric.buildActivity(UpFeedBackAcivity.class, write).setup().get();

        // With both fields empty, the text is checked first; once the text is filled in, the
        // missing picture is reported.
        screen.findViewById(R.id.commit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.input_text)).setText("分享卡片的二维码扫不出来");
        screen.findViewById(R.id.commit).performClick();
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());

        // The add cell opens the picker, which asks for the photo permission, takes a gallery
        // picture and crops it with uCrop.
        RecyclerView strip = screen.findViewById(R.id.recyclerview);
        // At first the strip holds only the add cell.
        Backend.await(() -> strip.getChildCount() == 1);
        Taps.tap(strip, strip.getChildAt(0).findViewById(R.id.image));
        ShadowActivity.IntentForResult toPicker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PickPhotoActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        // The permission is granted before the picker is built, so the picker goes straight to the
        // gallery request.
        shadowOf(AppContext.getInstance()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        PickPhotoActivity picker = Robolectric.buildActivity(PickPhotoActivity.class, toPicker.intent).setup().get();
        ShadowActivity.IntentForResult toGallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toGallery.intent.getAction());

        File picture = new File(AppContext.getInstance().getFilesDir(), "gallery.png");
        // A 300 by 200 picture is written under the app's files and handed back as the gallery's
        // pick.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff2e7d32);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult toCrop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), toCrop.intent.getComponent().getClassName());

        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, toCrop.intent).setup().get();
        // The test waits until uCrop has decoded the picture into its view, before the crop action
        // is used.
        assertTrue(Backend.await(() -> crop.findViewById(R.id.image_view_crop) != null
                && ((android.widget.ImageView) crop.findViewById(R.id.image_view_crop)).getDrawable() != null));
        shadowOf(crop).clickMenuItem(R.id.menu_crop);
        assertTrue(Backend.await(crop::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop result is fed back to the picker, which finishes and returns the cropped file
        // under PIC_URI.
        shadowOf(picker).receiveResult(toCrop.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        File cropped = new File(((Uri) picked.getParcelableExtra("PIC_URI")).getPath());
        Bitmap result = BitmapFactory.decodeFile(cropped.getPath());
        // A feedback picture isn't held to the avatar's square: uCrop keeps its own shape.
        assertEquals(300, result.getWidth());
        assertEquals(200, result.getHeight());

        // The picker's result reaches the form, and the strip then holds the picture and the add
        // cell.
        shadowOf(screen).receiveResult(toPicker.intent, Activity.RESULT_OK, picked);
        assertTrue(Backend.await(() -> strip.getChildCount() == 2));
        assertTrue(Backend.await(() -> screen.dataList.get(0).ImageURL != null)); // uploaded

        // Signed out meanwhile, the send fails: the screen stays with the text, to be sent again.
        UserManager.Companion.getInstance().onLogout();
        screen.findViewById(R.id.commit).performClick();
        // The test waits for the progress dialog to close, which marks the end of the failed send.
        assertTrue(Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertFalse(screen.isFinishing());
        assertEquals("分享卡片的二维码扫不出来", ((EditText) screen.findViewById(R.id.input_text)).getText().toString());
        // The user logs in again so the second send can be stored.
        Backend.login();

        screen.findViewById(R.id.commit).performClick();
        JsonArray rows = server.store.list("feedback");
        assertTrue(Backend.await(screen::isFinishing));
        // The form finishes with result code 100 for the list.
        assertEquals(100, shadowOf(screen).getResultCode());
        JsonObject row = rows.get(rows.size() - 1).getAsJsonObject();
        assertEquals("分享卡片的二维码扫不出来", row.get("content").getAsString());
        // The stored row carries the logged-in user's id, 101.
        assertEquals(101, row.get("userId").getAsInt());
        String image = row.getAsJsonArray("images").get(0).getAsString();
        assertTrue(image, image.startsWith(server.root() + "/uploads/"));
        // The uploaded file is fetched back and compared byte for byte with the cropped file.
        try (InputStream in = new URL(image).openStream()) {
            assertArrayEquals(java.nio.file.Files.readAllBytes(cropped.toPath()), in.readAllBytes());
        }
    }

    /** A picture as the picker hands it back: a file under the app's files. */
    private static Intent picked(String name) throws Exception {
        // A 120 by 80 picture is written under the given name, and the intent the picker would
        // return for it is built, so the test skips the picker and uCrop.
        File picture = new File(AppContext.getInstance().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff1565c0);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().putExtra("PIC_URI", Uri.fromFile(picture));
    }

    @Test
    public void aPictureStillUploadingIsLeftOutOfTheSentFeedback() throws Exception {
        FeedBackListActivity list = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        list.findViewById(R.id.commit).performClick();
        Intent write = shadowOf(list).getNextStartedActivityForResult().intent;
        UpFeedBackAcivity screen = Robolectric.buildActivity(UpFeedBackAcivity.class, write).setup().get();
        ((EditText) screen.findViewById(R.id.input_text)).setText("夜间模式下按钮看不清");
        RecyclerView strip = screen.findViewById(R.id.recyclerview);
        Backend.await(() -> strip.getChildCount() == 1);

        // The first picture is picked and uploaded.
        Taps.tap(strip, strip.getChildAt(0).findViewById(R.id.image));
        // The form's pending request for a result is answered directly with the picture.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked("one.png"));
        assertTrue(Backend.await(() -> strip.getChildCount() == 2 && screen.dataList.get(0).ImageURL != null));

        // The second is picked, and the feedback sent before its upload has answered.
        Taps.tap(strip, strip.getChildAt(1).findViewById(R.id.image));
        // Commit is pressed right after the second picture arrives, before its upload has
        // answered.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked("two.png"));
        screen.findViewById(R.id.commit).performClick();
        assertTrue(Backend.await(screen::isFinishing));

        JsonArray rows = server.store.list("feedback");
        JsonObject row = rows.get(rows.size() - 1).getAsJsonObject();
        assertEquals("夜间模式下按钮看不清", row.get("content").getAsString());
        JsonArray images = row.getAsJsonArray("images");
        // Only the first picture is stored, because the second had no ImageURL when the feedback
        // was sent.
        assertEquals(1, images.size());
        assertTrue(images.get(0).getAsString().startsWith(server.root() + "/uploads/"));
    }
}
