/*
 * A playlist's database id and name. toString returns the name, so list adapters show it.
 */
package com.ralvaza.music.model;

public class Playlist {
	public long id;
	public String name;

	public Playlist(long id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
