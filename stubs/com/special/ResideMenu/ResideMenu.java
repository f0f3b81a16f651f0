/* Working replacement for the app's customised ResideMenu: menu_items under the content, which shrinks aside. */
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.ralvaza.music.R;
import com.ralvaza.music.listener.MenuItemIndexListener;

/**
 * Moves the activity's first decor child into this frame, above a single-choice list of
 * menu_items. openMenu scales that content around its left edge and shifts it right by 0.6 of the
 * width, and closeMenu restores it. attachToActivity must run before either call, and the
 * listeners must be set before use.
 */
public class ResideMenu extends FrameLayout {
	private final ListView menuList;
	private View content;
	private OnMenuListener menuListener;
	private MenuItemIndexListener itemListener;
	private float scaleValue = 0.5f;
	private boolean disabled;
	private boolean opened;

	public interface OnMenuListener {
		void openMenu();

		void closeMenu();
	}

	public ResideMenu(Context context) {
		super(context);
		menuList = new ListView(context);
		menuList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		menuList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1,
				getResources().getStringArray(R.array.menu_items)));
		menuList.setOnItemClickListener((parent, view, position, id) -> itemListener.onItemClick(position));
		addView(menuList);
	}

	public void setBackground(int resId) {
		setBackgroundResource(resId);
	}

	public void attachToActivity(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		content = decor.getChildAt(0);
		decor.removeView(content);
		content.setBackgroundColor(Color.WHITE);
		addView(content);
		decor.addView(this);
	}

	public void setMenuListener(OnMenuListener listener) {
		menuListener = listener;
	}

	public void setScaleValue(float scale) {
		scaleValue = scale;
	}

	public void setDisable(boolean disable) {
		disabled = disable;
	}

	public void setOnMenuItemClick(MenuItemIndexListener listener) {
		itemListener = listener;
	}

	public void selectItem(int index) {
		menuList.setItemChecked(index, true);
	}

	public void openMenu() {
		if (!disabled && !opened) {
			opened = true;
			content.setPivotX(0);
			content.animate().scaleX(scaleValue).scaleY(scaleValue).translationX(getWidth() * 0.6f);
			menuListener.openMenu();
		}
	}

	public void closeMenu() {
		if (opened) {
			opened = false;
			content.animate().scaleX(1).scaleY(1).translationX(0);
			menuListener.closeMenu();
		}
	}

	public boolean isOpened() {
		return opened;
	}

	/** this menu keeps no ignored views */
	public void clearIgnoredViewList() {
	}
}
