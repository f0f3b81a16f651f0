/*
 * Shows a two-button alert with a title and message, and runs the callback for the button pressed.
 * When cancelable, back or an outside touch closes it without running either callback.
 */
package com.ralvaza.music.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.ralvaza.music.listener.ActionCallback;

public class ConfirmDialog {
	public static void show(Context context, String message, String title, String yes, String no,
							ActionCallback yesCallback, ActionCallback noCallback, boolean cancelable) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
				.setPositiveButton(yes, (dialog, which) -> yesCallback.onAction())
				.setNegativeButton(no, (dialog, which) -> noCallback.onAction()).show();
	}
}
