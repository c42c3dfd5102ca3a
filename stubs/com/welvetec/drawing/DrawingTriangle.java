// Stand-in for the maker's library, written from this app's calls: a triangle pointing up, filling its size.
package com.welvetec.drawing;

import android.graphics.Canvas;
import android.graphics.Path;

import com.welvetec.game.utility.RecycleBin;

public class DrawingTriangle extends Drawing {
	private static final long serialVersionUID = 1L;

	@Override
	protected void drawCentered(Canvas canvas, float x, float y) {
		Path path = RecycleBin.drawPath;
		path.reset();
		path.moveTo(x, y - height / 2);
		path.lineTo(x + width / 2, y + height / 2);
		path.lineTo(x - width / 2, y + height / 2);
		path.close();
		canvas.drawPath(path, getPaint());
	}
}
