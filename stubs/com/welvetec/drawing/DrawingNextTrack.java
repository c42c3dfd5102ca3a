// Stand-in for the maker's library, written from this app's calls: the next track key's icon, shown as its word.
package com.welvetec.drawing;

public class DrawingNextTrack extends DrawingWord {
	private static final long serialVersionUID = 1L;

	public DrawingNextTrack() {
		super("next");
	}
}
