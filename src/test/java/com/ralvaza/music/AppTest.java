/*
 * Robolectric tests that drive the app through its screens, launched through Start. Each test taps
 * rows, menus, popups and dialog buttons, then checks headers, list rows, toasts and started
 * intents. Every action advances the main looper so posted and delayed work runs. setUp resets the
 * static database singleton and queue state so no test sees another's playlists or listeners. File
 * ages make Gamma the newest file, then Beta, then Alpha.
 */
package com.ralvaza.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.ralvaza.music.database.PlaylistDatabase;
import com.ralvaza.music.utils.*;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** Each feature as the app starts it, on three songs in two folders. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	ActivityController<Activity> controller;
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		// Reflection clears the private singleton so each test opens a fresh database on its new
		// application.
		Field database = PlaylistDatabase.class.getDeclaredField("instance");
		database.setAccessible(true);
		database.set(null, null);
		// The queue and its listeners are static and would otherwise carry over from the previous
		// test.
		SongQueue.items = null;
		SongQueue.listeners.clear();
		song("Rock/Alpha.mp3", 3);
		song("Rock/Beta.mp3", 2);
		song("Jazz/Gamma.ogg", 1);
		controller = Start.launch();
		main = (MainActivity) controller.get();
	}

	static File song(String path, int age) throws Exception {
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), path);
		file.getParentFile().mkdirs();
		file.createNewFile();
		// The age is in minutes back from now, so age 0 is the current time.
		file.setLastModified(System.currentTimeMillis() - age * 60000L);
		return file;
	}

	/**
	 * Advances the main looper's clock, running messages due within ms.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	View view(int id) {
		// Finds a view inside whichever fragment currently fills content_frame.
		return main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(id);
	}

	String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	String rows() {
		String rows = "";
		// Joins each row's toString with a trailing comma, so two folders read "Rock,Jazz,".
		for (int i = 0; i < ((ListView) view(android.R.id.list)).getCount(); i++) {
			rows += ((ListView) view(android.R.id.list)).getItemAtPosition(i) + ",";
		}
		return rows;
	}

	static void tap(View list, int row) {
		((AdapterView<?>) list).performItemClick(null, row, row);
		// Lets posted work due within 300 ms run before the next step.
		idle(300);
	}

	void tap(int row) {
		tap(view(android.R.id.list), row);
	}

	void click(int id) {
		view(id).performClick();
		idle(300);
	}

	void menu(int item) {
		click(R.id.myButtonMenu);
		// Row index in the list that is the side menu's first child.
		tap(main.resideMenu.getChildAt(0), item);
	}

	void popup(int item) {
		click(R.id.myButtonMore);
		// Taps a row in the most recently shown popup window.
		tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item);
	}

	static ShadowAlertDialog shown() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Types the answer into the dialog's EditText when one is given, then presses the positive
	 * button.
	 */
	static void ok(String answer) {
		if (answer != null) {
			((EditText) shown().getView()).setText(answer);
		}
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(300);
	}

	void back() {
		main.onBackPressed();
		idle(300);
	}

	void settle() {
		for (int i = 0; i < 100; i++) {
			idle(16);
			// Steps 100 frames of 16 ms, calling computeScroll each time so the panel's slide runs
			// to its end.
			main.slidingPanel.computeScroll();
		}
	}

	String started() {
		// Class name of the next activity the main screen started, taken from the started-activity
		// queue.
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void startsAtHomeWithTheFolders() {
		assertEquals("Home", text(R.id.myTextViewHeader));
		assertEquals("Rock,Jazz,", rows());
	}

	@Test
	public void sideMenuSwitchesScreensOpensSettingsAndShares() {
		// Side menu rows 4, 5 and 6 open Recently played, then start settings, then share a store
		// link.
		menu(4);
		assertEquals("Recently played", text(R.id.myTextViewHeader));
		menu(5);
		assertEquals(SettingActivity.class.getName(), started());
		menu(6);
		Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("market://details?id=com.ralvaza.music", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void listsFolderAllRecentlyPlayedAndAddedSongsUpToTheQuantity() {
		// Row 0 is Rock, which holds Alpha and Beta.
		tap(0);
		assertEquals("Alpha,Beta,", rows());
		menu(2);
		assertEquals("Alpha,Beta,Gamma,", rows());
		// Plays Alpha, Beta, Gamma, then Alpha again. The replay moves Alpha to the newest history
		// row, so the history reads Alpha, Gamma, Beta, and quantity 2 keeps Alpha and Gamma.
		for (int row : new int[]{0, 1, 2, 0}) {
			tap(row);
			back();
		}
		Preferences.setQuantity(main, 2);
		menu(4);
		assertEquals("Alpha,Gamma,", rows());
		menu(3);
		// Recently added, newest first: Gamma at 1 minute, then Beta at 2.
		assertEquals("Gamma,Beta,", rows());
	}

	@Test
	public void playsTheTappedListWithPlayerAndPanel() {
		menu(2);
		// Row 1 of all songs is Beta. Next moves to Gamma and previous back to Beta.
		tap(1);
		click(R.id.myButtonNext);
		assertEquals("Gamma", text(R.id.myTextViewSong));
		click(R.id.myButtonPrevious);
		assertEquals("Beta", ((TextView) main.findViewById(R.id.myTextViewPanelSong)).getText());
		click(R.id.myButtonPlay);
		// After the pause the button reads Play, and the next click resumes.
		assertEquals("Play", text(R.id.myButtonPlay));
		click(R.id.myButtonPlay);
		// After three simulated minutes the expected title is Gamma, the song after Beta and the
		// last in the list.
		idle(180000);
		assertEquals("Gamma", text(R.id.myTextViewSong));
		click(R.id.myButtonQueue);
		settle();
		main.resideMenu.openMenu();
		// With the queue panel expanded, opening the side menu has no effect.
		assertFalse(main.resideMenu.isOpened());
		back();
		settle();
		// Back collapses the expanded panel.
		assertEquals(PanelState.COLLAPSED, main.slidingPanel.getPanelState());
	}

	@Test
	public void makesRenamesAndDeletesAPlaylistWithItsSongs() {
		menu(1);
		tap(0);
		// The blank name creates nothing, so the next tap on row 0 still hits the label row.
		ok(" ");
		assertEquals("Playlist name can not be empty", ShadowToast.getTextOfLatestToast());
		tap(0);
		ok("Mix");
		// Row 1 is the new playlist Mix. In the add-songs picker, item 2 is Gamma in title order.
		tap(1);
		popup(0);
		shown().clickOnItem(2);
		ok(null);
		assertEquals("Gamma,", rows());
		popup(1);
		ok("Best");
		assertEquals("Best", text(R.id.myTextViewHeader));
		popup(2);
		ok(null);
		assertEquals("+ New playlist,", rows());
		// Id 1, the first AUTOINCREMENT row, has no songs left after the delete.
		assertTrue(PlaylistDatabase.getInstance(main).getSongs(1).isEmpty());
	}

	@Test
	public void addsAFolderToTheQueueAndToAPlaylist() throws Exception {
		tap(0);
		popup(0);
		assertEquals("2 songs have added to queue", ShadowToast.getTextOfLatestToast());
		popup(1);
		// Item 0 of the playlist picker is "+ New playlist", so ok("Rock") creates Rock and adds
		// the folder's two songs.
		shown().clickOnItem(0);
		ok("Rock");
		assertEquals("2 songs added to Rock", ShadowToast.getTextOfLatestToast());
		song("Rock/Alpha.mp3", 0).delete();
		song("Rock/Beta.mp3", 0).delete();
		// With the folder's files deleted, restart runs onRestart and so onForeground, and
		// afterwards the folder offers no songs to add.
		controller.pause().stop().restart();
		popup(0);
		assertEquals("No song to add", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mainPopupSetsTheSleepTimerOpensSettingsAndFeedback() {
		menu(2);
		tap(0);
		back();
		popup(0);
		shown().clickOnItem(0);
		// The first timer choice is 5 minutes, 300000 ms: still playing at 299 s and paused by 301
		// s.
		idle(299000);
		assertTrue(SongQueue.isPlaying());
		idle(2000);
		assertFalse(SongQueue.isPlaying());
		popup(1);
		assertEquals(SettingActivity.class.getName(), started());
		popup(2);
		assertEquals("mailto:", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void backClosesTheMenuPopsGoesHomeAndAsksBeforeExit() {
		click(R.id.myButtonMenu);
		// The first back closes the open side menu.
		back();
		assertFalse(main.resideMenu.isOpened());
		tap(0);
		back();
		menu(1);
		back();
		assertEquals("Rock,Jazz,", rows());
		back();
		// At home, the first back only warns, and the second finishes the activity.
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		back();
		assertTrue(main.isFinishing());
	}

	@Test
	public void settingsSaveThemeAndQuantityAndOpenTheEqualizer() throws Exception {
		Activity settings = Start.start(new Intent(main, SettingActivity.class)).get();
		assertEquals("Version: 1.0", ((TextView) settings.findViewById(R.id.myTextViewAbout)).getText());
		settings.findViewById(R.id.myLayoutTheme).performClick();
		// Index 0 matches the default theme, and the screen survives. Picking index 3 below saves
		// 3 and destroys both activities.
		shown().clickOnItem(0);
		idle(0);
		assertFalse(settings.isDestroyed());
		settings.findViewById(R.id.myLayoutTheme).performClick();
		shown().clickOnItem(3);
		idle(0);
		assertTrue(settings.isDestroyed() && main.isDestroyed());
		assertEquals(3, Preferences.getThemeColor(main));
		((Spinner) settings.findViewById(R.id.mySpinner)).setSelection(0);
		// Spinner position 0 stores quantity 10.
		assertEquals(10, Preferences.getQuantity(main));
		settings.findViewById(R.id.myLayoutEqualizer).performClick();
		ViewGroup content = Start.start(shadowOf(settings).getNextStartedActivity()).get().findViewById(android.R.id.content);
		// One SeekBar per band, five bands for this session.
		assertEquals(5, ((ViewGroup) content.getChildAt(0)).getChildCount());
	}

	@Test
	public void adBannerShowsUnlessTheAdPrefsSayType1WithAUnitId() throws Exception {
		assertEquals(View.VISIBLE, main.findViewById(R.id.myFbAdsview).getVisibility());
		// commit writes synchronously, so the activity started next reads the new ad settings.
		main.getSharedPreferences("ads", 0).edit().putInt("ad_type", 1).putString("ad_unit_id", "x").commit();
		Activity again = Start.start(new Intent(main, MainActivity.class)).get();
		idle(1000);
		assertEquals(View.GONE, again.findViewById(R.id.myFbAdsview).getVisibility());
	}

	@Test
	public void returningToTheAppRescansTheShownList() throws Exception {
		tap(0);
		back();
		song("Pop/Delta.mp3", 0);
		controller.pause().stop().restart();
		// Delta sorts between Beta and Gamma by title, so Pop is listed between Rock and Jazz.
		assertEquals("Rock,Pop,Jazz,", rows());
	}
}
