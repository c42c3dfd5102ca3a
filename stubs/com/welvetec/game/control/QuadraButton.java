// Stand-in for the maker's library, written from this app's calls: four round buttons around a centre.
package com.welvetec.game.control;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.welvetec.drawing.Drawing;
import com.welvetec.game.GameMath;
import com.welvetec.game.unit.Unit;
import com.welvetec.motion.TouchEvent;

/**
 * In its own turned frame the buttons sit a third of the width above (1), right of (2), below (4)
 * and left of (8) the centre, a third of the width across. state is the mask of the buttons under
 * its fingers; a finger is on a button within a fifth of the width of its centre.
 */
public class QuadraButton extends Control<QuadraButton> {
	private static final long serialVersionUID = 1L;
	// up, right, down, left
	private static final float[][] OFFSETS = { { 0, -1 }, { 1, 0 }, { 0, 1 }, { -1, 0 } };

	public Drawing drawing_up;
	public Drawing drawing_right;
	public Drawing drawing_down;
	public Drawing drawing_left;
	public QuadraButton() {
		super(0);
	}

	@Override
	protected int fingerState() {
		int state = 0;
		for (TouchEvent finger : fingers)
			state |= buttonAt(finger.x, finger.y);
		return state;
	}

	private int buttonAt(float x, float y) {
		PointF center = getFocusPosition();
		float dx = x - center.x;
		float dy = y - center.y;
		float local_x = dx * GameMath.cos(-degrees) - dy * GameMath.sin(-degrees);
		float local_y = dx * GameMath.sin(-degrees) + dy * GameMath.cos(-degrees);
		for (int i = 0; i < 4; i++)
			if (Math.hypot(local_x - OFFSETS[i][0] * width / 3, local_y - OFFSETS[i][1] * height / 3) <= width / 5)
				return 1 << i;
		return 0;
	}

	/**
	 * A released button is drawn in the style; a pressed one is filled, its drawing in a
	 * contrasting colour. Drawings stand upright in the control's frame.
	 */
	@Override
	protected void drawCentered(Canvas canvas, float x, float y) {
		Drawing[] faces = { drawing_up, drawing_right, drawing_down, drawing_left };
		boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128000;
		for (int i = 0; i < 4; i++) {
			float bx = x + OFFSETS[i][0] * width / 3;
			float by = y + OFFSETS[i][1] * height / 3;
			boolean pressed = (state & (1 << i)) != 0;
			Paint paint = getPaint();
			if (pressed)
				paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(bx, by, Math.min(width, height) / 6, paint);
			Drawing drawing = faces[i];
			if (drawing == null)
				continue;
			int drawing_color = drawing.color;
			int drawing_alpha = drawing.alpha;
			if (pressed)
				drawing.color = light ? Color.BLACK : Color.WHITE;
			drawing.alpha = drawing_alpha * alpha / 255;
			if (drawing instanceof Unit)
				drawing.draw(canvas, bx - ((Unit) drawing).x, by - ((Unit) drawing).y, 0, ((Unit) drawing).x, ((Unit) drawing).y);
			else if (drawing.manage_center)
				drawing.draw(canvas, bx, by, 0);
			else
				drawing.draw(canvas, bx - drawing.width / 2, by - drawing.height / 2, 0);
			drawing.color = drawing_color;
			drawing.alpha = drawing_alpha;
		}
	}
}
