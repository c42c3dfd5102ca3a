// Stand-in for the maker's library, written from this app's calls.
package com.welvetec.game.listener;

import com.welvetec.game.unit.Unit;

/**
 * The unit's home is where it stands when the listener is made. Hiding slides it outside_range
 * away, then it is neither drawn nor touched; showing brings it home.
 */
public class ShowHideUnitTickListener implements IUnitTickListener {
	private static final long serialVersionUID = 1L;
	private static final float MOVE_TICKS = 25;

	public static boolean DEFAULT_CHANGE_ALPHA = true;
	public static final Helper helper = new Helper();

	public boolean hide = false;
	// true when a move is done
	public boolean stop_tick = true;
	public boolean change_alpha = DEFAULT_CHANGE_ALPHA;
	protected float home_x;
	protected float home_y;
	protected final float outside_range;
	private float offset = 0;
	private float target = 0;

	public ShowHideUnitTickListener(Unit unit, float outside_range) {
		home_x = unit.x;
		home_y = unit.y;
		this.outside_range = outside_range;
	}

	public void show(Unit unit) {
		hide = false;
		target = 0;
		stop_tick = false;
	}

	public void hideSmoothly(Unit unit) {
		target = outside_range;
		stop_tick = false;
	}

	public void hide(Unit unit) {
		offset = target = outside_range;
		hide = true;
		stop_tick = true;
		place(unit);
	}

	@Override
	public void tick(Unit unit) {
		if (stop_tick)
			return;
		move();
		place(unit);
	}

	protected void move() {
		float step = outside_range / MOVE_TICKS;
		if (Math.abs(target - offset) <= step) {
			offset = target;
			stop_tick = true;
			hide = target != 0;
		}
		else {
			offset += target > offset ? step : -step;
		}
	}

	protected void place(Unit unit) {
		unit.x = homeX() - offset;
		unit.y = homeY();
		if (change_alpha && outside_range != 0)
			unit.alpha = (int) (255 * (1 - offset / outside_range));
	}

	protected float homeX() {
		return home_x;
	}

	protected float homeY() {
		return home_y;
	}

	public static class Helper {
		/**
		 * The unit's show/hide listener, or null when it has none.
		 */
		public ShowHideUnitTickListener get(Unit unit) {
			for (int i = 0; i < unit.tick_listeners.size(); i++)
				if (unit.tick_listeners.get(i) instanceof ShowHideUnitTickListener)
					return (ShowHideUnitTickListener) unit.tick_listeners.get(i);
			return null;
		}
	}
}
