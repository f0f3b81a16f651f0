/*
 * Offers fixed minute choices. A pick schedules the shared queue to pause after that delay, and
 * reset cancels any pending pause.
 */
package com.ralvaza.music.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import com.ralvaza.music.utils.SongQueue;

public class SleepTimerDialog {
	private static final String[] MINUTES = {"5", "15", "30", "60"};
	private final Context context;
	/**
	 * The Handler binds to the looper of the thread that constructs the dialog.
	 */
	private final Handler handler = new Handler();
	private final Runnable pauseRunnable = SongQueue::pause;

	public SleepTimerDialog(Context context) {
		this.context = context;
	}

	/** stops the running timer */
	public void reset() {
		handler.removeCallbacks(pauseRunnable);
	}

	public void show() {
		// "15" becomes 15 × 60000 = 900000 ms. Each pick posts another pause, and earlier ones
		// stay queued until reset.
		new AlertDialog.Builder(context).setTitle("Sleep timer (minutes)").setItems(MINUTES, (dialog, which) ->
				handler.postDelayed(pauseRunnable, Integer.parseInt(MINUTES[which]) * 60000L)).show();
	}
}
