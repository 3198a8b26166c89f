/*
 * Seeds the collection store with one album, one track, one sheet and one followed singer, then
 * opens FavoriteActivity and checks that each ViewPager page lists only its own kind and that
 * tapping a row starts the matching screen. Each page's RecyclerView is taken from the fragment
 * the pager adapter returns. Titles are read from the FavoriteListAdapter data, not from bound
 * views. The follow list is found as the view that comes right after page_content, and the test
 * ends by undoing the follow through its popup menu.
 */
package org.teltabex.app.module.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.musicv2.collection.CollectionAlbumModel;
import org.teltabex.app.musicv2.collection.CollectionDataManager;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.musicv2.collection.CollectionSubTypeModel;
import org.teltabex.app.musicv2.collection.CollectionType;
import org.teltabex.app.musicv2.model.OfficialSheetItemJson;
import org.teltabex.app.musicv2.model.SingerMetaJson;
import org.teltabex.app.newMusic.NewMusicPadActivity;

/** The collected albums, tracks and sheets by kind, and the followed singers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FavoriteActivityTest {

    @Before
    public void setUp() throws Exception {
        // Backend.use() runs before anything touches data, and clearAllData empties the
        // collections. The lists below are asserted to hold exactly one title each, so items left
        // by an earlier test would break them.
        Backend.use();
        CollectionDataManager.clearAllData();
    }

    @Test
    public void collectionsAreListedByKindAndAFollowCanBeUndone() {
        CollectionAlbumModel album = new CollectionAlbumModel();
        album.id = 3;
        album.name = "圣咏新唱";
        album.singerName = "恩泉乐团";
        album.subType = CollectionSubTypeModel.music;
        CollectionDataManager.addItemModel(new CollectionItemModel(album));
        MusicItem track = new MusicItem();
        track.setTitle("等候");
        track.setTrackKey(7);
        track.setAlbum("安静的河");
        track.setType(MusicItem.SongType.fromInt(1));
        // The track is the only item built with both a subtype and a model; the album, sheet and
        // singer use single-argument constructors.
        CollectionDataManager.addItemModel(new CollectionItemModel(CollectionSubTypeModel.music, track));
        OfficialSheetItemJson sheet = new OfficialSheetItemJson();
        sheet.id = 2;
        sheet.name = "安静默想";
        CollectionDataManager.addItemModel(new CollectionItemModel(sheet));
        SingerMetaJson singer = new SingerMetaJson();
        singer.id = 3;
        singer.name = "恩泉乐团";
        CollectionDataManager.addItemModel(new CollectionItemModel(singer));

        // Opened as the music tab's "我的收藏" opens it: on the albums.
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class,
                new Intent(AppContext.getInstance(), FavoriteActivity.class)).setup().get();
        ViewPager pager = favorites.findViewById(R.id.view_pager);
        assertEquals(List.of("圣咏新唱"), titles(page(pager, 0)));
        // The data holds one album, yet adapter position 1 is clicked, so position 0 holds
        // something other than the album row (the page header).
        page(pager, 0).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(favorites).getNextStartedActivity();
        assertEquals(MusicListActivity.class.getName(), open.getComponent().getClassName());
        // The album id 3 set above must reach MusicListActivity as the ALBUM_ID_VALUE extra. The
        // default of 0 makes a missing extra fail rather than match.
        assertEquals(3, open.getIntExtra("ALBUM_ID_VALUE", 0));

        pager.setCurrentItem(1);
        // Awaiting an already-true condition serves as a settle step after switching pages, before
        // the new page's list is read.
        Backend.await(() -> true);
        assertEquals(List.of("等候"), titles(page(pager, 1)));
        page(pager, 1).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(favorites).getNextStartedActivity();
        assertEquals(NewMusicPadActivity.class.getName(), play.getComponent().getClassName());
        ArrayList<MusicItem> queue = play.getParcelableArrayListExtra(NewMusicPadActivity.listKey);
        // The tapped title is looked up at the atIndexKey position of the queue. This checks that
        // the chosen track is the one that starts, not just that it is queued; a missing index
        // gives -1, which throws.
        assertEquals("等候", queue.get(play.getIntExtra(NewMusicPadActivity.atIndexKey, -1)).getTitle());

        pager.setCurrentItem(2);
        Backend.await(() -> true);
        assertEquals(List.of("安静默想"), titles(page(pager, 2)));

        // The followed singers; "取消关注" in a singer's menu undoes the follow.
        favorites.findViewById(R.id.fouces).performClick();
        RecyclerView followed = followedList(favorites);
        assertEquals(View.VISIBLE, followed.getVisibility());
        Backend.await(() -> true);
        // Unlike the collection pages, the follow list has the singer at adapter position 0, with
        // nothing before it.
        assertEquals(List.of("恩泉乐团"), titles(followed));
        followed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_action).performClick();
        PopupWindow menu = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        RecyclerView rows = menu.getContentView().findViewById(R.id.content);
        Backend.await(() -> true);
        // Row 2 of the popup's list is the unfollow entry. The await before the click lets the
        // popup's list lay out, and the await after it lets the removal finish before the toast
        // and store are checked.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Backend.await(() -> true);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The singer's id was set as the int 3 but is looked up as the string "3". containItem
        // gives null once it is no longer collected.
        assertNull(CollectionDataManager.containItem(CollectionType.singer, "3"));
        // The list is looked up again, rather than reusing followed, so the check reads whatever
        // view sits in that slot after the removal.
        assertTrue(titles(followedList(favorites)).isEmpty());
    }

    /** The list of followed singers, beside the collection pages (whose headers reuse its id). */
    private static RecyclerView followedList(FavoriteActivity favorites) {
        // The follow list is not looked up by an id of its own; it is taken as the sibling placed
        // right after page_content in their shared parent.
        ViewGroup screen = (ViewGroup) favorites.findViewById(R.id.page_content).getParent();
        return (RecyclerView) screen.getChildAt(screen.indexOfChild(favorites.findViewById(R.id.page_content)) + 1);
    }

    private static RecyclerView page(ViewPager pager, int index) {
        // The adapter hands back the fragment for that position. Its getView() must already be
        // non-null, which is why each page is selected and settled before being read.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return page.getView().findViewById(R.id.recyclerview);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reading the adapter's data counts items even if their rows are not yet bound or on
        // screen.
        for (CollectionItemModel item : ((FavoriteListAdapter) list.getAdapter()).getData()) {
            titles.add(item.getTitle());
        }
        return titles;
    }
}
