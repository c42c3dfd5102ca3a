// Stand-in for the maker's library, written from this app's calls: a plain cog that spins while it ticks.
package com.welvetec.game.unit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.welvetec.game.GameMath;
import com.welvetec.game.utility.RecycleBin;

/**
 * corner_count teeth round a hole; turns rotate degrees each tick.
 */
public class Cog extends Unit {
	private static final long serialVersionUID = 1L;

	public int corner_count = 8;
	public float rotate = 0;

	@Override
	public void tick() {
		super.tick();
		degrees += rotate;
	}

	@Override
	protected void drawCentered(Canvas canvas, float x, float y) {
		float outer = Math.min(width, height) / 2;
		float inner = outer * 0.75f;
		float step = 360f / Math.max(corner_count, 3);
		Path path = RecycleBin.drawPath;
		path.reset();
		for (float angle = 0; angle < 359.9f; angle += step) {
			float[] corners = { angle - step * 0.5f, inner, angle - step * 0.2f, outer, angle + step * 0.2f, outer, angle + step * 0.5f, inner };
			for (int i = 0; i < corners.length; i += 2) {
				float px = x + corners[i + 1] * GameMath.cos(corners[i]);
				float py = y + corners[i + 1] * GameMath.sin(corners[i]);
				if (angle == 0 && i == 0)
					path.moveTo(px, py);
				else
					path.lineTo(px, py);
			}
		}
		path.close();
		Paint paint = getPaint();
		canvas.drawPath(path, paint);
		canvas.drawCircle(x, y, outer * 0.25f, paint);
	}
}
