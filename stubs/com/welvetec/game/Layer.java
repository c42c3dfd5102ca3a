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
		for (int i = 0; i < units.size(); i++) {
			ShowHideUnitTickListener listener = ShowHideUnitTickListener.helper.get(units.get(i));
			if (listener != null)
				listener.show(units.get(i));
		}
	}

	public void hide() {
		touchable = false;
		for (int i = 0; i < units.size(); i++) {
			ShowHideUnitTickListener listener = ShowHideUnitTickListener.helper.get(units.get(i));
			if (listener != null)
				listener.hide(units.get(i));
		}
	}

	/**
	 * Stops the touches at once; the units slide out.
	 */
	public void hideSmoothly() {
		touchable = false;
		for (int i = 0; i < units.size(); i++) {
			ShowHideUnitTickListener listener = ShowHideUnitTickListener.helper.get(units.get(i));
			if (listener != null)
				listener.hideSmoothly(units.get(i));
		}
	}
}
