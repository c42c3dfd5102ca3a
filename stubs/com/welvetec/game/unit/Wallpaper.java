// Stand-in for the maker's library, written from this app's calls: the background, from COLOR at the top to COLOR2 at the bottom.
package com.welvetec.game.unit;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

public class Wallpaper extends Unit {
	private static final long serialVersionUID = 1L;

	public static int COLOR = Color.rgb(0, 102, 250);
	public static int COLOR2 = Color.rgb(0, 200, 255);

	// made again only when the colours or the height change, not every frame
	private transient LinearGradient gradient;
	private int gradient_color;
	private int gradient_color2;
	private float gradient_height;

	@Override
	public void draw(Canvas canvas) {
		float w = game.world.focus_width;
		float h = game.world.focus_height;
		Paint paint = getPaint();
		paint.setStyle(Paint.Style.FILL);
		if (gradient == null || gradient_color != COLOR || gradient_color2 != COLOR2 || gradient_height != h) {
			gradient = new LinearGradient(0, 0, 0, h, COLOR, COLOR2, Shader.TileMode.CLAMP);
			gradient_color = COLOR;
			gradient_color2 = COLOR2;
			gradient_height = h;
		}
		paint.setShader(gradient);
		canvas.drawRect(0, 0, w, h, paint);
		paint.setShader(null);
	}
}
