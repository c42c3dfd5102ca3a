// Stand-in for the maker's library, written from this app's calls: the back key's icon, shown as its word.
package com.welvetec.drawing;

public class DrawingBack extends DrawingWord {
	private static final long serialVersionUID = 1L;

	public DrawingBack() {
		super("back");
	}
}
