package com.ralvaza.music.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.*;
import android.widget.*;

import com.ralvaza.music.*;
import com.ralvaza.music.database.PlaylistDatabase;
import com.ralvaza.music.dialog.PlaylistEditDialog;
import com.ralvaza.music.model.Playlist;
import com.ralvaza.music.utils.AppUtils;

import java.util.ArrayList;

/**
 * Library screen showing a fixed "+ New playlist" row followed by the stored playlists in id
 * order. The first row asks for a name, creates the playlist and reloads. Any other row opens that
 * playlist's detail, passing its name and id. rows holds both the label string and Playlist
 * objects, each shown through toString.
 */
public class LibraryFragment extends ListFragment {
	/**
	 * Index 0 is always the label string, so positions from 1 on map to playlists.
	 */
	private final ArrayList<Object> rows = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		AppUtils.bindHeader((MainActivity) getActivity(), view, "Library", false, 0);
		reload();
		return view;
	}

	/** the first row makes a playlist, the others open theirs */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		if (position > 0) {
			// The cast holds only because position 0 was ruled out above.
			Playlist playlist = (Playlist) rows.get(position);
			((MainActivity) getActivity()).openPlaylistDetail(0, playlist.name, playlist.id, null);
			return;
		}
		PlaylistEditDialog dialog = new PlaylistEditDialog(getActivity());
		dialog.setCallback(name -> {
			// Reloading after create shows the new playlist as the last row.
			PlaylistDatabase.getInstance(getActivity()).create(name);
			reload();
		});
		dialog.show();
	}

	public void reload() {
		rows.clear();
		rows.add("+ New playlist");
		rows.addAll(PlaylistDatabase.getInstance(getActivity()).getPlaylists());
		setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
	}
}
