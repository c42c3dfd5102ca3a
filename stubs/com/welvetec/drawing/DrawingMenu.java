// Stand-in for the maker's library, written from this app's calls: the menu key's icon, shown as its word.
package com.welvetec.drawing;

public class DrawingMenu extends DrawingWord {
	private static final long serialVersionUID = 1L;

	public DrawingMenu() {
		super("menu");
	}
}
