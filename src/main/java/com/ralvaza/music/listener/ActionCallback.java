/*
 * Argument-less callback used to signal an event, such as a queue change.
 */
package com.ralvaza.music.listener;

public interface ActionCallback {
	void onAction();
}
