/*
 * Maps a keycode from KeycodeCollection to an action object whose actionDown and actionUp receive
 * the service on key press and release.
 */
package com.welvetec.tabletremote.keyevent;

import com.welvetec.tabletremote.TabletRemoteService;

public abstract class ActionKey {
	public static ActionKey createInstance(int i_keycode) {
		if (i_keycode == KeycodeCollection.KEYCODE_BRIGHTNESS_UP) return new BrightnessActionKey(75);
		else if (i_keycode == KeycodeCollection.KEYCODE_BRIGHTNESS_DOWN) return new BrightnessActionKey(-75);
		else if (i_keycode == KeycodeCollection.KEYCODE_HOME) return new HomeActionKey();
		else if (i_keycode == KeycodeCollection.KEYCODE_LOCK) return new LockActionKey();
		// Any other keycode yields null, so callers must check before calling the handlers.
		return null;
	}
	
    abstract public void actionDown(TabletRemoteService c);
    abstract public void actionUp(TabletRemoteService c);
    
    
}
