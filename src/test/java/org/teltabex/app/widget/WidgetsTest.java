/*
 * Checks each home-screen widget provider on Robolectric's widget host. `place` creates a widget
 * and returns its view. `tap` clicks a view in it and reads the "uri" extra of the MainActivity it
 * starts. Before the tests, the zone is set to Shanghai and the collection and sheet stores are
 * cleared. After them, static playback and plan fields are reset, because widgets read these
 * shared values. Data comes from the app's own services and activities: the daily verse from
 * ApiManager, album tracks from an album page, and plans after Backend.login. Most checks wait
 * until a widget has been drawn again.
 */
package org.teltabex.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import org.teltabex.app.AppContext;
import org.teltabex.app.AudioServiceWrap;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.adapter.NewSongAdapter;
import org.teltabex.app.model.DaySimple;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.module.transport.widget.TransportActivity;
import org.teltabex.app.music.MusicService;
import org.teltabex.app.musicv2.collection.CollectionDataManager;
import org.teltabex.app.myplaylist.MySongSheetV2Json;
import org.teltabex.app.myplaylist.SongSheetManger;

/**
 * The home-screen widgets, placed on Robolectric's widget host: each draws its data and a
 * tap opens the main screen with the teltabex:// link it carries (the player's button commands
 * MusicService).
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * The shadow of the app's AppWidgetManager, which creates widgets and gives their views.
     */
    private ShadowAppWidgetManager widgets;
    /**
     * Set only by the player test. tearDown destroys the service when it exists.
     */
    private ServiceController<MusicService> music;

    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai")); // the plan days follow Beijing dates
        Backend.use();
        widgets = shadowOf(AppWidgetManager.getInstance(AppContext.getInstance()));
        // Empties the collection and sheet stores so every widget starts with nothing collected.
        CollectionDataManager.clearAllData();
        SongSheetManger.clearAllData();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        if (music != null) {
            music.destroy();
        }
        // These statics outlive a test, so they are reset to keep one test's track or plan out of
        // the next widget drawn.
        AudioServiceWrap.currentPlayitemMusic = null;
        AudioServiceWrap.isPlayingState = false;
        BiblePlanSmallWidget.homePlanItem = null;
    }

    @Test
    public void verseWidgetsShowTheDaysVerseAndOpenItsPassage() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        DaySimple day = ApiManager.getInstence().getDataService().getDailySimple(today).blockingFirst();
        String reference = day.getWidgetJson().sectionStr;
        String passage = "teltabex://bible/" + day.getSection().replace(':', '/');

        View verse = place(BibleWidgetActivity.class, R.layout.bible_version_widget_layout);
        View small = place(BibleAndPrayWidget.class, R.layout.bible_and_pray_widget);
        View big = place(BibleAndPrayBigWidget.class, R.layout.bible_and_pray_big_widget);
        // Widgets draw after their data loads, so the test waits until all three show the day's
        // verse or reference together.
        assertTrue(Backend.await(() -> day.getVerse().equals(text(verse, R.id.content))
                && reference.equals(text(small, R.id.bible_chapter))
                && day.getVerse().equals(text(big, R.id.title_label))));
        assertEquals(reference, text(verse, R.id.bibleinfo));
        assertEquals(reference, text(big, R.id.bible_chapter));
        // The big widget's picture loads separately, so its drawable is awaited on its own.
        assertTrue(Backend.await(() -> ((ImageView) big.findViewById(R.id.image)).getDrawable() != null));

        // The verse taps open the passage, while the big widget's scripture button and the small
        // widget's daily button open fixed links.
        assertEquals(passage, tap(verse, R.id.widgetid));
        assertEquals(passage, tap(small, R.id.bible_chapter));
        assertEquals(passage, tap(big, R.id.title_label));
        assertEquals("teltabex://book", tap(big, R.id.pray_jinwen));
        assertEquals("teltabex://daily", tap(small, R.id.pray_rike));

        // The main screen hands the link on to the router.
        Intent open = new Intent(AppContext.getInstance(), MainActivity.class).putExtra("uri", passage);
        // MainActivity started with the widget's "uri" extra passes it to TransportActivity
        // unchanged.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Intent route = shadowOf(main).getNextStartedActivity();
        assertEquals(TransportActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(passage, route.getStringExtra("uri"));
    }

    @Test
    public void planWidgetsInviteToAPlanThenShowTheOneBeingRead() {
        View small = place(BiblePlanSmallWidget.class, R.layout.bible_plan_small_widget);
        View large = place(BiblePlanWidgetActivity.class, R.layout.bible_plan_widget_layout);
        // Before login there is no plan, so both widgets invite the user to add one, and the link
        // carries plan 0.
        assertEquals("尚未加入读经计划", text(small, R.id.content));
        assertEquals("去添加", text(large, R.id.widget_go_to));
        assertEquals("teltabex://biblePlan/0", tap(small, R.id.widget_go_to));

        // The home screen of a reader of 创世之初 (since yesterday, day 1 read) hands the plan on.
        Backend.login();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Backend.await(() -> "创世之初".equals(text(small, R.id.content)) && "创世之初".equals(text(large, R.id.content))));
        // The reader joined yesterday, so today is day 2, and today's reading is not done.
        assertEquals("第2天", text(small, R.id.progress));
        assertEquals("今日未读", text(large, R.id.alertTitle));
        assertEquals("去读", text(large, R.id.widget_go_to));
        assertEquals("teltabex://biblePlan/1", tap(large, R.id.image));
        assertTrue(Backend.await(() -> ((ImageView) small.findViewById(R.id.image)).getDrawable() != null));
    }

    @Test
    public void recentlyReadWidgetGoesOnWhereTheReaderStopped() {
        // Stores the last reading position as template 50, chapter 2, section 5. The widget shows
        // it as "若 2:5" and links to bible/50/2/5.
        AppContext.getInstance().getSharedPreferences("bible", 0).edit()
                .putInt("template", 50).putInt("chapter", 2).putInt("section", 5).commit();
        View recent = place(RecentlyReadBibleWidget.class, R.layout.recently_read_bible_widget);
        assertTrue(Backend.await(() -> "继续阅读：若 2:5".equals(text(recent, R.id.read_info))));
        assertEquals("teltabex://bible/50/2/5", tap(recent, R.id.backview));
    }

    @Test
    public void playerWidgetShowsTheTrackAndItsButtonCommandsMusicService() {
        View player = place(CurrentPlayerWidgetKit.class, R.layout.current_player_widget_kit);
        // An empty name means no track has played yet.
        assertEquals("", text(player, R.id.name)); // nothing played yet

        // The player hands the album's tracks to the service; the widget's play command starts them.
        music = Robolectric.buildService(MusicService.class).create();
        music.get().setList(albumTracks(1));
        music.get().onStartCommand(new Intent(MusicService.ACTION_PLAY), 0, 1);
        assertTrue(Backend.await(() -> "清晨我要歌唱".equals(text(player, R.id.name))));
        // While a track plays, the state label offers pause.
        assertEquals("暂停", text(player, R.id.play_state));
        assertNotNull(((TextView) player.findViewById(R.id.singer_name)).getText());

        // Clears the earlier service starts so the next one read is the widget button's command.
        shadowOf(AppContext.getInstance()).clearStartedServices();
        player.findViewById(R.id.play_btn).performClick();
        Intent command = shadowOf(AppContext.getInstance()).getNextStartedService();
        assertEquals(MusicService.class.getName(), command.getComponent().getClassName());
        // The track is playing, so the button sends ACTION_PAUSE.
        assertEquals(MusicService.ACTION_PAUSE, command.getAction());
        assertEquals("teltabex://music/player", tap(player, R.id.album_image));
    }

    @Test
    public void collectionWidgetsShowTheFirstCollectedAlbumAndSheet() {
        View album = place(MyAlbumSmallWidget.class, R.layout.my_album_small_widget);
        View albums = place(MyAlbumWidgetKit.class, R.layout.my_album_widget_kit);
        View sheet = place(MySheetSmallWidget.class, R.layout.my_sheet_small_widget);
        View sheets = place(MySheetWidgetKit.class, R.layout.my_sheet_widget_kit);

        // Collecting an album on its page.
        MusicListActivity page = albumPage(10);
        assertTrue(Backend.await(() -> "师主篇（有声书）".equals(text(page, R.id.textview_album))));
        page.findViewById(R.id.collection).performClick();
        // The small widget is drawn once its cover has come, whatever the garbage collector does meanwhile.
        assertTrue(Backend.await(() -> {
            System.gc();
            return "师主篇（有声书）".equals(text(album, R.id.title)) && "师主篇（有声书）".equals(text(albums, R.id.a_title));
        }));
        // Both album widgets link to album 10, and the large one's "all" button opens the
        // collection.
        assertEquals("teltabex://music/album/10", tap(album, R.id.widgetid));
        assertEquals("teltabex://music/album/10", tap(albums, R.id.a_icon));
        assertEquals("teltabex://collection", tap(albums, R.id.all_btn));

        // A sheet of one's own with a track in it (an empty sheet isn't shown).
        SongSheetManger.saveSongSheetJsonList(AppContext.getInstance(),
                new ArrayList<>(List.of(new MySongSheetV2Json("晨祷歌单", "", "", "1700000000000"))));
        SongSheetManger.operationSongItemBySheet(AppContext.getInstance(), albumTracks(1).get(0),
                "1700000000000", SongSheetManger.OperationAction.add);
        assertTrue(Backend.await(() -> "晨祷歌单".equals(text(sheet, R.id.title)) && "晨祷歌单".equals(text(sheets, R.id.a_title))));
        assertEquals("teltabex://mySheet/1700000000000", tap(sheet, R.id.widgetid));
        assertEquals("teltabex://mySheet/1700000000000", tap(sheets, R.id.a_title));
        assertEquals("teltabex://mySheet", tap(sheets, R.id.all_btn));
    }

    @Test
    public void aSheetWhoseFirstSongHasNoArtStillShowsOnTheSmallSheetWidget() {
        View sheet = place(MySheetSmallWidget.class, R.layout.my_sheet_small_widget);
        SongSheetManger.saveSongSheetJsonList(AppContext.getInstance(),
                new ArrayList<>(List.of(new MySongSheetV2Json("晨祷歌单", "", "", "1700000000000"))));
        // Gives the first song empty art, so the small sheet widget must still draw its title and
        // link.
        MusicItem song = albumTracks(1).get(0);
        song.setAlbumArtSrc("");
        SongSheetManger.operationSongItemBySheet(AppContext.getInstance(), song,
                "1700000000000", SongSheetManger.OperationAction.add);
        assertTrue(Backend.await(() -> "晨祷歌单".equals(text(sheet, R.id.title))));
        assertEquals("teltabex://mySheet/1700000000000", tap(sheet, R.id.widgetid));
    }

    /** Places a widget of the provider on the host (which runs its update) and gives its view. */
    private View place(Class<? extends android.appwidget.AppWidgetProvider> provider, int layout) {
        // Creating the widget runs the provider's update, so the view returned already reflects
        // the current data.
        int id = widgets.createWidget(provider, layout);
        return widgets.getViewFor(id);
    }

    /** Taps the widget's view and gives the link of the main screen it opens. */
    private static String tap(View widget, int id) {
        widget.findViewById(id).performClick();
        // Every widget tap is expected to open MainActivity, and the link is read from its "uri"
        // extra.
        Intent open = shadowOf(AppContext.getInstance()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        return open.getStringExtra("uri");
    }

    private static String text(Object parent, int id) {
        // Accepts either an Activity or a View, because the album check reads from a
        // MusicListActivity.
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static MusicListActivity albumPage(long id) {
        // A blank host Activity captures the intent that MusicListActivity.start builds, and the
        // page is then built from that intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MusicListActivity.start(host, id, MusicListActivity.MusicListType.recommendAlbum, false, false);
        return Robolectric.buildActivity(MusicListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The album's tracks as its page lists them. */
    private static List<MusicItem> albumTracks(long id) {
        // Waits for the page's tracks to load, then copies them so later adapter changes cannot
        // alter the list returned.
        NewSongAdapter adapter = (NewSongAdapter) ((RecyclerView) albumPage(id).findViewById(R.id.recyclerview)).getAdapter();
        assertTrue(Backend.await(() -> !adapter.getData().isEmpty()));
        return new ArrayList<>(adapter.getData());
    }
}
