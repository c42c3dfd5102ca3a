// Stand-in for the maker's library, written from this app's calls: a text, one line a '\n'.
package com.welvetec.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welvetec.game.utility.Chars;
import com.welvetec.game.utility.PaintManager;

public class DrawingChars extends Drawing {
	private static final long serialVersionUID = 1L;

	public Chars chars = new Chars();
	public float text_size = 12;
	public Paint.Align text_align = Paint.Align.LEFT;

	/**
	 * The text's look only: callers copy a template, then set their own text.
	 */
	@Override
	public void copy(Drawing source) {
		super.copy(source);
		if (source instanceof DrawingChars) {
			text_size = ((DrawingChars) source).text_size;
			text_align = ((DrawingChars) source).text_align;
		}
	}

	@Override
	protected void drawCentered(Canvas canvas, float x, float y) {
		Paint paint = getPaint();
		paint.setStyle(Paint.Style.FILL);
		paint.setTypeface(PaintManager.pixel_typeface);
		paint.setTextSize(text_size);
		// A centred drawing is centred both ways; otherwise y is the first line's base line.
		paint.setTextAlign(manage_center ? Paint.Align.CENTER : text_align);
		String[] lines = chars.toString().split("\n");
		float line_height = text_size * 1.1f;
		if (manage_center)
			y += text_size * 0.35f - line_height * (lines.length - 1) / 2;
		for (int i = 0; i < lines.length; i++)
			canvas.drawText(lines[i], x, y + i * line_height, paint);
	}
}
