// Stand-in for the maker's library, written from this app's calls: a disc that fills as its ticks run out.
package com.welvetec.game.unit;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.welvetec.game.utility.RecycleBin;

/**
 * A disc in its colour; from the top, clockwise, a darker (on a dark colour, lighter) slice fills
 * tick / max_tick of it. tick counts up while the timer ticks and stops at max_tick.
 */
public class Timer extends Unit {
	private static final long serialVersionUID = 1L;

	public int tick = 0;
	public int max_tick = 100;

	@Override
	public void tick() {
		super.tick();
		if (tick < max_tick)
			tick++;
	}

	@Override
	protected void drawCentered(Canvas canvas, float x, float y) {
		float r = Math.min(width, height) / 2;
		Paint paint = getPaint();
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(x, y, r, paint);
		int red = Color.red(color), green = Color.green(color), blue = Color.blue(color);
		if (red * 299 + green * 587 + blue * 114 > 64000)
			paint.setColor(Color.rgb(red * 11 / 20, green * 11 / 20, blue * 11 / 20));
		else
			paint.setColor(Color.rgb(red + (255 - red) * 7 / 20, green + (255 - green) * 7 / 20, blue + (255 - blue) * 7 / 20));
		paint.setAlpha(alpha);
		RectF oval = RecycleBin.drawRectF;
		oval.set(x - r, y - r, x + r, y + r);
		float part = max_tick > 0 ? Math.min(1, Math.max(0, (float) tick / max_tick)) : 1;
		canvas.drawArc(oval, -90, 360 * part, true, paint);
		if (stroke_width > 0) {
			paint.setColor(stroke_color);
			paint.setAlpha(alpha);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(x, y, r, paint);
		}
	}
}
