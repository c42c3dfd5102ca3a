package com.welvetec.tabletremote.keyevent;

import android.content.Intent;

import com.welvetec.tabletremote.TabletRemoteService;

public class HomeActionKey extends ActionKey {
	/**
	 * Home acts on key down only; key up does nothing.
	 */
	public void actionUp(TabletRemoteService c) {
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is needed because the home screen is started from a service context.
	 */
	public void actionDown(TabletRemoteService c) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(intent);
	}
}
