package com.ralvaza.music;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Environment;
import android.view.*;
import android.widget.*;

import com.ralvaza.music.database.PlaylistDatabase;
import com.ralvaza.music.utils.*;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.io.*;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
    ActivityController<Activity> controller;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        Field instance = PlaylistDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SongQueue.items = null;
        SongQueue.listeners.clear();
        song("Rock/Alpha.mp3", 3);
        song("Rock/Beta.mp3", 2);
        song("Jazz/Gamma.ogg", 1);
        controller = Start.launch();
        main = (MainActivity) controller.get();
    }

    void song(String path, int age) throws IOException {
        File file = new File(music, path);
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        file.setLastModified(System.currentTimeMillis() - age * 60000L);
    }

    void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    View screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    String text(int id) {
        return ((TextView) screen().findViewById(id)).getText().toString();
    }

    String rows() {
        ListView list = screen().findViewById(R.id.myListView);
        String rows = "";
        for (int i = 0; i < list.getCount(); i++) {
            rows += list.getItemAtPosition(i) + ",";
        }
        return rows;
    }

    void tap(ListView list, int row) {
        list.performItemClick(null, row, row);
        idle(300);
    }

    void tap(int row) {
        tap((ListView) screen().findViewById(R.id.myListView), row);
    }

    void click(int id) {
        screen().findViewById(id).performClick();
        idle(300);
    }

    void menu(int item) {
        click(R.id.myButtonMenu);
        tap((ListView) main.resideMenu.getChildAt(0), item);
    }

    void popup(int item) {
        click(R.id.myButtonMore);
        tap((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item);
    }

    AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void answer(String name) {
        ((EditText) shadowOf(dialog()).getView()).setText(name);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    void back() {
        main.onBackPressed();
        idle(300);
    }

    Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    void settle() {
        for (int i = 0; i < 100; i++) {
            idle(16);
            main.slidingPanel.computeScroll();
        }
    }

    @Test
    public void startsAtHomeWithTheFolders() {
        assertEquals("Home", text(R.id.myTextViewHeader));
        assertEquals("Rock,Jazz,", rows());
        assertNotNull(com.ralvaza.music.config.NetworkConfig.appKey);
    }

    @Test
    public void sideMenuSwitchesScreensOpensSettingsAndShares() {
        String[] titles = {"Home", "Library", "Songs", "Recently added", "Recently played"};
        for (int i = 4; i >= 0; i--) {
            menu(i);
            assertEquals(titles[i], text(R.id.myTextViewHeader));
            assertFalse(main.resideMenu.c());
        }
        menu(5);
        assertEquals(SettingActivity.class.getName(), started().getComponent().getClassName());
        menu(6);
        assertEquals("market://details?id=com.ralvaza.music",
                started().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void listsFolderSongsAllSongsAndTheRecentOnesUpToTheQuantity() {
        tap(0);
        assertEquals("Rock", text(R.id.myTextViewHeader));
        assertEquals("Alpha,Beta,", rows());
        menu(2);
        assertEquals("Alpha,Beta,Gamma,", rows());
        for (int row : new int[]{0, 1, 2, 0}) {
            tap(row);
            back();
        }
        Preferences.setQuantity(main, 2);
        menu(4);
        assertEquals("Alpha,Gamma,", rows());
        menu(3);
        assertEquals("Gamma,Beta,", rows());
    }

    @Test
    public void playsTheListFromTheTappedSongWithThePanel() {
        menu(2);
        tap(1);
        assertEquals("Beta", text(R.id.myTextViewSong));
        assertEquals("Beta", ((TextView) main.findViewById(R.id.myTextViewPanelSong)).getText().toString());
        assertEquals(3, ((ListView) main.findViewById(R.id.myListViewQueue)).getCount());
        click(R.id.myButtonNext);
        assertEquals("Gamma", text(R.id.myTextViewSong));
        click(R.id.myButtonPrevious);
        click(R.id.myButtonPlay);
        assertFalse(SongQueue.isPlaying());
        assertEquals("Play", text(R.id.myButtonPlay));
        click(R.id.myButtonPlay);
        idle(180000);
        assertEquals("Gamma", text(R.id.myTextViewSong));
        assertTrue(SongQueue.isPlaying());
        click(R.id.myButtonQueue);
        settle();
        assertEquals(PanelState.EXPANDED, main.slidingPanel.getPanelState());
        main.resideMenu.openMenu();
        assertFalse(main.resideMenu.c());
        main.onBackPressed();
        settle();
        assertEquals(PanelState.COLLAPSED, main.slidingPanel.getPanelState());
    }

    @Test
    public void makesRenamesAndDeletesAPlaylistWithItsSongs() {
        menu(1);
        tap(0);
        answer(" ");
        assertEquals("Playlist name can not be empty", ShadowToast.getTextOfLatestToast());
        tap(0);
        answer("Mix");
        assertEquals("+ New playlist,Mix,", rows());
        tap(1);
        popup(0);
        shadowOf(dialog()).clickOnItem(2);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("Gamma,", rows());
        popup(1);
        answer("Best");
        assertEquals("Best", text(R.id.myTextViewHeader));
        popup(2);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(300);
        assertEquals("+ New playlist,", rows());
        assertTrue(PlaylistDatabase.getInstance(main).getSongs(1).isEmpty());
    }

    @Test
    public void addsAFolderToTheQueueAndToAPlaylist() throws Exception {
        tap(0);
        popup(0);
        assertEquals("2 songs have added to queue", ShadowToast.getTextOfLatestToast());
        assertEquals(2, SongQueue.items.size());
        popup(1);
        shadowOf(dialog()).clickOnItem(0);
        answer("Rock list");
        assertEquals("2 songs added to Rock list", ShadowToast.getTextOfLatestToast());
        assertEquals(2, PlaylistDatabase.getInstance(main).getSongs(1).size());
        new File(music, "Rock/Alpha.mp3").delete();
        new File(music, "Rock/Beta.mp3").delete();
        controller.pause().stop().restart().start().resume();
        popup(0);
        assertEquals("No song to add", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainPopupSetsTheSleepTimerOpensSettingsAndFeedback() {
        menu(2);
        tap(0);
        back();
        popup(0);
        shadowOf(dialog()).clickOnItem(0);
        idle(299000);
        assertTrue(SongQueue.isPlaying());
        idle(2000);
        assertFalse(SongQueue.isPlaying());
        popup(1);
        assertEquals(SettingActivity.class.getName(), started().getComponent().getClassName());
        popup(2);
        assertEquals("mailto:", started().getData().toString());
    }

    @Test
    public void backClosesTheMenuPopsGoesHomeAndAsksBeforeExit() {
        click(R.id.myButtonMenu);
        main.onBackPressed();
        assertFalse(main.resideMenu.c());
        tap(0);
        back();
        assertEquals("Home", text(R.id.myTextViewHeader));
        menu(1);
        back();
        assertEquals("Home", text(R.id.myTextViewHeader));
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsSaveThemeAndQuantityAndOpenTheEqualizer() throws Exception {
        Activity settings = Start.start(new Intent(main, SettingActivity.class)).get();
        assertEquals("Settings", ((TextView) settings.findViewById(R.id.myTextViewTitle)).getText().toString());
        assertEquals("Version: 1.0", ((TextView) settings.findViewById(R.id.myTextViewAbout)).getText().toString());
        settings.findViewById(R.id.myLayoutTheme).performClick();
        shadowOf(dialog()).clickOnItem(0);
        idle(0);
        assertFalse(settings.isDestroyed());
        settings.findViewById(R.id.myLayoutTheme).performClick();
        shadowOf(dialog()).clickOnItem(3);
        idle(0);
        assertEquals(3, Preferences.getThemeColor(main));
        ((Spinner) settings.findViewById(R.id.mySpinner)).setSelection(0);
        idle(0);
        assertEquals(10, Preferences.getQuantity(main));
        settings.findViewById(R.id.myLayoutEqualizer).performClick();
        Activity equalizer = Start.start(shadowOf(settings).getNextStartedActivity()).get();
        assertTrue(settings.isDestroyed() && main.isDestroyed());
        LinearLayout bands = (LinearLayout) ((ViewGroup) equalizer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(5, bands.getChildCount());
        ((SeekBar) bands.getChildAt(0)).setProgress(0);
    }

    @Test
    public void adBannerShowsUnlessTheAdPrefsSayType1WithAUnitId() throws Exception {
        assertEquals(View.VISIBLE, main.findViewById(R.id.myFbAdsview).getVisibility());
        main.getSharedPreferences("ads", 0).edit().putInt("ad_type", 1).putString("ad_unit_id", "x").commit();
        main = (MainActivity) Start.start(new Intent(main, MainActivity.class)).get();
        idle(1000);
        assertEquals(View.GONE, main.findViewById(R.id.myFbAdsview).getVisibility());
    }

    @Test
    public void returningToTheAppRescansTheShownList() throws Exception {
        song("Pop/Delta.mp3", 0);
        controller.pause().stop().restart().start().resume();
        assertEquals("Rock,Pop,Jazz,", rows());
    }
}
