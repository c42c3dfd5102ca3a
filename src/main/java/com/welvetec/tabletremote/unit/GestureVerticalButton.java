/*
 * A vertical column of dots drawn from getPaint. Rotation is ignored, and copy also carries over
 * radius.
 */
package com.welvetec.tabletremote.unit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.welvetec.drawing.Drawing;
import com.welvetec.game.unit.button.Button;

public class GestureVerticalButton extends Button {
	private static final long serialVersionUID = -6321755370507609428L;
	
	public float radius=5.0f;
	
	/**
	 * The empty body leaves the button unrotated whenever rotate is called.
	 */
	@Override
	public void rotate(float angle, float rotate_x, float rotate_y) {

	}
	
	@Override
	public void drawButton(Canvas c) {
		final float count=10;
		final Paint p=getPaint();
		final PointF focus_pos=getFocusPosition();
		// With count 10, i runs from 1 to 9 and skips 5, giving four dots above the center and
		// four below. The spacing is 2 × radius + height/10, and the radius shrinks as radius × (1
		// − 0.075i), from 0.925r at the top to 0.325r at the bottom.
		final float gap=height/10.0f;
						
		for (int i=1;i<count;i++) {
			if (i!=count/2.0f) {
				if (i<count/2.0f) 
					c.drawCircle(focus_pos.x,focus_pos.y-(radius*2+gap)*(count/2.0f-i),radius*(1.0f-i*0.75f/count),p); else
						c.drawCircle(focus_pos.x,focus_pos.y+(radius*2+gap)*(i-count/2.0f),radius*(1.0f-i*0.75f/count),p);
			}
		}
	}
	@Override
	public void copy(Drawing source) {
		super.copy(source);
		if (source instanceof GestureVerticalButton) {
			GestureVerticalButton gvb=(GestureVerticalButton)source;
			this.radius=gvb.radius;
		}
	}
}
