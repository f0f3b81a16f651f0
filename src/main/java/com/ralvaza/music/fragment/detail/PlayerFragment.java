package com.ralvaza.music.fragment.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;

import com.ralvaza.music.*;
import com.ralvaza.music.listener.ActionCallback;
import com.ralvaza.music.model.Song;
import com.ralvaza.music.utils.*;

public class PlayerFragment extends Fragment implements View.OnClickListener {
    public View playerView;
    private TextView songView;
    private Button playButton;
    private final ActionCallback queueListener = new ActionCallback() {
        @Override
        public void onAction() {
            Song song = SongQueue.current();
            songView.setText(song == null ? "" : song.title);
            playButton.setText(SongQueue.isPlaying() ? R.string.pause : R.string.play);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        playerView = inflater.inflate(R.layout.fragment_player, container, false);
        AppUtils.bindHeader((MainActivity) getActivity(), playerView, "Now playing", true, -1);
        songView = (TextView) playerView.findViewById(R.id.myTextViewSong);
        playButton = (Button) playerView.findViewById(R.id.myButtonPlay);
        for (int id : new int[]{R.id.myButtonPrevious, R.id.myButtonPlay, R.id.myButtonNext, R.id.myButtonQueue}) {
            playerView.findViewById(id).setOnClickListener(this);
        }
        SongQueue.listeners.add(queueListener);
        queueListener.onAction();
        return playerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SongQueue.listeners.remove(queueListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myButtonPrevious:
                SongQueue.previous();
                break;
            case R.id.myButtonPlay:
                SongQueue.toggle(getActivity());
                break;
            case R.id.myButtonNext:
                SongQueue.next();
                break;
            case R.id.myButtonQueue:
                ((MainActivity) getActivity()).scheduleExpandPanel();
                break;
        }
    }
}
