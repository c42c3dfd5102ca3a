/*
 * Touch listener that toggles the soft keyboard for the game view's window. SHOW_FORCED applies
 * when the toggle shows it, and 0 passes no hide flags.
 */
package com.welvetec.tabletremote.unit;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.welvetec.game.listener.IUnitTouchListener;
import com.welvetec.game.unit.Unit;
import com.welvetec.motion.TouchEvent;

public class ABCButtonTouchListenener implements IUnitTouchListener {

	private static final long serialVersionUID = 892892294355052561L;

	@Override
	public void touch(TouchEvent event, Unit unit) {
		InputMethodManager imm = (InputMethodManager) unit.game.gameView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInputFromWindow(unit.game.gameView.getWindowToken(),InputMethodManager.SHOW_FORCED,0);
	}
}
