// Stand-in for the maker's library, written from this app's calls: an X from corner to corner of its size.
package com.welvetec.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

public class DrawingCross extends Drawing {
	private static final long serialVersionUID = 1L;

	@Override
	protected void drawCentered(Canvas canvas, float x, float y) {
		Paint paint = getPaint();
		paint.setStrokeWidth(Math.max(stroke_width, 2));
		paint.setStrokeCap(Paint.Cap.ROUND);
		canvas.drawLine(x - width / 2, y - height / 2, x + width / 2, y + height / 2, paint);
		canvas.drawLine(x - width / 2, y + height / 2, x + width / 2, y - height / 2, paint);
	}
}
