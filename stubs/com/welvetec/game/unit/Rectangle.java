// Stand-in for the maker's library, written from this app's calls: a box.
package com.welvetec.game.unit;

import android.graphics.Canvas;

public class Rectangle extends Unit {
	private static final long serialVersionUID = 1L;

	@Override
	protected void drawCentered(Canvas canvas, float x, float y) {
		canvas.drawRect(x - width / 2, y - height / 2, x + width / 2, y + height / 2, getPaint());
	}
}
