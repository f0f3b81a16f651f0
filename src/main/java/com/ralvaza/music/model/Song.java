/*
 * A song's display title and file path. toString returns the title, so list adapters show it.
 */
package com.ralvaza.music.model;

public class Song {
	public String title;
	public String path;

	public Song(String title, String path) {
		this.title = title;
		this.path = path;
	}

	@Override
	public String toString() {
		return title;
	}
}
