// Stand-in for the maker's library, written from this app's calls: the previous track key's icon, shown as its word.
package com.welvetec.drawing;

public class DrawingPreviousTrack extends DrawingWord {
	private static final long serialVersionUID = 1L;

	public DrawingPreviousTrack() {
		super("prev");
	}
}
