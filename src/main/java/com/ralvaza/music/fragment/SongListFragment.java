/*
 * Song list screen whose kind comes from the TYPE argument, which both indexes TITLES and picks
 * the data source. Tapping a row replaces the queue with this list, starts that song and shows the
 * player. PlaylistDetailFragment extends it, reusing songs, type, the tap handling and reload
 * while overriding the header and data.
 */
package com.ralvaza.music.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.*;
import android.widget.*;

import com.ralvaza.music.*;
import com.ralvaza.music.database.PlaylistDatabase;
import com.ralvaza.music.model.Song;
import com.ralvaza.music.utils.*;

import java.io.File;
import java.util.*;

public class SongListFragment extends ListFragment {
	private static final String[] TITLES = {"Songs", "Recently played", "Recently added"};
	public ArrayList<Song> songs = new ArrayList<>();
	protected int type;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// TYPE must be in the arguments and, for this class, in 0 to 2, since TITLES has three
		// entries.
		type = getArguments().getInt("TYPE");
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		bindHeader(view);
		refreshData();
		return view;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The row position is the index in songs, so row 1 starts songs.get(1) with the whole list
		// queued.
		SongQueue.playList(getActivity(), songs, position);
		((MainActivity) getActivity()).openPlayerFragment();
	}

	protected void bindHeader(View view) {
		AppUtils.bindHeader((MainActivity) getActivity(), view, TITLES[type], false, 0);
	}

	/** type 0 all songs, 1 recently played, 2 recently added */
	public void refreshData() {
		// Quantity defaults to 0, which leaves both recent lists empty.
		int quantity = Preferences.getQuantity(getActivity());
		if (type == 1) {
			songs = PlaylistDatabase.getInstance(getActivity()).getHistory(quantity);
		} else {
			songs = AppUtils.scanSongs();
			if (type == 2) {
				// Comparing b before a sorts by descending modification time, newest file first.
				Collections.sort(songs, (a, b) -> Long.compare(new File(b.path).lastModified(),
						new File(a.path).lastModified()));
				// For example, quantity 2 on files aged 3, 2 and 1 minutes keeps the two newest.
				// Copying the subList detaches the result from the full scan.
				songs = new ArrayList<>(songs.subList(0, Math.min(quantity, songs.size())));
			}
		}
		reload();
	}

	/** a closed screen that MainActivity still holds shows nothing */
	public void reload() {
		if (isAdded()) {
			setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, songs));
		}
	}
}
