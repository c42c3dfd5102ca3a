// Stand-in for the maker's library, written from this app's calls: a box with a text.
package com.welvetec.game.unit.button;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.welvetec.drawing.Drawing;
import com.welvetec.drawing.DrawingChars;
import com.welvetec.game.edge.EdgeUnit;

public class Button extends EdgeUnit {
	private static final long serialVersionUID = 1L;

	public DrawingChars text = new DrawingChars();
	// 0: the text at the top, 1: in the middle
	public int text_valign = 1;

	@Override
	public void copy(Drawing source) {
		super.copy(source);
		if (source instanceof Button) {
			text.copy(((Button) source).text);
			text_valign = ((Button) source).text_valign;
		}
	}

	/**
	 * The button, its drawings, then its text on top.
	 */
	@Override
	public void draw(Canvas canvas) {
		PointF p = getFocusPosition();
		float x = p.x;
		float y = p.y;
		canvas.save();
		if (!manage_rotation)
			canvas.rotate(degrees, x, y);
		drawButton(canvas);
		drawDrawings(canvas);
		float line_height = text.text_size * 1.1f;
		int lines = text.chars.toString().split("\n").length;
		float text_y = text_valign == 0 ? y - height / 2 + line_height
				: y + text.text_size * 0.35f - line_height * (lines - 1) / 2;
		float text_x = x;
		if (text.text_align == Paint.Align.LEFT)
			text_x = x - width / 2 + text.text_size / 2;
		else if (text.text_align == Paint.Align.RIGHT)
			text_x = x + width / 2 - text.text_size / 2;
		text.draw(canvas, text_x, text_y, 0);
		canvas.restore();
	}

	/**
	 * The box in style and colour, outlined in stroke_color.
	 */
	protected void drawButton(Canvas canvas) {
		Paint paint = getPaint();
		drawBox(canvas, paint);
		if (stroke_width > 0) {
			paint.setColor(stroke_color);
			paint.setAlpha(alpha);
			paint.setStyle(Paint.Style.STROKE);
			drawBox(canvas, paint);
		}
	}

	protected void drawBox(Canvas canvas, Paint paint) {
		PointF p = getFocusPosition();
		canvas.drawRect(p.x - width / 2, p.y - height / 2, p.x + width / 2, p.y + height / 2, paint);
	}
}
