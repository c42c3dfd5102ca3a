// Stand-in for the maker's library, written from this app's calls: paints shared by the drawings.
package com.welvetec.game.utility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class PaintManager {
	public static Typeface pixel_typeface = Typeface.MONOSPACE;
	// Fills the view behind every layer
	public static int backColor = Color.BLACK;
	public static final Paint wall = new Paint(Paint.ANTI_ALIAS_FLAG);
	private static final Paint saved = new Paint();

	public static void init(Context context) {
		wall.reset();
		wall.setAntiAlias(true);
		wall.setStyle(Paint.Style.STROKE);
		wall.setColor(Color.WHITE);
		wall.setTypeface(pixel_typeface);
	}

	public static void save(Paint paint) {
		saved.set(paint);
	}

	public static void restore(Paint paint) {
		paint.set(saved);
	}
}
