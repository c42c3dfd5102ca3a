// Stand-in for the maker's library, written from this app's calls: the layers of units, ticked, drawn and touched.
package com.welvetec.game;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.welvetec.game.control.Control;
import com.welvetec.game.unit.Unit;
import com.welvetec.motion.TouchEvent;

import java.util.HashMap;

public class Game {
	public final Object lock = new Object();
	public final GameView gameView;
	public final Layer[] layers = new Layer[100];
	public final World world;
	// The unit that took each finger's down: a control gets its moves and up
	private final HashMap<TouchEvent, Unit> touched_units = new HashMap<TouchEvent, Unit>();

	public Game(GameView gameView) {
		this.gameView = gameView;
		for (int i = 0; i < layers.length; i++)
			layers[i] = new Layer();
		world = new World(this);
	}

	public void addUnit(Unit unit, int layer) {
		unit.game = this;
		layers[layer].units.add(unit);
	}

	public void clearUnits() {
		for (Layer layer : layers)
			layer.units.clear();
		touched_units.clear();
	}

	public void tick() {
		for (Layer layer : layers) {
			for (int i = 0; i < layer.units.size(); i++) {
				Unit unit = layer.units.get(i);
				if (unit.doesTick)
					unit.tick();
			}
		}
	}

	/**
	 * From the back (99) to the front (0).
	 */
	public void draw(Canvas canvas) {
		for (int l = layers.length - 1; l >= 0; l--) {
			for (int i = 0; i < layers[l].units.size(); i++) {
				Unit unit = layers[l].units.get(i);
				if (!unit.isHidden())
					unit.draw(canvas);
			}
		}
	}

	/**
	 * A down goes to the last added shown unit under it, on the front-most layer that takes
	 * touches. A control also gets that finger's moves and up; other units get the down only.
	 */
	public void touch(TouchEvent event) {
		Unit unit = touched_units.get(event);
		if (event.type == 0) {
			unit = findUnit(new PointF(event.x, event.y));
			if (unit != null)
				touched_units.put(event, unit);
		}
		else if (event.type == 1) {
			touched_units.remove(event);
		}
		if (unit != null && (event.type == 0 || unit instanceof Control))
			unit.touch(event);
	}

	private Unit findUnit(PointF point) {
		for (Layer layer : layers) {
			if (!layer.touchable)
				continue;
			for (int i = layer.units.size() - 1; i >= 0; i--) {
				Unit unit = layer.units.get(i);
				if (!unit.isHidden() && unit.contains(point))
					return unit;
			}
		}
		return null;
	}
}
