// Stand-in for the maker's library, written from this app's calls: a directional pad drawn as a cross.
package com.welvetec.game.control;

import android.graphics.Canvas;
import android.graphics.Path;

import com.welvetec.game.utility.RecycleBin;

/**
 * A plus sign, arms a third of its size thick; the arms of the pressed direction (two for a
 * diagonal) are filled.
 */
public class NesDirectionalPad extends DirectionalPad {
	private static final long serialVersionUID = 1L;

	@Override
	protected void drawCentered(Canvas canvas, float x, float y) {
		float r = Math.min(width, height) / 2;
		float t = r / 3;
		Path path = RecycleBin.drawPath;
		path.reset();
		float[] outline = { t, -t, r, -t, r, t, t, t, t, r, -t, r, -t, t, -r, t, -r, -t, -t, -t, -t, -r, t, -r };
		path.moveTo(x + outline[0], y + outline[1]);
		for (int i = 2; i < outline.length; i += 2)
			path.lineTo(x + outline[i], y + outline[i + 1]);
		path.close();
		drawPart(canvas, path, false);
		// right, down, left, up: the arm from the centre square outwards
		float[][] arms = { { t, -t, r, t }, { -t, t, t, r }, { -r, -t, -t, t }, { -t, -r, t, -t } };
		for (int i = 0; i < 4; i++) {
			if (!isPressed(i * 90, 45))
				continue;
			path.reset();
			path.addRect(x + arms[i][0], y + arms[i][1], x + arms[i][2], y + arms[i][3], Path.Direction.CW);
			drawPart(canvas, path, true);
		}
	}
}
