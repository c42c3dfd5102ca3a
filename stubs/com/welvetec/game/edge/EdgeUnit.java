// Stand-in for the maker's library, written from this app's calls: a unit with a polygon of vertices.
package com.welvetec.game.edge;

import android.graphics.PointF;

import com.welvetec.game.GameMath;
import com.welvetec.game.shape.ShapeArc;
import com.welvetec.game.unit.Unit;

import java.util.ArrayList;

public class EdgeUnit extends Unit {
	private static final long serialVersionUID = 1L;

	public final ArrayList<EdgeVertex> vertices = new ArrayList<EdgeVertex>();
	// Edges and arcs
	public final ArrayList<Object> shapes = new ArrayList<Object>();
	public final ArrayList<PointF> cache = new ArrayList<PointF>();
	// Whether init rescales the vertices to the new size
	public boolean scaling = true;

	public EdgeVertex addVertex(float x, float y) {
		EdgeVertex vertex = new EdgeVertex(x, y);
		vertices.add(vertex);
		return vertex;
	}

	/**
	 * An edge from each vertex to the next, and from the last to the first.
	 */
	public void addPolygone(EdgeVertex... polygon) {
		for (int i = 0; i < polygon.length; i++)
			shapes.add(new Edge(polygon[i], polygon[(i + 1) % polygon.length]));
	}

	/**
	 * Point in polygon: a ray to the right crosses the edges an odd number of times.
	 */
	public boolean containsEdge(PointF p) {
		PointF center = getFocusPosition();
		float px = p.x - center.x;
		float py = p.y - center.y;
		boolean inside = false;
		for (Object shape : shapes) {
			if (!(shape instanceof Edge))
				continue;
			EdgeVertex a = ((Edge) shape).start;
			EdgeVertex b = ((Edge) shape).end;
			if ((a.y > py) != (b.y > py) && px < a.x + (py - a.y) * (b.x - a.x) / (b.y - a.y))
				inside = !inside;
		}
		return inside;
	}

	@Override
	public void init(float width, float height) {
		if (scaling && this.width != 0 && this.height != 0) {
			for (EdgeVertex vertex : vertices) {
				vertex.x *= width / this.width;
				vertex.y *= height / this.height;
			}
		}
		super.init(width, height);
	}

	/**
	 * A unit that manages its rotation turns its vertices and arcs instead of being drawn turned.
	 */
	@Override
	public void rotate(float angle, float rotate_x, float rotate_y) {
		super.rotate(angle, rotate_x, rotate_y);
		if (!manage_rotation)
			return;
		float cos = GameMath.cos(angle);
		float sin = GameMath.sin(angle);
		for (EdgeVertex vertex : vertices) {
			float vx = vertex.x;
			vertex.x = vx * cos - vertex.y * sin;
			vertex.y = vx * sin + vertex.y * cos;
		}
		for (Object shape : shapes)
			if (shape instanceof ShapeArc)
				((ShapeArc) shape).startAngle += angle;
	}
}
