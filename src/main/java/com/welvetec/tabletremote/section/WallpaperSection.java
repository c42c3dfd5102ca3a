/*
 * Adds one Wallpaper unit at layer 99. init only runs createUnits.
 */
package com.welvetec.tabletremote.section;

import com.welvetec.game.Game;
import com.welvetec.game.unit.Wallpaper;

public class WallpaperSection extends Section {

	private static final long serialVersionUID = -4591468245193839710L;

	@Override
	protected void createUnits(Game game) {
		game.addUnit(new Wallpaper(),99);
	}

	@Override
	protected void init(Game game) {
		createUnits(game);
	}

}
