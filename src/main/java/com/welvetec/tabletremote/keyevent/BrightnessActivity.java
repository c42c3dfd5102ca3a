/*
 * Applies one brightness step when created: reads the system setting, adds the intent's step,
 * clamps, saves and applies the result, then finishes itself a second later.
 */
package com.welvetec.tabletremote.keyevent;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.WindowManager;

public class BrightnessActivity extends Activity {
	public static final String EXTRA_BRIGHTNESS_STEP = "EXTRA_BRIGHTNESS_STEP";
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		float brightness = 0;
		// If the setting cannot be read, the step is added to 0.
		try {
			brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		float increment = getIntent().getFloatExtra(EXTRA_BRIGHTNESS_STEP, 0);
		brightness+=increment;
		
		// Example: 200+75=275 clamps to 255, and 50-75=-25 becomes 2 rather than 0.
		if (brightness>255) brightness = 255;
		else if (brightness<=0) brightness = 2;
		
		// persist the system brightness setting //
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (int) brightness);
		
		// apply to the current window //
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Window brightness is a 0 to 1 fraction, so 255 gives 1.0.
		lp.screenBrightness = brightness/255;
	    getWindow().setAttributes(lp);
		
		// A Handler created here posts to this thread's looper, so finish runs on it after 1000
		// ms.
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
				
			}
		}, 1000);
	}
}
