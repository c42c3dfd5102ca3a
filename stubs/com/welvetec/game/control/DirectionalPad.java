// Stand-in for the maker's library, written from this app's calls: a pad that tells the direction of the finger on it.
package com.welvetec.game.control;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.welvetec.motion.TouchEvent;

/**
 * state: the direction from the centre to the finger in the pad's own turned frame, rounded to 45
 * degrees (0 right, 90 down, 180 left, 270 up), or -1 when no finger is on it (or one is right on
 * the centre). With several fingers the last one down leads.
 */
public class DirectionalPad extends Control<DirectionalPad> {
	private static final long serialVersionUID = 1L;

	public DirectionalPad() {
		super(-1);
	}

	@Override
	protected int fingerState() {
		return fingers.isEmpty() ? -1 : direction(fingers.get(fingers.size() - 1));
	}

	private int direction(TouchEvent event) {
		PointF center = getFocusPosition();
		float dx = event.x - center.x;
		float dy = event.y - center.y;
		if (dx == 0 && dy == 0)
			return -1;
		double angle = Math.toDegrees(Math.atan2(dy, dx)) - degrees;
		angle = ((angle % 360) + 360) % 360;
		return (int) (Math.round(angle / 45) * 45 % 360);
	}

	/**
	 * Whether the part pointing at angle (a multiple of 45) is pressed; spread is how far from it,
	 * in degrees, a state still presses it.
	 */
	protected boolean isPressed(int angle, int spread) {
		if (state < 0)
			return false;
		int difference = Math.abs(((state - angle) % 360 + 540) % 360 - 180);
		return difference <= spread;
	}

	/**
	 * A part of the pad: in its style, or, pressed, filled (in a contrasting colour when the pad is
	 * filled already).
	 */
	protected void drawPart(Canvas canvas, Path path, boolean pressed) {
		Paint paint = getPaint();
		if (pressed) {
			paint.setStyle(Paint.Style.FILL);
			if (style != Paint.Style.STROKE) {
				boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128000;
				paint.setColor(light ? Color.BLACK : Color.WHITE);
				paint.setAlpha(alpha);
			}
		}
		canvas.drawPath(path, paint);
	}
}
