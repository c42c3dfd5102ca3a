// Stand-in for the maker's library, written from this app's calls: an arc of an oval centred on its unit.
package com.welvetec.game.shape;

import com.welvetec.game.unit.Unit;

import java.io.Serializable;

public class ShapeArc implements Serializable {
	private static final long serialVersionUID = 1L;

	public final Unit unit;
	public float width;
	public float height;
	public float startAngle;
	public float sweepAngle;

	public ShapeArc(Unit unit) {
		this.unit = unit;
	}
}
