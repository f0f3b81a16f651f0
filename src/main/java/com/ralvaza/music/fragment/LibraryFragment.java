package com.ralvaza.music.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;

import com.ralvaza.music.*;
import com.ralvaza.music.database.PlaylistDatabase;
import com.ralvaza.music.dialog.PlaylistEditDialog;
import com.ralvaza.music.model.Playlist;
import com.ralvaza.music.utils.AppUtils;

import java.util.ArrayList;

public class LibraryFragment extends Fragment {
    private final ArrayList<Object> rows = new ArrayList<>();
    private ListView listView;

    /** the playlists, after a row that makes a new one */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        AppUtils.bindHeader((MainActivity) getActivity(), view, "Library", false, 0);
        listView = (ListView) view.findViewById(R.id.myListView);
        listView.setOnItemClickListener((parent, row, position, id) -> {
            if (position > 0) {
                Playlist playlist = (Playlist) rows.get(position);
                ((MainActivity) getActivity()).openPlaylistDetail(0, playlist.name, playlist.id, null);
                return;
            }
            PlaylistEditDialog dialog = new PlaylistEditDialog(getActivity());
            dialog.setCallback(name -> {
                PlaylistDatabase.getInstance(getActivity()).create(name);
                reload();
            });
            dialog.show();
        });
        reload();
        return view;
    }

    public void reload() {
        rows.clear();
        rows.add("+ New playlist");
        rows.addAll(PlaylistDatabase.getInstance(getActivity()).getPlaylists());
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }
}
