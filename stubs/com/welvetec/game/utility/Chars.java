// Stand-in for the maker's library, written from this app's calls: the characters of a DrawingChars.
package com.welvetec.game.utility;

import java.io.Serializable;

public class Chars implements Serializable {
	private static final long serialVersionUID = 1L;

	private final StringBuilder chars = new StringBuilder();

	public void set(String text) {
		chars.setLength(0);
		chars.append(text);
	}

	public void add(String text) {
		chars.append(text);
	}

	@Override
	public String toString() {
		return chars.toString();
	}
}
