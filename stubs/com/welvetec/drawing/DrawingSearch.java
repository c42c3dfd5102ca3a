// Stand-in for the maker's library, written from this app's calls: the search key's icon, shown as its word.
package com.welvetec.drawing;

public class DrawingSearch extends DrawingWord {
	private static final long serialVersionUID = 1L;

	public DrawingSearch() {
		super("search");
	}
}
