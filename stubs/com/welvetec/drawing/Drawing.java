// Stand-in for the maker's library, written from this app's calls: something drawn at a point, turned.
package com.welvetec.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.Serializable;

public class Drawing implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public int color = Color.WHITE;
	public Paint.Style style = Paint.Style.STROKE;
	public int stroke_color = Color.WHITE;
	public float stroke_width = 0;
	public int alpha = 255;
	// true: draw(x, y) centres the drawing on the point; false: the point is its top left corner
	public boolean manage_center = false;
	public float width;
	public float height;
	public float degrees;

	public void init(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void rotate(float angle) {
		degrees += angle;
	}

	/**
	 * Copies the look and the size. The turn comes along too: the pad's arrows copy a turned one.
	 */
	public void copy(Drawing source) {
		color = source.color;
		style = source.style;
		stroke_color = source.stroke_color;
		stroke_width = source.stroke_width;
		alpha = source.alpha;
		manage_center = source.manage_center;
		width = source.width;
		height = source.height;
		degrees = source.degrees;
	}

	public Paint getPaint() {
		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStyle(style);
		paint.setStrokeWidth(stroke_width);
		paint.setAlpha(alpha);
		return paint;
	}

	public void draw(Canvas canvas, float x, float y, float degrees) {
		draw(canvas, x, y, degrees, 0, 0);
	}

	/**
	 * Draws at (x, y) turned by degrees about the drawing's centre moved by (rotate_x, rotate_y).
	 */
	public void draw(Canvas canvas, float x, float y, float degrees, float rotate_x, float rotate_y) {
		float center_x = manage_center ? x : x + width / 2;
		float center_y = manage_center ? y : y + height / 2;
		canvas.save();
		canvas.rotate(degrees, center_x + rotate_x, center_y + rotate_y);
		drawCentered(canvas, center_x, center_y);
		canvas.restore();
	}

	/**
	 * The shape itself, centred on (x, y) and upright.
	 */
	protected void drawCentered(Canvas canvas, float x, float y) {
	}
}
