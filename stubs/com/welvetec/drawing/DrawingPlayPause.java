// Stand-in for the maker's library, written from this app's calls: the play/pause key's icon, shown as its word.
package com.welvetec.drawing;

public class DrawingPlayPause extends DrawingWord {
	private static final long serialVersionUID = 1L;

	public DrawingPlayPause() {
		super("play");
	}
}
