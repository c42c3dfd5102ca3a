// Stand-in for the maker's library, written from this app's calls: the fast forward key's icon, shown as its word.
package com.welvetec.drawing;

public class DrawingFastFoward extends DrawingWord {
	private static final long serialVersionUID = 1L;

	public DrawingFastFoward() {
		super("ff");
	}
}
