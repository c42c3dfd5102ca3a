// Stand-in for the maker's library, written from this app's calls: a side of a unit's polygon.
package com.welvetec.game.edge;

import java.io.Serializable;

public class Edge implements Serializable {
	private static final long serialVersionUID = 1L;

	public EdgeVertex start;
	public EdgeVertex end;
	public boolean doesDraw = true;

	public Edge(EdgeVertex start, EdgeVertex end) {
		this.start = start;
		this.end = end;
	}
}
