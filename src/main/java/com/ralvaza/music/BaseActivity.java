package com.ralvaza.music;

import android.app.AlertDialog;
import android.content.*;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.*;

import com.ralvaza.music.database.PlaylistDatabase;
import com.ralvaza.music.dialog.*;
import com.ralvaza.music.listener.*;
import com.ralvaza.music.model.*;
import com.ralvaza.music.utils.*;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.*;

public class BaseActivity extends AppCompatActivity implements ActionCallback, View.OnClickListener,
        AdapterView.OnItemClickListener, SlidingUpPanelLayout.PanelSlideListener {
    protected Context context;
    protected FragmentManager fragmentManager;
    protected SlidingUpPanelLayout slidingPanel;
    protected SleepTimerDialog sleepTimerDialog;
    private TextView panelSongView;
    private Button panelPlayButton;
    private ListView queueList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        fragmentManager = getSupportFragmentManager();
        sleepTimerDialog = new SleepTimerDialog(this);
    }

    /** applies the saved theme, the first one when none is saved */
    protected void applyTheme() {
        AppUtils.applyTheme(this, Math.max(Preferences.getThemeColor(this), 0));
    }

    protected void setupViews() {
        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        slidingPanel.addPanelSlideListener(this);
        panelSongView = (TextView) findViewById(R.id.myTextViewPanelSong);
        panelPlayButton = (Button) findViewById(R.id.myButtonPanelPlay);
        panelPlayButton.setOnClickListener(this);
        queueList = (ListView) findViewById(R.id.myListViewQueue);
        queueList.setOnItemClickListener(this);
        SongQueue.listeners.add(this);
        onAction();
    }

    /** the queue or the player changed: the panel shows it */
    @Override
    public void onAction() {
        Song song = SongQueue.current();
        panelSongView.setText(song == null ? "" : song.title);
        panelPlayButton.setText(SongQueue.isPlaying() ? R.string.pause : R.string.play);
        queueList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, SongQueue.items));
        onPauseSongList();
        onPauseDetail();
    }

    /** the panel's play button */
    @Override
    public void onClick(View v) {
        SongQueue.toggle(context);
    }

    /** a song of the queue */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SongQueue.play(context, position);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                    SlidingUpPanelLayout.PanelState newState) {
        onPanelStateChanged(newState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        onForeground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SongQueue.listeners.remove(this);
    }

    public void onForeground() {
    }

    protected void onPanelStateChanged(SlidingUpPanelLayout.PanelState newState) {
    }

    protected void onPauseSongList() {
    }

    protected void onPauseDetail() {
    }

    public void refreshLibrary() {
    }

    public void openSettings() {
        startActivity(new Intent(this, SettingActivity.class));
    }

    public void openFeedback() {
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)));
    }

    public void addSongsToQueue(List<Song> songs) {
        SongQueue.items.addAll(songs);
        SongQueue.notifyChanged();
    }

    /** lets the user pick a playlist, or make a new one, and adds the songs to it */
    public void addSongsToPlaylist(final List<Song> songs) {
        final ArrayList<Object> playlists = new ArrayList<Object>(PlaylistDatabase.getInstance(this).getPlaylists());
        playlists.add(0, "+ New playlist");
        new AlertDialog.Builder(this).setTitle("Add to playlist").setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, playlists),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which > 0) {
                            addToPlaylist((Playlist) playlists.get(which), songs);
                            return;
                        }
                        PlaylistEditDialog editDialog = new PlaylistEditDialog(context);
                        editDialog.setCallback(new StringCallback() {
                            @Override
                            public void onResult(String name) {
                                addToPlaylist(new Playlist(PlaylistDatabase.getInstance(context).create(name), name),
                                        songs);
                            }
                        });
                        editDialog.show();
                    }
                }).show();
    }

    private void addToPlaylist(Playlist playlist, List<Song> songs) {
        PlaylistDatabase.getInstance(this).addSongs(playlist.id, songs);
        ToastUtil.getInstance(this).show(songs.size() + " songs added to " + playlist.name);
        refreshLibrary();
    }
}
