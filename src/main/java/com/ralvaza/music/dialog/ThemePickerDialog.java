/*
 * Lists ten themes, each row with a colour circle on the left and, for the saved theme, a check
 * mark on the right. The row position is the theme index handed to the listener, the same index
 * Preferences stores and AppUtils.applyTheme turns into a style. refresh redraws the rows so the
 * check follows a newly saved theme.
 */
package com.ralvaza.music.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.*;
import android.widget.*;

import com.ralvaza.music.utils.Preferences;

public class ThemePickerDialog {
	private final ArrayAdapter<String> adapter;
	private final AlertDialog dialog;
	private ThemeSelectListener listener;

	public interface ThemeSelectListener {
		void onThemeSelected(int index);
	}

	public ThemePickerDialog(Context context) {
		String[] names = new String[10];
		for (int i = 0; i < names.length; i++) {
			names[i] = "Theme " + (i + 1);
		}
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				// Row 0 looks up drawable bg_circle_theme1. getIdentifier returns 0 for a missing
				// name, and 0 draws no image.
				view.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getIdentifier(
						"bg_circle_theme" + (position + 1), "drawable", context.getPackageName()), 0, position
						== Preferences.getThemeColor(context) ? android.R.drawable.checkbox_on_background : 0, 0);
				return view;
			}
		};
		// The listener must be set before a row is picked.
		dialog = new AlertDialog.Builder(context).setTitle("Theme")
				.setAdapter(adapter, (dialog, which) -> listener.onThemeSelected(which)).create();
	}

	public void setListener(ThemeSelectListener listener) {
		this.listener = listener;
	}

	public void show() {
		dialog.show();
	}

	public void refresh() {
		adapter.notifyDataSetChanged();
	}
}
