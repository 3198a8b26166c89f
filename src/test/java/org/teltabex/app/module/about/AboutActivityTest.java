/*
 * Checks the update flow from the about page against the backend's app_versions list. A check
 * starts UpdateActivity for the newest release, and the download goes through the DownloadManager.
 * A package not signed like the app is removed and never installed. Other tests cover the
 * ignore-for-today choice, a backend with no newer release, and one with none at all. Those tests
 * edit server.store in place and restore it in finally, because the running backend serves from
 * that same store. Started activities are read from AppContext, the application, because that is
 * where the check's starts are recorded.
 */
package org.teltabex.app.module.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.UpdateActivity;
import org.teltabex.app.service.UpdateService;

/** The about page, the update check, "ignore today", and the downloaded package's check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AboutActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Keeps the running backend so that tests can edit the release list it serves.
        server = Backend.use();
    }

    /** Asks for an update as the about page's "检查更新" does and gives the screen it leads to. */
    private static Intent check(AboutActivity about) {
        about.findViewById(R.id.setting_check_update).performClick();
        // peek leaves the intent queued; getNextStartedActivity then takes it, so it is not seen
        // by a later check.
        assertTrue(Backend.await(() -> shadowOf(AppContext.getInstance()).peekNextStartedActivity() != null));
        return shadowOf(AppContext.getInstance()).getNextStartedActivity();
    }

    /** Runs the main looper for a while, so an answer that was to come has come. */
    private static void aWhile() {
        // The deadline is wall-clock time, so the wait lasts about 1.5 s however the looper's
        // clock moves. Callers use it before asserting that nothing started.
        long until = System.currentTimeMillis() + 1500;
        Backend.await(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void aNewerReleaseIsOfferedAndItsUnsignedPackageIsNotInstalled() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于", about.getTitle().toString());
        // Shows the installed version name followed by its version code.
        assertEquals("版本 5.5.0（688）", ((TextView) about.findViewById(R.id.text_version)).getText().toString());

        Intent offer = check(about);
        assertEquals(UpdateActivity.class.getName(), offer.getComponent().getClassName());
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, offer).setup().get();
        assertEquals("1. 新增历史记录分组\n2. 分享卡片可选模板\n3. 修正若干问题",
                ((TextView) update.findViewById(R.id.textview_update_info)).getText().toString());

        update.findViewById(R.id.button_update).performClick();
        // The update screen finishes at once; the download carries on without it.
        assertTrue(update.isFinishing());
        assertTrue(Backend.await(() -> "已开始下载新版本，完成后将提示安装".equals(ShadowToast.getTextOfLatestToast())));

        // The phone's download service (ShadowDownloads) fetches the package from the stand-in and reports it done.
        DownloadManager downloads = AppContext.getInstance().getSystemService(DownloadManager.class);
        // The test does not know the request id, so it scans upward from 0; the first id with a
        // request is the package download.
        long first = 0;
        while (shadowOf(downloads).getRequest(first) == null) {
            first++;
        }
        long id = first;
        Uri link = shadowOf(shadowOf(downloads).getRequest(id)).getUri();
        // The link is built from the backend root and the release's code 702.
        assertEquals(server.root() + "/app/download/android-702.apk", link.toString());
        File target = new File(shadowOf(shadowOf(downloads).getRequest(id)).getDestination().getPath());
        // Both success and a missing file are awaited, because the package is deleted only after
        // its download succeeds.
        assertTrue(Backend.await(() -> shadowOf(shadowOf(downloads).getRequest(id)).getStatus() == DownloadManager.STATUS_SUCCESSFUL
                && !target.exists()));

        // Not signed like the app: it is deleted, and no installer opens.
        File apk = new File(target.getParent(), "teltabex-702.apk");
        assertFalse(apk.exists());
        assertFalse(target.exists());
        // Waits so that any installer the app started late would now be recorded.
        aWhile();
        assertNull(shadowOf(AppContext.getInstance()).getNextStartedActivity());
    }

    @Test
    public void anIgnoredReleaseIsOnlyOfferedWhenAskedFor() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The screen offered is built from the intent that check returns.
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, check(about)).setup().get();
        update.findViewById(R.id.ignore).performClick();
        assertTrue(update.isFinishing());

        // The check at start doesn't offer it again today; asking on the about page does.
        UpdateService.checkUpdate(AppContext.getInstance(), false);
        aWhile();
        assertNull(shadowOf(AppContext.getInstance()).getNextStartedActivity());
        // The about page's own check offers the ignored release again the same day.
        assertEquals(UpdateActivity.class.getName(), check(about).getComponent().getClassName());
    }

    @Test
    public void withoutANewerReleaseItSaysSo() {
        JsonArray releases = server.store.list("app_versions");
        // The last entry is taken out and put back in finally, leaving the backend with no newer
        // release to offer.
        JsonObject newest = releases.remove(releases.size() - 1).getAsJsonObject();
        try {
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            about.findViewById(R.id.setting_check_update).performClick();
            assertTrue(Backend.await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
            assertNull(shadowOf(AppContext.getInstance()).getNextStartedActivity());
        } finally {
            releases.add(newest);
        }
    }

    @Test
    public void withNoReleaseAtAllTheCheckOpensNothingAndDoesNotCrash() {
        JsonArray releases = server.store.list("app_versions");
        // A deep copy is kept before emptying, so finally can restore every entry.
        JsonArray kept = releases.deepCopy();
        // The array is emptied in place, so the backend keeps the same array object, now with no
        // entries.
        while (releases.size() > 0) {
            releases.remove(0);
        }
        try {
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            about.findViewById(R.id.setting_check_update).performClick();
            aWhile();
            assertNull(shadowOf(AppContext.getInstance()).getNextStartedActivity());
            // An uncaught error reaches the app's CrashHandler, which keeps a report under files/crash.
            String[] crashes = new File(AppContext.getInstance().getFilesDir(), "crash").list();
            // File.list returns null when the crash directory does not exist, which counts as no
            // crash.
            assertEquals(0, crashes == null ? 0 : crashes.length);
        } finally {
            releases.addAll(kept);
        }
    }
}
