// Stand-in for the maker's library, written from this app's calls: the volume slider's icon, shown as its word.
package com.welvetec.drawing;

public class DrawingVolumeUp extends DrawingWord {
	private static final long serialVersionUID = 1L;

	public DrawingVolumeUp() {
		super("vol");
	}
}
