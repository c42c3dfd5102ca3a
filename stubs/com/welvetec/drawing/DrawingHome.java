// Stand-in for the maker's library, written from this app's calls: the home key's icon, shown as its word.
package com.welvetec.drawing;

public class DrawingHome extends DrawingWord {
	private static final long serialVersionUID = 1L;

	public DrawingHome() {
		super("home");
	}
}
