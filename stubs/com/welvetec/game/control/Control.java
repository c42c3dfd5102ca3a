// Stand-in for the maker's library, written from this app's calls: a control whose state follows the fingers on it.
package com.welvetec.game.control;

import com.welvetec.game.listener.IControlListener;
import com.welvetec.game.unit.Unit;
import com.welvetec.motion.TouchEvent;

import java.util.ArrayList;

/**
 * Tracks every finger that went down on the control until its up; the listeners hear each change
 * of state.
 */
public abstract class Control<T extends Control<T>> extends Unit {
	private static final long serialVersionUID = 1L;

	public int state;
	public final ArrayList<IControlListener<T>> control_listeners = new ArrayList<IControlListener<T>>();
	protected final transient ArrayList<TouchEvent> fingers = new ArrayList<TouchEvent>();

	protected Control(int state) {
		this.state = state;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void touch(TouchEvent event) {
		super.touch(event);
		fingers.remove(event);
		if (event.type != 1)
			fingers.add(event);
		int old_state = state;
		state = fingerState();
		if (state != old_state)
			for (IControlListener<T> listener : new ArrayList<IControlListener<T>>(control_listeners))
				listener.controlChanged((T) this, state, old_state);
	}

	/**
	 * The state for the fingers now on the control.
	 */
	protected abstract int fingerState();
}
