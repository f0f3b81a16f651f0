/*
 * Process-wide play queue around one lazily made MediaPlayer. items is the queue, index is the
 * current position, and listeners are told after every play, pause, resume or end of list. play
 * resets the player, loads the file at the index, starts it and records it in history. A finished
 * song moves on through next, which uses the context kept from the last play.
 */
package com.ralvaza.music.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.ralvaza.music.database.PlaylistDatabase;
import com.ralvaza.music.listener.ActionCallback;
import com.ralvaza.music.model.Song;

import java.io.IOException;
import java.util.*;

public class SongQueue {
	public static ArrayList<Song> items;
	public static final ArrayList<ActionCallback> listeners = new ArrayList<>();
	/**
	 * -1 means nothing has been chosen yet, so current returns null.
	 */
	private static int index = -1;
	private static MediaPlayer player;
	private static Context context;

	public static void notifyChanged() {
		for (ActionCallback listener : listeners) {
			listener.onAction();
		}
	}

	public static void playList(Context context, List<Song> songs, int position) {
		items = new ArrayList<>(songs);
		play(context, position);
	}

	public static void play(Context context, int position) {
		// The application context is kept so the completion listener can call play without a
		// screen.
		SongQueue.context = context.getApplicationContext();
		index = position;
		try {
			// reset returns a reused player to idle, which setDataSource requires.
			getPlayer().reset();
			player.setDataSource(items.get(position).path);
			player.prepare();
			player.start();
			PlaylistDatabase.getInstance(context).addHistory(items.get(position));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs even when loading failed. In that case index has still moved, but no history row
		// was written.
		notifyChanged();
	}

	private static MediaPlayer getPlayer() {
		if (player == null) {
			player = new MediaPlayer();
			// Advances automatically. When the last song ends, next only notifies and leaves the
			// index on it.
			player.setOnCompletionListener(mp -> next());
		}
		return player;
	}

	public static Song current() {
		// A null queue or an out-of-range index gives null.
		return items != null && index >= 0 && index < items.size() ? items.get(index) : null;
	}

	public static boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	public static void toggle() {
		if (isPlaying()) {
			pause();
		} else if (current() != null) {
			// Resumes the paused player where it stopped. With no current song, toggle does
			// nothing.
			player.start();
			notifyChanged();
		}
	}

	public static void pause() {
		if (isPlaying()) {
			player.pause();
		}
		notifyChanged();
	}

	public static void next() {
		if (index + 1 < items.size()) {
			play(context, index + 1);
		} else {
			notifyChanged();
		}
	}

	public static void previous() {
		// At index 0, previous does nothing and no listener runs.
		if (index > 0) {
			play(context, index - 1);
		}
	}

	public static int getAudioSession() {
		// Creates the player if needed, so an equalizer can attach before any song plays.
		return getPlayer().getAudioSessionId();
	}
}
