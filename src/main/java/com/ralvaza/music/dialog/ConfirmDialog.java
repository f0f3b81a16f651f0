package com.ralvaza.music.dialog;

import android.app.AlertDialog;
import android.content.*;

import com.ralvaza.music.listener.ActionCallback;

public class ConfirmDialog {
    /** asks the question; each answer runs its callback */
    public static void show(Context context, String message, String title, String yes, String no,
                            final ActionCallback yesCallback, final ActionCallback noCallback, boolean cancelable) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                (which == DialogInterface.BUTTON_POSITIVE ? yesCallback : noCallback).onAction();
            }
        };
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(yes, listener).setNegativeButton(no, listener).show();
    }
}
