/*
 * Now-playing screen whose previous, play/pause and next buttons drive the shared queue, and whose
 * queue button asks the activity to expand the bottom panel. A listener added to SongQueue when
 * the view is created refreshes the title and play label on each queue change. onDestroyView
 * removes it, so it runs only while the view exists.
 */
package com.ralvaza.music.fragment.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;

import com.ralvaza.music.*;
import com.ralvaza.music.listener.ActionCallback;
import com.ralvaza.music.model.Song;
import com.ralvaza.music.utils.*;

public class PlayerFragment extends Fragment {
	public View playerView;
	/**
	 * Reads playerView, so it must run only between onCreateView and onDestroyView.
	 */
	private final ActionCallback queueListener = () -> {
		Song song = SongQueue.current();
		((TextView) playerView.findViewById(R.id.myTextViewSong)).setText(song == null ? "" : song.title);
		((Button) playerView.findViewById(R.id.myButtonPlay)).setText(
				SongQueue.isPlaying() ? R.string.pause : R.string.play);
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		playerView = inflater.inflate(R.layout.fragment_player, container, false);
		AppUtils.bindHeader((MainActivity) getActivity(), playerView, "Now playing", true, 0);
		playerView.findViewById(R.id.myButtonPrevious).setOnClickListener(v -> SongQueue.previous());
		playerView.findViewById(R.id.myButtonPlay).setOnClickListener(v -> SongQueue.toggle());
		playerView.findViewById(R.id.myButtonNext).setOnClickListener(v -> SongQueue.next());
		playerView.findViewById(R.id.myButtonQueue).setOnClickListener(
				v -> ((MainActivity) getActivity()).scheduleExpandPanel());
		SongQueue.listeners.add(queueListener);
		// Fills in the title and label now instead of waiting for the next change.
		queueListener.onAction();
		return playerView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		SongQueue.listeners.remove(queueListener);
	}
}
