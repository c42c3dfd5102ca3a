// Stand-in for the maker's library, written from this app's calls: the brightness slider's icon, shown as its word.
package com.welvetec.drawing;

public class DrawingBrightnessUp extends DrawingWord {
	private static final long serialVersionUID = 1L;

	public DrawingBrightnessUp() {
		super("bright");
	}
}
