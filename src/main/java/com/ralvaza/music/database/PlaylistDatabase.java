/*
 * SQLite store for playlists, their songs and a play history, with a single helper per process
 * built on the application context. Song rows are keyed by playlist id and kept in insertion order
 * by rowid. History holds one row per path. Song lists come back through the shared query helper,
 * which reads title and path from columns 0 and 1.
 */
package com.ralvaza.music.database;

import android.content.*;
import android.database.Cursor;
import android.database.sqlite.*;

import com.ralvaza.music.model.*;

import java.util.*;

public class PlaylistDatabase extends SQLiteOpenHelper {
	/**
	 * Made lazily by the synchronized getInstance, so concurrent first calls still build only one
	 * helper.
	 */
	private static PlaylistDatabase instance;

	private PlaylistDatabase(Context context) {
		super(context, "playlists.db", null, 1);
	}

	public static synchronized PlaylistDatabase getInstance(Context context) {
		if (instance == null) {
			// The application context keeps an activity from being held for the life of the
			// process.
			instance = new PlaylistDatabase(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Schema version 1. onUpgrade does nothing, so these tables are made only when the
		// database file is first created.
		db.execSQL("CREATE TABLE playlist (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
		db.execSQL("CREATE TABLE playlist_song (playlist_id INTEGER, path TEXT, title TEXT)");
		db.execSQL("CREATE TABLE history (path TEXT PRIMARY KEY, title TEXT, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public ArrayList<Playlist> getPlaylists() {
		ArrayList<Playlist> playlists = new ArrayList<>();
		Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name FROM playlist ORDER BY id", null);
		while (cursor.moveToNext()) {
			// Column 0 is id and column 1 is name, as in the SELECT.
			playlists.add(new Playlist(cursor.getLong(0), cursor.getString(1)));
		}
		cursor.close();
		return playlists;
	}

	public Playlist getPlaylist(long id) {
		// Scans every playlist instead of querying by id, and returns null when none matches.
		for (Playlist playlist : getPlaylists()) {
			if (playlist.id == id) {
				return playlist;
			}
		}
		return null;
	}

	public long create(String name) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		// insert returns the new AUTOINCREMENT id, or -1 on failure.
		return getWritableDatabase().insert("playlist", null, values);
	}

	public void rename(long id, String name) {
		execute("UPDATE playlist SET name = ? WHERE id = ?", name, id);
	}

	/** deletes the playlist with its songs */
	public void delete(long id) {
		execute("DELETE FROM playlist_song WHERE playlist_id = ?", id);
		execute("DELETE FROM playlist WHERE id = ?", id);
	}

	public ArrayList<Song> getSongs(long playlistId) {
		return query("SELECT title, path FROM playlist_song WHERE playlist_id = ? ORDER BY rowid", playlistId);
	}

	public void addSongs(long playlistId, List<Song> songs) {
		for (Song song : songs) {
			// One INSERT per song. The table has no key, so adding the same song twice stores it
			// twice.
			execute("INSERT INTO playlist_song VALUES (?, ?, ?)", playlistId, song.path, song.title);
		}
	}

	/** a song stands once in the history */
	public void addHistory(Song song) {
		// Path is the primary key, so REPLACE deletes the old row and inserts a new one with a
		// fresh rowid; a replayed song moves to the newest end.
		execute("INSERT OR REPLACE INTO history VALUES (?, ?, ?)", song.path, song.title, System.currentTimeMillis());
	}

	public ArrayList<Song> getHistory(int limit) {
		// Newest first by rowid. A limit of 0 returns nothing.
		return query("SELECT title, path FROM history ORDER BY rowid DESC LIMIT ?", limit);
	}

	private void execute(String sql, Object... args) {
		getWritableDatabase().execSQL(sql, args);
	}

	private ArrayList<Song> query(String sql, long arg) {
		ArrayList<Song> songs = new ArrayList<>();
		// The single argument is bound as a string.
		Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(arg)});
		while (cursor.moveToNext()) {
			// Column 0 is title and column 1 is path, matching the argument order of Song(title,
			// path).
			songs.add(new Song(cursor.getString(0), cursor.getString(1)));
		}
		cursor.close();
		return songs;
	}
}
