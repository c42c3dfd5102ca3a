// Stand-in for the maker's library, written from this app's calls: a box with a mark inside when checked.
package com.welvetec.game.unit.button;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.welvetec.game.unit.Rectangle;
import com.welvetec.game.unit.Unit;

public class CheckBox extends Button {
	private static final long serialVersionUID = 1L;

	public boolean check = false;
	public Unit checkUnit = new Rectangle();

	public CheckBox() {
		checkUnit.style = Paint.Style.FILL;
	}

	@Override
	public void init(float x, float y, float width, float height) {
		super.init(x, y, width, height);
		checkUnit.init(0, 0, width * 0.6f, height * 0.6f);
	}

	@Override
	public void drawDrawings(Canvas canvas) {
		super.drawDrawings(canvas);
		if (check) {
			PointF p = getFocusPosition();
			checkUnit.color = color;
			checkUnit.alpha = alpha;
			checkUnit.draw(canvas, p.x, p.y, 0, 0, 0);
		}
	}
}
