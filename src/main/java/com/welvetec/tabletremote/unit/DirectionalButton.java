/*
 * A button shaped as a ring sector from 45 to 135 degrees, between radius 49 (175 × 0.28) and
 * radius 175. It is drawn as a filled path, with an outline when stroke_width is positive. Hit
 * testing runs on polygon edges built from six vertices, and two ShapeArc shapes add the curved
 * boundaries. Attached drawings are placed outward from the center along degrees + 90.
 */
package com.welvetec.tabletremote.unit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.welvetec.drawing.Drawing;
import com.welvetec.game.GameMath;
import com.welvetec.game.edge.Edge;
import com.welvetec.game.edge.EdgeVertex;
import com.welvetec.game.shape.ShapeArc;
import com.welvetec.game.unit.button.Button;
import com.welvetec.game.utility.RecycleBin;

public class DirectionalButton extends Button {

	private static final long serialVersionUID = -4656496665940577541L;
	
	private ShapeArc arc_inner;
	private ShapeArc arc_outer;

	private EdgeVertex inner_left;
	private EdgeVertex inner_right;
	private EdgeVertex outer_left;
	private EdgeVertex outer_right;

	public DirectionalButton() {
		doesCollide = false;
		doesTick = true;
		followFocus = false;
		scaling = false;
		doesMove = false;
		manage_rotation = true;
		shapes.clear();
		vertices.clear();
		cache.clear();
		// The vertices sit at 45, 90 and 135 degrees on each circle. For example, inner_left is
		// about (-34.6, 34.6) and outer_right is about (123.7, 123.7).
		float rayon=175;
		float inner_center_coef=0.28f;
		inner_left = addVertex(rayon * inner_center_coef * (float) Math.cos(Math.toRadians(135)),rayon * inner_center_coef * (float) Math.sin(Math.toRadians(135)));
		EdgeVertex inner_middle = addVertex(rayon * inner_center_coef* (float) Math.cos(Math.toRadians(90)), rayon * inner_center_coef* (float) Math.sin(Math.toRadians(90)));
		inner_right = addVertex(rayon * inner_center_coef* (float) Math.cos(Math.toRadians(45)),rayon * inner_center_coef* (float) Math.sin(Math.toRadians(45)));
		outer_left = addVertex((float) Math.cos(Math.toRadians(135)) * rayon,(float) Math.sin(Math.toRadians(135)) * rayon);
		EdgeVertex outer_middle = addVertex((float) Math.cos(Math.toRadians(90)) * rayon,(float) Math.sin(Math.toRadians(90)) * rayon);
		outer_right = addVertex((float) Math.cos(Math.toRadians(45)) * rayon,(float) Math.sin(Math.toRadians(45)) * rayon);
		// The vertex order walks the inner side from right to left, then the outer side from left
		// to right.
		addPolygone(inner_right,inner_middle,inner_left,outer_left,outer_middle,outer_right);
		
		final int count=shapes.size();
		for (int i=0;i<count;i++) {
			if (shapes.get(i) instanceof Edge) {
				Edge e=(Edge)shapes.get(i);
				// Of the six vertices, only edges starting at inner_left or outer_right stay
				// visible, which are the two straight radial sides. The arcs below draw the curved
				// sides.
				e.doesDraw=(e.start!=inner_right && e.start!=inner_middle && e.start!=outer_left && e.start!=outer_middle);				
			}
		}
		
		arc_inner=new ShapeArc(this);
		arc_inner.width=rayon*inner_center_coef*2.0f;
		arc_inner.height=rayon*inner_center_coef*2.0f;
		arc_inner.startAngle=45;
		arc_inner.sweepAngle=90;
		shapes.add(arc_inner);

		arc_outer=new ShapeArc(this);
		arc_outer.width=rayon*2.0f;
		arc_outer.height=rayon*2.0f;
		arc_outer.startAngle=45;
		arc_outer.sweepAngle=90;
		shapes.add(arc_outer);
	}

	@Override
	public boolean contains(PointF p) {
		// Touch hits use the polygon edges, so points on the curved sides are tested against
		// straight chords through the 90-degree vertices.
		return (containsEdge(p));
	}

	@Override
	public void draw(Canvas c) {
		drawButton(c);
		super.draw(c);
	}
	
	@Override
	protected void drawButton(Canvas c) {
		Paint paint=getPaint();
		PointF p=getFocusPosition();
		Path path=RecycleBin.drawPath;
		path.reset();
		// The path starts at inner_right and follows the straight side out to outer_right.
		path.moveTo(p.x+inner_right.x,p.y+inner_right.y);		
		path.lineTo(p.x+outer_right.x,p.y+outer_right.y);
		
		RecycleBin.drawRectF.left=p.x-arc_outer.width/2.0f;
		RecycleBin.drawRectF.top=p.y-arc_outer.height/2.0f;
		RecycleBin.drawRectF.right=p.x+arc_outer.width/2.0f;
		RecycleBin.drawRectF.bottom=p.y+arc_outer.height/2.0f;		
		// The outer arc spans 350 px around the focus point, from 45 to 135 degrees, and ends at
		// outer_left.
		path.arcTo(RecycleBin.drawRectF,arc_outer.startAngle,arc_outer.sweepAngle);
		
		path.lineTo(p.x+inner_left.x,p.y+inner_left.y);
		
		RecycleBin.drawRectF.left=p.x-arc_inner.width/2.0f;
		RecycleBin.drawRectF.top=p.y-arc_inner.height/2.0f;
		RecycleBin.drawRectF.right=p.x+arc_inner.width/2.0f;
		RecycleBin.drawRectF.bottom=p.y+arc_inner.height/2.0f;		
		// Sweeps -90 from 135 degrees, tracing the inner arc backwards so it ends at inner_right
		// where the path began.
		path.arcTo(RecycleBin.drawRectF,arc_inner.startAngle+arc_inner.sweepAngle,-arc_inner.sweepAngle);
		
		c.drawPath(path,paint);
		// The outline is drawn over the fill on the same path, using stroke_color and
		// stroke_width.
		if (stroke_width>0.0f) {
			paint.setColor(stroke_color);
			paint.setStrokeWidth(stroke_width);
			paint.setStyle(Paint.Style.STROKE);
			c.drawPath(path,paint);
		}
	}

	@Override
	public void drawDrawings(Canvas c) {
		PointF p=getFocusPosition();
		float x=p.x;
		float y=p.y;		
		Drawing d;
		float tmp;
		final int count=drawings.size();
		for (int i=0;i<count;i++) {
			d=drawings.get(i);
			d.alpha=this.alpha;
			tmp=degrees+90;
			// Places each drawing 1.1 × height from the center along degrees + 90. At degrees 0
			// and height 100, that is (0, 110).
			float draw_x=height*1.1f*GameMath.cos(tmp);
			float draw_y=height*1.1f*GameMath.sin(tmp);
			d.draw(c,p.x+draw_x,p.y+draw_y,this.degrees+d.degrees,0,0);
		}
		p.x=x;
		p.y=y;	
	}
}
