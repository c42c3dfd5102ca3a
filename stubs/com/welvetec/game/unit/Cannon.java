// Stand-in for the maker's library, written from this app's calls: a cannon that shoots balls along its direction.
package com.welvetec.game.unit;

import android.graphics.Canvas;
import android.graphics.Paint;


/**
 * A wheel at the centre and a barrel to the right of it (so along degrees), outlined in
 * stroke_color. A shot ball is one of its drawings: it leaves the muzzle and flies a sixth of the
 * cannon's width a tick along the barrel, until it is far from the screen.
 */
public class Cannon extends Unit {
	private static final long serialVersionUID = 1L;

	public void shoot(Circle ball) {
		if (ball == null) {
			ball = new Circle();
			ball.color = color;
			ball.stroke_color = stroke_color;
			ball.style = Paint.Style.FILL;
			ball.init(Math.min(width, height) * 0.25f, Math.min(width, height) * 0.25f);
		}
		ball.x = width / 2;
		ball.y = 0;
		if (!drawings.contains(ball))
			drawings.add(ball);
	}

	@Override
	public void tick() {
		super.tick();
		float far = game != null ? game.world.focus_width + game.world.focus_height : width * 50;
		// the balls are its drawings
		for (int i = drawings.size() - 1; i >= 0; i--) {
			Unit ball = (Unit) drawings.get(i);
			ball.x += width / 6;
			if (ball.x > far)
				drawings.remove(i);
		}
	}

	@Override
	protected void drawCentered(Canvas canvas, float x, float y) {
		float size = Math.min(width, height);
		float half = size * 0.14f;
		// barrel, muzzle, wheel, hub: each filled, then outlined
		float[][] shapes = { { x, y - half, x + width / 2, y + half }, { x + width / 2 - half, y - half * 1.3f, x + width / 2, y + half * 1.3f }, { size * 0.3f }, { size * 0.09f } };
		for (float[] shape : shapes) {
			for (int pass = 0; pass < 2; pass++) {
				Paint paint = getPaint();
				if (pass == 1) {
					paint.setColor(stroke_color);
					paint.setAlpha(alpha);
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(Math.max(stroke_width, 2));
				}
				if (shape.length == 4)
					canvas.drawRect(shape[0], shape[1], shape[2], shape[3], paint);
				else
					canvas.drawCircle(x, y, shape[0], paint);
			}
		}
	}
}
