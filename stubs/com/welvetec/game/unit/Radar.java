// Stand-in for the maker's library, written from this app's calls: a radar screen whose sweep turns while it ticks.
package com.welvetec.game.unit;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.welvetec.game.GameMath;
import com.welvetec.game.utility.RecycleBin;

/**
 * A disc in its colour, two rings and a sweep line with a faint trail, in white or black,
 * whichever stands out; the sweep turns 3 degrees a tick.
 */
public class Radar extends Unit {
	private static final long serialVersionUID = 1L;

	private float sweep = 270;

	@Override
	public void tick() {
		super.tick();
		sweep = (sweep + 3) % 360;
	}

	@Override
	protected void drawCentered(Canvas canvas, float x, float y) {
		float r = Math.min(width, height) / 2;
		boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128000;
		Paint paint = getPaint();
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(x, y, r, paint);
		paint.setColor(light ? Color.BLACK : Color.WHITE);
		paint.setAlpha(alpha / 4);
		RectF oval = RecycleBin.drawRectF;
		oval.set(x - r, y - r, x + r, y + r);
		canvas.drawArc(oval, sweep - 40, 40, true, paint);
		paint.setAlpha(alpha / 2);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(x, y, r * 0.66f, paint);
		canvas.drawCircle(x, y, r * 0.33f, paint);
		paint.setAlpha(alpha);
		paint.setStrokeWidth(Math.max(stroke_width, 2));
		canvas.drawLine(x, y, x + r * GameMath.cos(sweep), y + r * GameMath.sin(sweep), paint);
	}
}
