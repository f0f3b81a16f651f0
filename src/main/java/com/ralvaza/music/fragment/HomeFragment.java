/*
 * Home screen that lists each folder holding at least one scanned song, in the order the folders
 * first appear in the title-sorted scan. Tapping a folder opens its song list through the main
 * activity, passing the folder's name and path.
 */
package com.ralvaza.music.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.*;
import android.widget.*;

import com.ralvaza.music.*;
import com.ralvaza.music.model.Song;
import com.ralvaza.music.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class HomeFragment extends ListFragment {
	/**
	 * Distinct parent folders, in the same order as the list rows.
	 */
	private final ArrayList<File> folders = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		AppUtils.bindHeader((MainActivity) getActivity(), view, "Home", false, 0);
		refreshData();
		return view;
	}

	/**
	 * The row position indexes folders directly, because reload builds the names in the same
	 * order.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		((MainActivity) getActivity()).openPlaylistDetail(1, folders.get(position).getName(), 0,
				folders.get(position).getPath());
	}

	public void refreshData() {
		folders.clear();
		for (Song song : AppUtils.scanSongs()) {
			File folder = new File(song.path).getParentFile();
			// File equality compares paths, so a folder is added once however many songs it holds.
			// With Alpha, Beta and Gamma, this gives Rock then Jazz.
			if (!folders.contains(folder)) {
				folders.add(folder);
			}
		}
		reload();
	}

	public void reload() {
		ArrayList<String> names = new ArrayList<>();
		for (File folder : folders) {
			names.add(folder.getName());
		}
		setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
	}
}
