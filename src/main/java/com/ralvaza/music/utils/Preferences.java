/*
 * Typed get and set of three integers in the default shared preferences. The setters use apply, so
 * the in-memory value changes at once while the disk write happens in the background.
 */
package com.ralvaza.music.utils;

import android.content.*;
import android.preference.PreferenceManager;

public class Preferences {
	private static SharedPreferences get(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** index of the saved theme, -1 when none is saved */
	public static int getThemeColor(Context context) {
		return get(context).getInt("theme", -1);
	}

	public static void setThemeColor(Context context, int index) {
		get(context).edit().putInt("theme", index).apply();
	}

	/**
	 * Reads 0 when unset, which leaves the recent song lists empty.
	 */
	public static int getQuantity(Context context) {
		return get(context).getInt("quantity", 0);
	}

	public static void setQuantity(Context context, int quantity) {
		get(context).edit().putInt("quantity", quantity).apply();
	}

	public static int getSortOrder(Context context) {
		// Reads -1 when no sort order has been saved.
		return get(context).getInt("sort_order", -1);
	}

	public static void setSortOrder(Context context, int order) {
		get(context).edit().putInt("sort_order", order).apply();
	}
}
