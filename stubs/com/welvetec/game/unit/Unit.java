// Stand-in for the maker's library, written from this app's calls: a thing of the game that ticks, is drawn and takes touches.
package com.welvetec.game.unit;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.welvetec.drawing.Drawing;
import com.welvetec.game.Game;
import com.welvetec.game.GameMath;
import com.welvetec.game.listener.IUnitTickListener;
import com.welvetec.game.listener.IUnitTouchListener;
import com.welvetec.game.listener.ShowHideUnitTickListener;
import com.welvetec.motion.TouchEvent;

import java.util.ArrayList;

/**
 * x, y is the centre: in the world, or from the parent's centre when the unit is one of its
 * drawings. A unit is drawn turned by degrees about its centre, its drawings with it, unless it
 * manages its rotation itself.
 */
public class Unit extends Drawing {
	private static final long serialVersionUID = 1L;
	private static final PointF focus_position = new PointF();

	public transient Game game;
	public float x;
	public float y;
	public final ArrayList<Drawing> drawings = new ArrayList<Drawing>();
	public final ArrayList<IUnitTickListener> tick_listeners = new ArrayList<IUnitTickListener>();
	public final ArrayList<IUnitTouchListener> touch_listeners = new ArrayList<IUnitTouchListener>();
	public boolean doesTick = true;
	public boolean doesCollide = true;
	public boolean doesMove = true;
	public boolean followFocus = true;
	public boolean manage_rotation = false;
	public float gravity_damper = 1;

	// The parent's centre while the unit is drawn as one of its drawings
	private float origin_x;
	private float origin_y;

	public void init(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		init(width, height);
	}

	@Override
	public void rotate(float angle) {
		rotate(angle, x, y);
	}

	/**
	 * Turns the unit by angle and moves its centre about (rotate_x, rotate_y).
	 */
	public void rotate(float angle, float rotate_x, float rotate_y) {
		degrees += angle;
		float dx = x - rotate_x;
		float dy = y - rotate_y;
		float cos = GameMath.cos(angle);
		float sin = GameMath.sin(angle);
		x = rotate_x + dx * cos - dy * sin;
		y = rotate_y + dx * sin + dy * cos;
	}

	/**
	 * Look, place and size; not listeners, drawings, degrees or text.
	 */
	@Override
	public void copy(Drawing source) {
		float own_degrees = degrees;
		super.copy(source);
		degrees = own_degrees;
		if (source instanceof Unit) {
			x = ((Unit) source).x;
			y = ((Unit) source).y;
		}
	}

	/**
	 * The absolute centre, in one shared point: callers that draw others restore it.
	 */
	public PointF getFocusPosition() {
		focus_position.set(origin_x + x, origin_y + y);
		return focus_position;
	}

	public boolean isHidden() {
		ShowHideUnitTickListener listener = ShowHideUnitTickListener.helper.get(this);
		return listener != null && listener.hide;
	}

	public void tick() {
		// By index: an animation may put the next one in its place
		for (int i = 0; i < tick_listeners.size(); i++)
			tick_listeners.get(i).tick(this);
		for (int i = 0; i < drawings.size(); i++) {
			Drawing drawing = drawings.get(i);
			if (drawing instanceof Unit && ((Unit) drawing).doesTick)
				((Unit) drawing).tick();
		}
	}

	/**
	 * The unit gets its fingers' down (a control also their moves and up); its listeners get the
	 * down, and keep the event to read its later type and positions.
	 */
	public void touch(TouchEvent event) {
		if (event.type != 0)
			return;
		for (IUnitTouchListener listener : new ArrayList<IUnitTouchListener>(touch_listeners))
			listener.touch(event, this);
	}

	/**
	 * The box, in the unit's turned frame.
	 */
	public boolean contains(PointF p) {
		PointF center = getFocusPosition();
		float dx = p.x - center.x;
		float dy = p.y - center.y;
		float turn = manage_rotation ? 0 : -degrees;
		float local_x = dx * GameMath.cos(turn) - dy * GameMath.sin(turn);
		float local_y = dx * GameMath.sin(turn) + dy * GameMath.cos(turn);
		return Math.abs(local_x) <= width / 2 && Math.abs(local_y) <= height / 2;
	}

	public void draw(Canvas canvas) {
		PointF p = getFocusPosition();
		canvas.save();
		if (!manage_rotation)
			canvas.rotate(degrees, p.x, p.y);
		drawCentered(canvas, p.x, p.y);
		drawDrawings(canvas);
		canvas.restore();
	}

	public void drawDrawings(Canvas canvas) {
		PointF p = getFocusPosition();
		float x = p.x;
		float y = p.y;
		for (int i = 0; i < drawings.size(); i++) {
			Drawing drawing = drawings.get(i);
			drawing.draw(canvas, x, y, drawing.degrees);
		}
		p.x = x;
		p.y = y;
	}

	/**
	 * Drawn as a drawing of a parent whose centre is (x, y); the unit turns itself.
	 */
	@Override
	public void draw(Canvas canvas, float x, float y, float degrees, float rotate_x, float rotate_y) {
		if (isHidden())
			return;
		origin_x = x;
		origin_y = y;
		canvas.save();
		canvas.rotate(degrees - this.degrees, x + rotate_x, y + rotate_y);
		draw(canvas);
		canvas.restore();
		origin_x = 0;
		origin_y = 0;
	}
}
