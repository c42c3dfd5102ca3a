/*
 * A button drawn as a rotated arrow shape made of horizontal lines, which narrow from full width
 * at the top and bottom edges toward the center. Collision, focus following and scaling are turned
 * off in the constructor. Drawings are drawn at the focus point, shifted horizontally by width/3.5
 * × cos(degrees).
 */
package com.welvetec.tabletremote.unit;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.welvetec.drawing.Drawing;
import com.welvetec.game.GameMath;
import com.welvetec.game.edge.EdgeVertex;
import com.welvetec.game.unit.button.Button;
import com.welvetec.game.utility.PaintManager;

public class GestureButton extends Button {
	private static final long serialVersionUID = -1624802689669405599L;

	public GestureButton() {
		doesCollide=false;
		followFocus=false;
		scaling=false;
		gravity_damper=0.0f;
		shapes.clear();
		vertices.clear();
		cache.clear();
		// The vertices use the current width and height, and the outline in drawButton does not
		// use them.
		EdgeVertex v0=addVertex(0, height/2);
		EdgeVertex v1=addVertex(width, height/2);
		EdgeVertex v2=addVertex(width/4, 0);
		EdgeVertex v3=addVertex(0, -height/2);
		EdgeVertex v4=addVertex(width, -height/2);
		addPolygone(v0,v1,v2,v4,v3);
	}
	
	@Override
	public void drawButton(Canvas c) {
		c.save();
		// Saving the shared wall paint and the canvas, then restoring both at the end, undoes the
		// color, stroke and rotation changes for other users.
		PaintManager.save(PaintManager.wall);
		PaintManager.wall.setColor(color);
		PaintManager.wall.setStrokeWidth(stroke_width);
		
		final int count=20;
		PointF p=getFocusPosition();
		c.rotate(degrees,p.x,p.y);
		for (int i=0;i<count;i++) {
			// At i = 0 the lines sit at ±h/2 and span the full width. At i = 19 they sit at
			// ±0.025h and span 0.05w, narrowing toward the middle.
			c.drawLine(p.x,p.y+height*(i*0.5f/count-0.5f),p.x+width*(1.0f-i*1.0f/count),p.y+height*(i*0.5f/count-0.5f),PaintManager.wall);
			c.drawLine(p.x,p.y+height*(0.5f-i*0.5f/count),p.x+width*(1.0f-i*1.0f/count),p.y+height*(0.5f-i*0.5f/count),PaintManager.wall);
		}

		c.drawLine(p.x,p.y,p.x+width/count,p.y,PaintManager.wall);			
		
		PaintManager.restore(PaintManager.wall);
		c.restore();
	}

	@Override
	public void drawDrawings(Canvas c) {
		c.save();
		PointF p=getFocusPosition();
		float x=p.x;
		float y=p.y;		
		Drawing d;
		final int count=drawings.size();
		for (int i=0;i<count;i++) {
			d=drawings.get(i);
			d.draw(c,p.x-d.width/2.0f+width/3.5f*GameMath.cos(degrees),p.y-d.height/2.0f,degrees);
		}
		p.x=x;
		p.y=y;		
		c.restore();
	}
}
