/*
 * Callback that receives the index of a clicked menu item.
 */
package com.ralvaza.music.listener;

public interface MenuItemIndexListener {
	void onItemClick(int itemIndex);
}
