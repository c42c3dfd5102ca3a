// Stand-in for the maker's library, written from this app's calls.
package com.welvetec.game.listener;

import com.welvetec.game.unit.Unit;
import com.welvetec.motion.TouchEvent;

import java.io.Serializable;

public interface IUnitTouchListener extends Serializable {
	void touch(TouchEvent event, Unit unit);
}
