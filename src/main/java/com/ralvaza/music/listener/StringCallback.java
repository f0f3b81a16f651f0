/*
 * Callback that receives one string, such as a confirmed playlist name.
 */
package com.ralvaza.music.listener;

public interface StringCallback {
	void onResult(String result);
}
