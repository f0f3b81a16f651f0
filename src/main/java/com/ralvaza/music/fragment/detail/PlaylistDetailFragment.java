/*
 * Song list for one playlist or one folder, reusing SongListFragment's tap-to-play and list
 * drawing. It reads TITLE for the header, ID for the playlist and THUMB for the folder path. The
 * header gets a back button and a popup type that depends on the mode. Renaming and the add-songs
 * picker write through PlaylistDatabase, then refresh the header, library and list.
 */
package com.ralvaza.music.fragment.detail;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ralvaza.music.*;
import com.ralvaza.music.database.PlaylistDatabase;
import com.ralvaza.music.fragment.SongListFragment;
import com.ralvaza.music.model.Song;
import com.ralvaza.music.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class PlaylistDetailFragment extends SongListFragment {
	@Override
	protected void bindHeader(View view) {
		// Playlist mode asks for popup type 2 and folder mode for type 1.
		AppUtils.bindHeader((MainActivity) getActivity(), view, getArguments().getString("TITLE"), true,
				type == 0 ? 2 : 1);
	}

	public void rename(String name) {
		// Saves the new name, then sets the header text directly, then asks the activity to redraw
		// its library.
		PlaylistDatabase.getInstance(getActivity()).rename(getArguments().getLong("ID"), name);
		((TextView) getView().findViewById(R.id.myTextViewHeader)).setText(name);
		((MainActivity) getActivity()).refreshLibrary();
	}

	/** type 0 a playlist, 1 a folder */
	@Override
	public void refreshData() {
		// A detached fragment skips the reload, since getActivity and the list are not available
		// then.
		if (!isAdded()) {
			return;
		}
		if (type == 0) {
			songs = PlaylistDatabase.getInstance(getActivity()).getSongs(getArguments().getLong("ID"));
		} else {
			songs = new ArrayList<>();
			for (Song song : AppUtils.scanSongs()) {
				// The parent path must match exactly, so a Rock folder lists Rock/Alpha.mp3 but
				// not songs in its subfolders.
				if (new File(song.path).getParent().equals(getArguments().getString("THUMB"))) {
					songs.add(song);
				}
			}
		}
		reload();
	}

	public void openAddSongs() {
		ArrayList<Song> allSongs = AppUtils.scanSongs();
		// One flag per scanned song, in the same order as titles and allSongs. The multi-choice
		// listener sets and clears the flags.
		boolean[] checked = new boolean[allSongs.size()];
		String[] titles = new String[allSongs.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = allSongs.get(i).title;
		}
		new AlertDialog.Builder(getActivity()).setTitle("Add songs")
				.setMultiChoiceItems(titles, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
				.setPositiveButton("Add", (dialog, which) -> {
					ArrayList<Song> picked = new ArrayList<>();
					for (int i = 0; i < checked.length; i++) {
						if (checked[i]) {
							picked.add(allSongs.get(i));
						}
					}
					// Checked songs are appended in scan order, which is title order, after any
					// songs already in the playlist.
					PlaylistDatabase.getInstance(getActivity()).addSongs(getArguments().getLong("ID"), picked);
					// Rereads from the database so the new rows show.
					refreshData();
				}).show();
	}
}
