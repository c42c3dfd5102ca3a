// Stand-in for the maker's library, written from this app's calls: a plain screw head, a hexagon round a disc.
package com.welvetec.game.unit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.welvetec.game.GameMath;
import com.welvetec.game.utility.RecycleBin;

public class Screw extends Unit {
	private static final long serialVersionUID = 1L;

	@Override
	protected void drawCentered(Canvas canvas, float x, float y) {
		float r = Math.min(width, height) / 2;
		Path path = RecycleBin.drawPath;
		path.reset();
		path.moveTo(x + r, y);
		for (int angle = 60; angle < 360; angle += 60)
			path.lineTo(x + r * GameMath.cos(angle), y + r * GameMath.sin(angle));
		path.close();
		Paint paint = getPaint();
		canvas.drawPath(path, paint);
		canvas.drawCircle(x, y, r * 0.5f, paint);
	}
}
