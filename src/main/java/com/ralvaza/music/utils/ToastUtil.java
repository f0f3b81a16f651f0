/*
 * Shows short toasts on the application context. getInstance builds a new helper on each call, so
 * no state is shared.
 */
package com.ralvaza.music.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	private final Context context;

	private ToastUtil(Context context) {
		this.context = context.getApplicationContext();
	}

	public static ToastUtil getInstance(Context context) {
		return new ToastUtil(context);
	}

	public void show(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
