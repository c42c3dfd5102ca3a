// Stand-in for the maker's library, written from this app's calls.
package com.welvetec.game.listener;

import com.welvetec.game.Game;
import com.welvetec.game.unit.Unit;

/**
 * Home is the creation place in portrait (90) and (x, y) in landscape (0), where the unit is also
 * turned a quarter so that it reads upright on the turned screen. Each tick puts the unit at the
 * home of the current orientation.
 */
public class OrientationUnitTickListener extends ShowHideUnitTickListener {
	private static final long serialVersionUID = 1L;

	private final transient Game game;
	private final float landscape_x;
	private final float landscape_y;
	private boolean turned = false;

	public OrientationUnitTickListener(Unit unit, Game game, float x, float y) {
		super(unit, game.world.focus_height * 2);
		this.game = game;
		landscape_x = x;
		landscape_y = y;
	}

	@Override
	public void tick(Unit unit) {
		if (!stop_tick)
			move();
		place(unit);
	}

	@Override
	protected void place(Unit unit) {
		boolean landscape = game.world.orientation == 0;
		if (landscape != turned) {
			unit.rotate(landscape ? 90 : -90);
			turned = landscape;
		}
		super.place(unit);
	}

	@Override
	protected float homeX() {
		return game.world.orientation == 0 ? landscape_x : home_x;
	}

	@Override
	protected float homeY() {
		return game.world.orientation == 0 ? landscape_y : home_y;
	}
}
