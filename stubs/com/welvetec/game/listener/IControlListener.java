// Stand-in for the maker's library, written from this app's calls.
package com.welvetec.game.listener;

public interface IControlListener<T> {
	void controlChanged(T control, int new_state, int old_state);
}
