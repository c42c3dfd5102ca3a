// Stand-in for the maker's library, written from this app's calls: a plain open-end wrench.
package com.welvetec.game.unit;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.welvetec.game.utility.RecycleBin;

/**
 * The jaws round the centre, open to the left, where the screw goes; the handle to the right.
 */
public class Wrench extends Unit {
	private static final long serialVersionUID = 1L;

	@Override
	protected void drawCentered(Canvas canvas, float x, float y) {
		float r = height * 0.32f;
		float slot = height * 0.16f;
		float handle = height * 0.12f;
		float alpha_angle = (float) Math.toDegrees(Math.asin(slot / r));
		float beta_angle = (float) Math.toDegrees(Math.asin(handle / r));
		RectF oval = RecycleBin.drawRectF;
		oval.set(x - r, y - r, x + r, y + r);
		Path path = RecycleBin.drawPath;
		path.reset();
		path.moveTo(x, y - slot);
		path.arcTo(oval, 180 + alpha_angle, 180 - alpha_angle - beta_angle);
		path.lineTo(x + width * 0.4f, y - handle);
		path.lineTo(x + width * 0.4f, y + handle);
		path.arcTo(oval, beta_angle, 180 - alpha_angle - beta_angle);
		path.lineTo(x, y + slot);
		path.close();
		canvas.drawPath(path, getPaint());
	}
}
