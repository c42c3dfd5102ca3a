// Stand-in for the maker's library, written from this app's calls.
package com.welvetec.game.listener;

import com.welvetec.game.unit.Unit;

import java.io.Serializable;

public interface IUnitTickListener extends Serializable {
	void tick(Unit unit);
}
