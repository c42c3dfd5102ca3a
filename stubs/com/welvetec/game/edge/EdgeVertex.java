// Stand-in for the maker's library, written from this app's calls: a corner, from the unit's centre.
package com.welvetec.game.edge;

import java.io.Serializable;

public class EdgeVertex implements Serializable {
	private static final long serialVersionUID = 1L;

	public float x;
	public float y;

	public EdgeVertex(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
