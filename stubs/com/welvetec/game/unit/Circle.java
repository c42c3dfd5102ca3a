// Stand-in for the maker's library, written from this app's calls: a disc.
package com.welvetec.game.unit;

import android.graphics.Canvas;

public class Circle extends Unit {
	private static final long serialVersionUID = 1L;

	@Override
	protected void drawCentered(Canvas canvas, float x, float y) {
		canvas.drawCircle(x, y, Math.min(width, height) / 2, getPaint());
	}
}
