// Stand-in for the maker's library, written from this app's calls: a round button.
package com.welvetec.game.unit.button;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public class CircleButton extends Button {
	private static final long serialVersionUID = 1L;

	@Override
	public boolean contains(PointF p) {
		PointF center = getFocusPosition();
		return Math.hypot(p.x - center.x, p.y - center.y) <= width / 2;
	}

	@Override
	protected void drawBox(Canvas canvas, Paint paint) {
		PointF p = getFocusPosition();
		canvas.drawCircle(p.x, p.y, width / 2, paint);
	}
}
