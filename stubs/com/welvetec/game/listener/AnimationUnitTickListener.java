// Stand-in for the maker's library, written from this app's calls.
package com.welvetec.game.listener;

import com.welvetec.game.unit.Unit;

/**
 * Each tick moves the unit by the vector and turns it by degrees about (rotate_x, rotate_y); after
 * tick_lasting ticks nextAnimation takes its place.
 */
public class AnimationUnitTickListener implements IUnitTickListener {
	private static final long serialVersionUID = 1L;

	public float vector_x;
	public float vector_y;
	public float degrees;
	public float rotate_x;
	public float rotate_y;
	public float tick_lasting;
	public AnimationUnitTickListener nextAnimation;
	private int tick = 0;

	@Override
	public void tick(Unit unit) {
		unit.x += vector_x;
		unit.y += vector_y;
		if (degrees != 0)
			unit.rotate(degrees, rotate_x, rotate_y);
		tick++;
		if (tick >= tick_lasting && nextAnimation != null) {
			tick = 0;
			int index = unit.tick_listeners.indexOf(this);
			if (index >= 0)
				unit.tick_listeners.set(index, nextAnimation);
		}
	}
}
