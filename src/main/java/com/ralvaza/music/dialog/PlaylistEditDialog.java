/*
 * Asks for a playlist name in a text field. The field is prefilled with the set playlist's name
 * when editing and left empty otherwise. OK passes the trimmed name to the callback, while a blank
 * name only shows a toast. setCallback must be called before the user presses OK.
 */
package com.ralvaza.music.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.ralvaza.music.listener.StringCallback;
import com.ralvaza.music.model.Playlist;
import com.ralvaza.music.utils.ToastUtil;

public class PlaylistEditDialog {
	private final Context context;
	private Playlist playlist;
	private StringCallback callback;

	public PlaylistEditDialog(Context context) {
		this.context = context;
	}

	public void setPlaylist(Playlist playlist) {
		this.playlist = playlist;
	}

	public void setCallback(StringCallback callback) {
		this.callback = callback;
	}

	public void show() {
		EditText nameView = new EditText(context);
		nameView.setText(playlist == null ? "" : playlist.name);
		new AlertDialog.Builder(context).setTitle("Playlist name").setView(nameView)
				.setPositiveButton("OK", (dialog, which) -> {
					// Trimming turns " " into an empty name, which is rejected.
					String name = nameView.getText().toString().trim();
					if (name.isEmpty()) {
						ToastUtil.getInstance(context).show("Playlist name can not be empty");
					} else {
						callback.onResult(name);
					}
				}).setNegativeButton("Cancel", null).show();
	}
}
