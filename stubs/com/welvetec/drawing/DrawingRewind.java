// Stand-in for the maker's library, written from this app's calls: the rewind key's icon, shown as its word.
package com.welvetec.drawing;

public class DrawingRewind extends DrawingWord {
	private static final long serialVersionUID = 1L;

	public DrawingRewind() {
		super("rew");
	}
}
