/*
 * Static helpers shared by the screens: sharing text through a chooser, applying a numbered theme
 * style, hiding a view, scanning the public music folder, and wiring a screen header. scanSongs
 * walks all subfolders recursively and returns songs sorted by title, ignoring case. bindHeader
 * routes its left button to either the back stack or the side menu, and its more button to a popup
 * of the given type.
 */
package com.ralvaza.music.utils;

import android.app.Activity;
import android.content.*;
import android.os.Environment;
import android.view.View;
import android.widget.*;

import com.ralvaza.music.*;
import com.ralvaza.music.model.Song;

import java.io.File;
import java.util.*;

public class AppUtils {
	public static void shareText(Context context, String title, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, title));
	}

	public static void applyTheme(Activity activity, int index) {
		// Index 0 resolves the style named Theme1. An unknown name gives resource id 0.
		activity.setTheme(activity.getResources().getIdentifier("Theme" + (index + 1), "style",
				activity.getPackageName()));
	}

	public static void dismissPlayer(Activity activity, View playerView) {
		playerView.setVisibility(View.GONE);
	}

	public static ArrayList<Song> scanSongs() {
		ArrayList<Song> songs = new ArrayList<>();
		scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), songs);
		// Sorts by title ignoring case. Collections.sort is stable, so equal titles keep their
		// scan order.
		Collections.sort(songs, (a, b) -> a.title.compareToIgnoreCase(b.title));
		return songs;
	}

	private static void scan(File folder, ArrayList<Song> songs) {
		File[] files = folder.listFiles();
		// listFiles returns null for a missing or unreadable folder, and the loop then ends at
		// once.
		for (int i = 0; files != null && i < files.length; i++) {
			String name = files[i].getName();
			// Folders recurse. A file counts only with a name before one of five extensions,
			// compared in lower case, so "Gamma.OGG" counts and a bare ".mp3" does not.
			if (files[i].isDirectory()) {
				scan(files[i], songs);
			} else if (name.toLowerCase().matches(".+\\.(mp3|m4a|ogg|wav|flac)")) {
				// The title drops the last extension, so "Alpha.mp3" becomes "Alpha".
				songs.add(new Song(name.substring(0, name.lastIndexOf('.')), files[i].getPath()));
			}
		}
	}

	/** the header: title, menu (or back) button, popup of the type */
	public static void bindHeader(MainActivity activity, View view, String title, boolean back, int popupType) {
		((TextView) view.findViewById(R.id.myTextViewHeader)).setText(title);
		Button leftButton = view.findViewById(R.id.myButtonMenu);
		// back is captured by the listener, so the label and the click action always agree.
		leftButton.setText(back ? R.string.back : R.string.menu);
		leftButton.setOnClickListener(v -> {
			if (back) {
				activity.popFragment();
			} else {
				activity.resideMenu.openMenu();
			}
		});
		// popupType is passed through unchanged to the activity's popup.
		view.findViewById(R.id.myButtonMore).setOnClickListener(v -> activity.showPopupMenu(v, popupType));
	}
}
