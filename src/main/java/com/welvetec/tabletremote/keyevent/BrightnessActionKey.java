/*
 * On key press, launches BrightnessActivity carrying this key's signed step; release does nothing,
 * so each press applies one step.
 */
package com.welvetec.tabletremote.keyevent;

import android.content.Intent;

import com.welvetec.tabletremote.TabletRemoteService;

public class BrightnessActionKey extends ActionKey {
	private float brightness_increment = 0;
	
	public BrightnessActionKey(float increment) {
		brightness_increment = increment;
	}
	
	public void actionUp(TabletRemoteService c) {
	}

	public void actionDown(TabletRemoteService c) {
		Intent intent = new Intent(c, BrightnessActivity.class);
		intent.putExtra(BrightnessActivity.EXTRA_BRIGHTNESS_STEP, brightness_increment);
		// NEW_TASK lets a context that is not an activity start it, and NO_HISTORY keeps the
		// short-lived activity off the back stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		c.startActivity(intent);    
	}
}
