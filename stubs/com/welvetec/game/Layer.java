// Stand-in for the maker's library, written from this app's calls: the units drawn at one depth.
package com.welvetec.game;

import com.welvetec.game.listener.ShowHideUnitTickListener;
import com.welvetec.game.unit.Unit;

import java.util.ArrayList;

public class Layer {
	public final ArrayList<Unit> units = new ArrayList<Unit>();
	// Whether the units of the layer take touches
	public boolean touchable = false;

	public void show() {
		touchable = true;
		each(0);
	}

	public void hide() {
		touchable = false;
		each(1);
	}

	/**
	 * Stops the touches at once; the units slide out.
	 */
	public void hideSmoothly() {
		touchable = false;
		each(2);
	}

	// 0 show, 1 hide, 2 hide smoothly: each unit through its show/hide listener, if it has one
	private void each(int action) {
		for (int i = 0; i < units.size(); i++) {
			Unit unit = units.get(i);
			ShowHideUnitTickListener listener = ShowHideUnitTickListener.helper.get(unit);
			if (listener == null)
				continue;
			if (action == 0)
				listener.show(unit);
			else if (action == 1)
				listener.hide(unit);
			else
				listener.hideSmoothly(unit);
		}
	}
}
