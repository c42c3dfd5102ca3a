// Stand-in for the maker's library, written from this app's calls.
package com.welvetec.game.listener;

import com.welvetec.game.World;

public interface IWorldOrientationListener {
	void orientationChanged(World world, int new_orientation, int old_orientation);
}
