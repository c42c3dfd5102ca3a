// Stand-in for the maker's library, written from this app's calls: a key's placeholder, its word in its colour.
package com.welvetec.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welvetec.game.utility.PaintManager;

/**
 * The word centred on the drawing, sized to its height, narrowed when it would spread over more
 * than one and a half times its width.
 */
public class DrawingWord extends Drawing {
	private static final long serialVersionUID = 1L;

	private final String word;

	protected DrawingWord(String word) {
		this.word = word;
	}

	@Override
	protected void drawCentered(Canvas canvas, float x, float y) {
		Paint paint = getPaint();
		paint.setStyle(Paint.Style.FILL);
		paint.setTypeface(PaintManager.pixel_typeface);
		paint.setTextAlign(Paint.Align.CENTER);
		float size = height * 0.8f;
		paint.setTextSize(size);
		float text_width = paint.measureText(word);
		if (text_width > width * 1.5f && text_width > 0) {
			size *= width * 1.5f / text_width;
			paint.setTextSize(size);
		}
		canvas.drawText(word, x, y + size * 0.35f, paint);
	}
}
