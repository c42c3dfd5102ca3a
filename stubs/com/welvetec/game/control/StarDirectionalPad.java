// Stand-in for the maker's library, written from this app's calls: a directional pad drawn as an eight-point star.
package com.welvetec.game.control;

import android.graphics.Canvas;
import android.graphics.Path;

import com.welvetec.game.GameMath;
import com.welvetec.game.utility.RecycleBin;

/**
 * One point a direction, the straight ones longer than the diagonals; the pressed one is filled.
 */
public class StarDirectionalPad extends DirectionalPad {
	private static final long serialVersionUID = 1L;

	@Override
	protected void drawCentered(Canvas canvas, float x, float y) {
		float radius = Math.min(width, height) / 2;
		Path path = RecycleBin.drawPath;
		for (int angle = 0; angle < 360; angle += 45) {
			float outer = angle % 90 == 0 ? radius : radius * 0.7f;
			float inner = radius * 0.3f;
			path.reset();
			path.moveTo(x, y);
			path.lineTo(x + inner * GameMath.cos(angle - 22.5f), y + inner * GameMath.sin(angle - 22.5f));
			path.lineTo(x + outer * GameMath.cos(angle), y + outer * GameMath.sin(angle));
			path.lineTo(x + inner * GameMath.cos(angle + 22.5f), y + inner * GameMath.sin(angle + 22.5f));
			path.close();
			drawPart(canvas, path, isPressed(angle, 0));
		}
	}
}
