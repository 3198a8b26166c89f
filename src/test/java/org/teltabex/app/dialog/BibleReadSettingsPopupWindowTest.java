/*
 * Exercises the reading settings popup of BibleReadActivity. Each test opens John 1, opens the
 * panel from tvBookReadSettings, and works the pager's first page (background, font, version) and
 * second page (copy with link, auto-read). Every change is checked twice: in the stored value read
 * back through SettingsStoreUtils, and in the shown chapter page. page() looks that page up afresh
 * each time, because some changes rebuild the pages. The night-mode test checks that a background
 * change is refused with a toast and the black background stays.
 */
package org.teltabex.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.BibleReadActivity;
import org.teltabex.app.module.bible.widget.BibleChapterNewFragment;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.utils.SettingsStoreUtils;

/** The reader's settings panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BibleReadSettingsPopupWindowTest {
    /**
     * Set by openSettings and read by page() and the tests. Each test builds it anew.
     */
    private BibleReadActivity reader;

    @Before
    public void setUp() throws Exception {
        Backend.use();
        // BibleManager is one shared instance, so it is reloaded before each test to give every
        // test the same starting point.
        BibleManager.getInstance().reload();
    }

    /** Opens John 1 and its settings panel; gives the panel's pager. */
    private ViewPager2 openSettings() {
        // startRead only queues the intent on the application context, and the reader is built
        // from that queued intent.
        BibleReadActivity.startRead(AppContext.getInstance(), 50, 1, 1);
        reader = Robolectric.buildActivity(BibleReadActivity.class,
                shadowOf(AppContext.getInstance()).getNextStartedActivity()).setup().get();
        // Waits for the chapter text first, so the settings button is clicked on a loaded page.
        page();
        reader.findViewById(R.id.tvBookReadSettings).performClick();
        PopupWindow panel = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        ViewPager2 pager = panel.getContentView().findViewById(R.id.view_pager);
        // The pager's first child is its internal RecyclerView, and its settings pages exist once
        // that view has children.
        Backend.await(() -> ((RecyclerView) pager.getChildAt(0)).getChildCount() > 0);
        return pager;
    }

    /** The shown page of John 1, once its text is there. */
    private View page() {
        // A one-element array, because the lambda cannot assign a local variable. It carries the
        // found view out of the wait.
        View[] found = new View[1];
        Backend.await(() -> {
            Fragment bible = reader.getSupportFragmentManager().findFragmentByTag("bible_fragment");
            for (Fragment f : bible.getChildFragmentManager().getFragments()) {
                // Only a resumed chapter-1 fragment with non-empty content counts. Fragments left
                // over from before a rebuild, and a page still loading its text, are passed over.
                if (f instanceof BibleChapterNewFragment && ((BibleChapterNewFragment) f).getCurrentChapter() == 1
                        && f.isResumed() && f.getView() != null
                        && ((TextView) f.getView().findViewById(R.id.content)).getText().length() > 0) {
                    found[0] = f.getView();
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static View pageOf(ViewPager2 pager, int position) {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // findViewHolderForAdapterPosition is null for a page that has not been laid out, and that
        // throws here, so callers wait for the holder first.
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void backgroundFontVersionAndCopyLinkChangeTheReader() {
        ViewPager2 pager = openSettings();
        View basic = pageOf(pager, 0);

        GridView backgrounds = basic.findViewById(R.id.gvTheme);
        Backend.await(() -> backgrounds.getChildCount() > 0);
        // Position 1 with id 1 selects the second background, whose color is index 1 of
        // R.array.bible_bg.
        backgrounds.performItemClick(backgrounds.getChildAt(1), 1, 1);
        int parchment = reader.getResources().getIntArray(R.array.bible_bg)[1];
        assertEquals(parchment, SettingsStoreUtils.getBiblebg(reader));
        // Both the stored setting and the shown page background must match the chosen color.
        assertEquals(parchment, ((ColorDrawable) page().findViewById(R.id.content_layout).getBackground()).getColor());

        TextView before = page().findViewById(R.id.content);
        basic.findViewById(R.id.kaiti).performClick();
        // The kaiti button stores font index 1.
        assertEquals(1, SettingsStoreUtils.getBibleFontName());
        TextView kaiti = page().findViewById(R.id.content);
        assertNotSame(before, kaiti); // the pages were built again
        // The rebuilt content view no longer uses the default typeface.
        assertNotSame(Typeface.DEFAULT, kaiti.getTypeface());

        RecyclerView versions = basic.findViewById(R.id.recyclerview);
        // Three versions are listed, and the third, labeled CCB, is picked.
        Backend.await(() -> versions.getChildCount() == 3);
        assertEquals("CCB", ((TextView) versions.getChildAt(2).findViewById(R.id.text)).getText().toString());
        versions.getChildAt(2).performClick();
        // The version is stored in lower case, while the list label shows it in upper case.
        assertEquals("ccb", SettingsStoreUtils.getBibleVersion(reader));
        View english = page();
        // The page's header label has a trailing space after the version name.
        assertEquals("CCB ", ((TextView) english.findViewById(R.id.right_label)).getText().toString());
        assertTrue(((TextView) english.findViewById(R.id.content)).getText().toString().contains("In the beginning was the Word"));

        pager.setCurrentItem(1, false);
        // The second settings page has no view holder until the pager has moved to it and laid it
        // out.
        Backend.await(() -> ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(1) != null);
        Switch copyLink = pageOf(pager, 1).findViewById(R.id.copy_text);
        // Copy with link starts on, and one click turns the stored flag off.
        assertTrue(copyLink.isChecked());
        copyLink.performClick();
        assertFalse(SettingsStoreUtils.copyForLink());

        // Auto-reading asks for its speed and can be kept as a small button.
        pageOf(pager, 1).findViewById(R.id.autoread).performClick();
        assertTrue(SettingsStoreUtils.isOpenBibleAutoRead());
        Dialog speed = ShadowDialog.getLatestDialog();
        assertTrue(speed.isShowing());
        // change_min in the speed dialog makes the small scale_image button appear on the reader.
        speed.findViewById(R.id.change_min).performClick();
        assertEquals(View.VISIBLE, reader.findViewById(R.id.scale_image).getVisibility());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-night-xxhdpi")
    public void theNightThemeKeepsItsBlackBackground() {
        ViewPager2 pager = openSettings();
        GridView backgrounds = pageOf(pager, 0).findViewById(R.id.gvTheme);
        Backend.await(() -> backgrounds.getChildCount() > 0);
        backgrounds.performItemClick(backgrounds.getChildAt(1), 1, 1);
        // The refusal toast text is compared exactly.
        assertEquals("深色模式不允许修改背景", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SettingsStoreUtils.getBiblebg(reader));
        // Index 0 stays stored, and under the night qualifier the page keeps an opaque black
        // background, 0xFF000000.
        assertEquals(0xFF000000, ((ColorDrawable) page().findViewById(R.id.content_layout).getBackground()).getColor());
    }
}
