// Stand-in for the maker's library, written from this app's calls.
package com.welvetec.game.listener;

import com.welvetec.game.unit.Unit;

/**
 * Calls delayTick once tick_delay ticks have passed, then every tick_delay ticks (0: every tick).
 */
public abstract class DelayUnitTickListener implements IUnitTickListener {
	private static final long serialVersionUID = 1L;

	public int tick_delay;
	private int tick = 0;

	public DelayUnitTickListener(int tick_delay) {
		this.tick_delay = tick_delay;
	}

	@Override
	public void tick(Unit unit) {
		tick++;
		if (tick >= tick_delay) {
			tick = 0;
			delayTick(unit);
		}
	}

	protected abstract void delayTick(Unit unit);
}
