/*
 * Draws a rounded panel that keeps turning between a small remote-control layout and a gamepad
 * layout. init gives the panel a looping chain of four animations: remote hold, a turn of -90
 * degrees, gamepad hold, and a turn of +90 degrees. It then adds both button sets as child
 * drawings. Each child has a ShowHideUnitTickListener plus a delay listener that flips it between
 * shown and hidden, timed to the middle of each turn. draw paints the panel and clips the children
 * to it.
 */
package com.welvetec.tabletremote.unit;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.welvetec.game.control.NesDirectionalPad;
import com.welvetec.game.listener.AnimationUnitTickListener;
import com.welvetec.game.listener.DelayUnitTickListener;
import com.welvetec.game.listener.ShowHideUnitTickListener;
import com.welvetec.game.unit.Circle;
import com.welvetec.game.unit.Unit;
import com.welvetec.game.unit.Wallpaper;
import com.welvetec.game.utility.RecycleBin;

public class MiniRemote extends Unit {
	private static final long serialVersionUID = -3776041033595807965L;
	
	/**
	 * These tick counts set both the panel animation lengths and the children's toggle delays; one
	 * full cycle is 400 + 50 + 400 + 50 = 900 ticks.
	 */
	private static int remote_wait = 400;
	private static int rotate_wait = 50;
	private static int gamepad_wait = 400;
	
	@Override
	public void init(float x, float y, float width, float height) {
		super.init(x, y, width, height);
		
		AnimationUnitTickListener animation_remote1 = new AnimationUnitTickListener();
		animation_remote1.tick_lasting = remote_wait;
		AnimationUnitTickListener animation_remote2 = new AnimationUnitTickListener();
		animation_remote2.tick_lasting = rotate_wait;
		// The rotation per tick makes the whole turn total -90 degrees: -90 / 50 = -1.8 degrees
		// per tick.
		animation_remote2.degrees = -90f / animation_remote2.tick_lasting;
		AnimationUnitTickListener animation_gamepad1 = new AnimationUnitTickListener();
		animation_gamepad1.tick_lasting = gamepad_wait;
		AnimationUnitTickListener animation_gamepad2 = new AnimationUnitTickListener();
		animation_gamepad2.tick_lasting = rotate_wait;
		animation_gamepad2.degrees = 90f / animation_gamepad2.tick_lasting;
		
		// The four animations link into a ring, so the cycle repeats; only the first one is
		// registered, and the rest are reached through nextAnimation.
		animation_remote1.nextAnimation = animation_remote2;
		animation_remote2.nextAnimation = animation_gamepad1;
		animation_gamepad1.nextAnimation = animation_gamepad2;
		animation_gamepad2.nextAnimation = animation_remote1;
		tick_listeners.add(animation_remote1);
		
		//Remote control
		createRemoteButtons();

		//Gamepad
		createGamepadButtons();
	}
	
	public void createRemoteButtons() {
		// Every child's show/hide listener gets the same distance, (height + width) * 2, for
		// example 800 for a 100 by 300 panel.
		float outside_range = (height + width) * 2;
		
		// This gap pushes the four arrows away from their shared centre at -0.2 height; up, left
		// and right take down's size and style through copy, then rotate to face their way.
		float blank = 2;
		DirectionalButton down = new DirectionalButton();
		down.color = Color.WHITE;
		down.style = Paint.Style.FILL;
		down.stroke_color = Wallpaper.COLOR2;
		down.stroke_width = 0;
		down.init(0, -height * 0.2f + blank, width * 0.2f, width * 0.2f);
		down.tick_listeners.add(new ShowHideUnitTickListener(down, outside_range));
		down.tick_listeners.add(createRemoteAnimation());
		drawings.add(down);

		DirectionalButton up = new DirectionalButton();
		up.copy(down);
		up.init(0, -height * 0.2f - blank, up.width, up.height);
		up.rotate(180);
		up.tick_listeners.add(new ShowHideUnitTickListener(up, outside_range));
		up.tick_listeners.add(createRemoteAnimation());
		drawings.add(up);

		DirectionalButton left = new DirectionalButton();
		left.copy(down);
		left.init(-blank, -height * 0.2f, left.width, left.height);
		left.rotate(90);
		left.tick_listeners.add(new ShowHideUnitTickListener(left, outside_range));
		left.tick_listeners.add(createRemoteAnimation());
		drawings.add(left);

		DirectionalButton right = new DirectionalButton();
		right.copy(down);
		right.init(blank, -height * 0.2f, right.width, right.height);
		right.rotate(-90);
		right.tick_listeners.add(new ShowHideUnitTickListener(right, outside_range));
		right.tick_listeners.add(createRemoteAnimation());
		drawings.add(right);
		
		Circle enter = new Circle();
		enter.copy(down);
		enter.init(0, -height * 0.2f, width * 0.175f, width * 0.175f);
		enter.tick_listeners.add(new ShowHideUnitTickListener(enter, outside_range));
		enter.tick_listeners.add(createRemoteAnimation());
		drawings.add(enter);
		
		// Builds a grid of 2 rows and 5 columns, where bl is the margin, dy the column pitch and
		// radius the circle size. For width 100 this gives bl 4, dy 19.2 and size 15.2, with the
		// first centre at -50 + 4 + 7.6 = -38.4; rows sit 0.25 width apart, starting at 0.225
		// height.
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 5; j++) {
				Circle c = new Circle();
				c.copy(enter);
				float bl = width * 0.04f;
				float dy = (width - bl) / 5f;
				float radius = dy - bl;
				float cx = -width / 2f + bl + radius / 2f + j * dy;
				float cy = height * 0.225f;
				c.init(cx, cy + i * width * 0.25f, radius, radius);
				drawings.add(c);
				c.tick_listeners.add(new ShowHideUnitTickListener(c, outside_range));
				c.tick_listeners.add(createRemoteAnimation());
			}
		}
	}

	public void createGamepadButtons() {
		float outside_range = (height + width) * 2;
		// The gamepad set has a directional pad at -0.25 height and four circles placed 0.2 width
		// around a point at +0.25 height.
		NesDirectionalPad direction = new NesDirectionalPad();
		direction.color = Color.WHITE;
		direction.style = Paint.Style.FILL;
		direction.init(0, -height * 0.25f,
				width * 0.5f, width * 0.5f);
		direction.tick_listeners.add(new ShowHideUnitTickListener(direction, outside_range));
		direction.tick_listeners.add(createGamepadAnimation());
		drawings.add(direction);
		
		Circle top = new Circle();
		top.copy(direction);
		top.init(width * 0.2f, +height * 0.25f, width * 0.2f, width * 0.2f);
		top.tick_listeners.add(new ShowHideUnitTickListener(top, outside_range));
		top.tick_listeners.add(createGamepadAnimation());
		drawings.add(top);
		
		Circle left = new Circle();
		left.copy(top);
		left.init(0, +height * 0.25f - width * 0.2f, left.width, left.height);
		left.tick_listeners.add(new ShowHideUnitTickListener(left, outside_range));
		left.tick_listeners.add(createGamepadAnimation());
		drawings.add(left);
		
		Circle down = new Circle();
		down.copy(top);
		down.init(-width * 0.2f, +height * 0.25f, down.width, down.height);
		down.tick_listeners.add(new ShowHideUnitTickListener(down, outside_range));
		down.tick_listeners.add(createGamepadAnimation());
		drawings.add(down);
		
		Circle right = new Circle();
		right.copy(top);
		right.init(0, +height * 0.25f + width * 0.2f, right.width, right.height);
		right.tick_listeners.add(new ShowHideUnitTickListener(right, outside_range));
		right.tick_listeners.add(createGamepadAnimation());
		drawings.add(right);
	}

	@Override
	public void draw(Canvas canvas) {
		// The panel rectangle is centred on the focus position and built in the shared
		// RecycleBin.drawRectF. The same rectangle then serves as the clip, so children reaching
		// past the panel are cut off; save and restore keep that clip out of later drawing.
		Paint paint = getPaint();
		PointF p = getFocusPosition();
		RecycleBin.drawRectF.left = p.x - width / 2f;
		RecycleBin.drawRectF.top = p.y - height / 2f;
		RecycleBin.drawRectF.right = p.x + width / 2f;
		RecycleBin.drawRectF.bottom = p.y + height / 2f;
		canvas.drawRoundRect(RecycleBin.drawRectF,
				10, 10, paint);
		
		canvas.save();
		canvas.clipRect(RecycleBin.drawRectF);
		super.draw(canvas);
		canvas.restore();
	}

	@Override
	public void tick() {
		super.tick();
	}
	
	private DelayUnitTickListener createRemoteAnimation() {
		// The first toggle comes after 425 ticks, the middle of the first turn (ticks 400 to 450).
		// Each later toggle waits 450 ticks whether it shows or hides, so toggles land on each
		// turn's middle: 875, 1325 and so on.
		return new DelayUnitTickListener(remote_wait + rotate_wait / 2) {
			@Override
			protected void delayTick(Unit unit) {
				int length = unit.tick_listeners.size();
				for (int i = 0; i < length; i++) {
					// Every ShowHideUnitTickListener found on the unit is resumed and flipped: a
					// hidden unit is shown, and any other is hidden smoothly.
					if (unit.tick_listeners.get(i) instanceof ShowHideUnitTickListener) {
						ShowHideUnitTickListener sutl = (ShowHideUnitTickListener) unit.tick_listeners.get(i);
						sutl.stop_tick = false;
						if (sutl.hide == true) {
							sutl.show(unit);
							tick_delay = remote_wait + rotate_wait;
						} else {
							sutl.hideSmoothly(unit);
							tick_delay = gamepad_wait + rotate_wait;
						}
					}
				}
			}
		};
	}
	
	private DelayUnitTickListener createGamepadAnimation() {
		// Starts with no delay. If the first toggle hides, the zero delay becomes 425, which lines
		// later toggles up with the remote set's turn middles. Every later toggle uses 450.
		return new DelayUnitTickListener(0) {
			@Override
			protected void delayTick(Unit unit) {
				int length = unit.tick_listeners.size();
				for (int i = 0; i < length; i++) {
					if (unit.tick_listeners.get(i) instanceof ShowHideUnitTickListener) {
						ShowHideUnitTickListener sutl = (ShowHideUnitTickListener) unit.tick_listeners.get(i);
						sutl.stop_tick = false;
						if (sutl.hide == true) {
							sutl.show(unit);
							tick_delay = gamepad_wait + rotate_wait;
						} else {
							sutl.hideSmoothly(unit);
							if (tick_delay == 0) {
								tick_delay = remote_wait + rotate_wait / 2;
							} else {
								tick_delay = remote_wait + rotate_wait;
							}
						}
					}
				}
			}
		};
	}
}
