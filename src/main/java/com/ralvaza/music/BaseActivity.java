/*
 * Shared base for the app's screens: it keeps the context, fragment manager, sliding bottom panel
 * and sleep timer, and mirrors the global song queue in that panel. setupViews must run after the
 * layout is set, because it finds the panel views by id and registers a listener with SongQueue.
 * That listener redraws the panel's title, play label and queue list on each queue change, and
 * onDestroy removes it. Subclasses override the empty hooks to react to panel state, queue
 * changes, returning to the foreground and library changes. The playlist helper shows a picker
 * that can create a playlist before saving songs through PlaylistDatabase.
 */
package com.ralvaza.music;

import android.app.AlertDialog;
import android.content.*;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.*;

import com.ralvaza.music.database.PlaylistDatabase;
import com.ralvaza.music.dialog.*;
import com.ralvaza.music.listener.ActionCallback;
import com.ralvaza.music.model.*;
import com.ralvaza.music.utils.*;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.*;

public class BaseActivity extends AppCompatActivity {
	protected Context context;
	protected FragmentManager fragmentManager;
	protected SlidingUpPanelLayout slidingPanel;
	protected SleepTimerDialog sleepTimerDialog;
	/**
	 * Runs on every SongQueue.notifyChanged. The adapter is rebuilt from SongQueue.items each time
	 * so songs appended to the queue appear. The two hooks then let subclasses refresh their own
	 * list and detail views.
	 */
	private final ActionCallback queueListener = () -> {
		Song song = SongQueue.current();
		((TextView) findViewById(R.id.myTextViewPanelSong)).setText(song == null ? "" : song.title);
		((Button) findViewById(R.id.myButtonPanelPlay)).setText(SongQueue.isPlaying() ? R.string.pause : R.string.play);
		((ListView) findViewById(R.id.myListViewQueue)).setAdapter(
				new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, SongQueue.items));
		onPauseSongList();
		onPauseDetail();
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		fragmentManager = getSupportFragmentManager();
		sleepTimerDialog = new SleepTimerDialog(this);
	}

	protected void applyTheme() {
		// A saved index of -1, meaning none saved, clamps to 0, so the first theme applies by
		// default.
		AppUtils.applyTheme(this, Math.max(Preferences.getThemeColor(this), 0));
	}

	protected void setupViews() {
		slidingPanel = findViewById(R.id.sliding_layout);
		slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.SimplePanelSlideListener() {
			@Override
			public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
											SlidingUpPanelLayout.PanelState newState) {
				// Passes only the new state on to the overridable hook.
				BaseActivity.this.onPanelStateChanged(newState);
			}
		});
		// Play toggles the shared player. A queue row's position is its queue index, so tapping
		// row 2 plays SongQueue.items.get(2).
		findViewById(R.id.myButtonPanelPlay).setOnClickListener(v -> SongQueue.toggle());
		((ListView) findViewById(R.id.myListViewQueue)).setOnItemClickListener(
				(parent, view, position, id) -> SongQueue.play(this, position));
		SongQueue.listeners.add(queueListener);
		// Draws the panel once now so it shows the current queue before any change arrives.
		queueListener.onAction();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs only when a stopped activity comes back, not on first launch.
		onForeground();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The listener list is static, so without this removal it would keep calling into the
		// destroyed activity.
		SongQueue.listeners.remove(queueListener);
	}

	public void onForeground() {
	}

	protected void onPanelStateChanged(SlidingUpPanelLayout.PanelState newState) {
	}

	protected void onPauseSongList() {
	}

	protected void onPauseDetail() {
	}

	public void refreshLibrary() {
	}

	public void openSettings() {
		startActivity(new Intent(this, SettingActivity.class));
	}

	public void openFeedback() {
		startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
				.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)));
	}

	public void addSongsToQueue(List<Song> songs) {
		// Appends after the existing items without moving the current index, then notifies so
		// every listener redraws.
		SongQueue.items.addAll(songs);
		SongQueue.notifyChanged();
	}

	public void addSongsToPlaylist(List<Song> songs) {
		// Row 0 is the "+ New playlist" label, so stored playlists are offset by one: which 1 is
		// the first playlist by id.
		ArrayList<Object> playlists = new ArrayList<Object>(PlaylistDatabase.getInstance(this).getPlaylists());
		playlists.add(0, "+ New playlist");
		new AlertDialog.Builder(this).setTitle("Add to playlist").setAdapter(
				new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, playlists), (dialog, which) -> {
					if (which > 0) {
						addToPlaylist((Playlist) playlists.get(which), songs);
						return;
					}
					PlaylistEditDialog editDialog = new PlaylistEditDialog(this);
					// The id returned by create becomes the new Playlist's id. The songs are added
					// only after a non-empty name is confirmed.
					editDialog.setCallback(name -> addToPlaylist(
							new Playlist(PlaylistDatabase.getInstance(this).create(name), name), songs));
					editDialog.show();
				}).show();
	}

	private void addToPlaylist(Playlist playlist, List<Song> songs) {
		PlaylistDatabase.getInstance(this).addSongs(playlist.id, songs);
		// For two songs and a playlist named Rock, the toast reads "2 songs added to Rock".
		ToastUtil.getInstance(this).show(songs.size() + " songs added to " + playlist.name);
		// Hook so a subclass can redraw a library view that shows playlist contents.
		refreshLibrary();
	}
}
