/*
 * Action returned for the lock keycode; its press and release handlers do nothing.
 */
package com.welvetec.tabletremote.keyevent;

import android.app.KeyguardManager;

import com.welvetec.tabletremote.TabletRemoteService;

public class LockActionKey extends ActionKey {
	private static KeyguardManager.KeyguardLock lock = null;
	
	public void actionUp(TabletRemoteService c) {
	}

	public void actionDown(TabletRemoteService c) {
	}  
}
