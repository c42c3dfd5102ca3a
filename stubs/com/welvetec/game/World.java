// Stand-in for the maker's library, written from this app's calls: the screen held upright.
package com.welvetec.game;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.welvetec.game.listener.IWorldOrientationListener;

import java.util.ArrayList;

/**
 * focus_width is the shorter side of the view and focus_height the longer one, whichever way the
 * phone is held. orientation is 90 in portrait and 0 in landscape.
 */
public class World {
	public final Game game;
	public float focus_width;
	public float focus_height;
	public int orientation;
	public final ArrayList<IWorldOrientationListener> orientation_listeners = new ArrayList<IWorldOrientationListener>();

	public World(Game game) {
		this.game = game;
		orientation = game.gameView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 90;
		initScreen();
	}

	/**
	 * Measures the view, or the display while the view has no size yet.
	 */
	public void initScreen() {
		float width = game.gameView.getWidth();
		float height = game.gameView.getHeight();
		if (width <= 0 || height <= 0) {
			DisplayMetrics metrics = game.gameView.getResources().getDisplayMetrics();
			width = metrics.widthPixels;
			height = metrics.heightPixels;
		}
		focus_width = Math.min(width, height);
		focus_height = Math.max(width, height);
	}

	public void setOrientation(int orientation) {
		int old_orientation = this.orientation;
		this.orientation = orientation;
		if (orientation != old_orientation) {
			for (IWorldOrientationListener listener : new ArrayList<IWorldOrientationListener>(orientation_listeners))
				listener.orientationChanged(this, orientation, old_orientation);
		}
	}
}
