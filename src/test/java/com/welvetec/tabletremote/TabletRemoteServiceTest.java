/*
 * Drives the tablet end to end: each test starts the tablet, links a phone device at the loopback
 * address and sends key messages of type 20. Each message's int payload is an action (0 down, 1
 * up, as the tests use them), a key code and an optional meta state. Activities the tablet starts
 * are taken one at a time from Robolectric's record of started activities. The brightness activity
 * is then also run directly against the system brightness setting.
 */
package com.welvetec.tabletremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;


import com.welvetec.network.wifi.WifiNetworkDevice;
import com.welvetec.network.wifi.WifiNetworkManager;
import com.welvetec.tabletremote.keyevent.BrightnessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The tablet gets keys from a phone on a Wi-Fi link over loopback.
 */
public class TabletRemoteServiceTest extends AppRig {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Waits until the manager lists a connected device, so that no key is sent before the link is
	 * up.
	 */
	private void connectPhone() {
		startTablet();
		WifiNetworkManager.i.connectDevice(new WifiNetworkDevice("phone", "127.0.0.1"));
		waitFor("link", () -> !WifiNetworkManager.i.getConnectedDevices().isEmpty());
	}

	/**
	 * Returns the first activity started after the message, polling up to 50 times with a pause
	 * between polls. Null means nothing started in that window, which is how the tests check that
	 * a key starts nothing.
	 */
	private Intent send(int... key) {
		WifiNetworkManager.i.sendMessage((byte) 20, key);
		for (int i = 0; i < 50; i++) {
			Intent started = shadowOf(app).getNextStartedActivity();
			if (started != null)
				return started;
			pause();
		}
		return null;
	}

	@Test
	public void homeKeyStartsTheHomeScreenOnKeyDownOnly() {
		connectPhone();
		Intent home = send(0, -3);
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// Neither the up of the same key nor key -4 on its down starts an activity.
		assertNull(send(1, -3));
		assertNull(send(0, -4));
	}

	@Test
	public void keysTypeIntoTheFieldWithTheirMetaState() {
		connectPhone();
		// Shift is held on both the down and the up of A, which types "A"; B comes with no meta
		// state and types "b", so the field ends as "Ab".
		WifiNetworkManager.i.sendMessage((byte) 20, new int[] {0, KeyEvent.KEYCODE_A, KeyEvent.META_SHIFT_ON});
		WifiNetworkManager.i.sendMessage((byte) 20, new int[] {1, KeyEvent.KEYCODE_A, KeyEvent.META_SHIFT_ON});
		WifiNetworkManager.i.sendMessage((byte) 20, new int[] {0, KeyEvent.KEYCODE_B});
		WifiNetworkManager.i.sendMessage((byte) 20, new int[] {1, KeyEvent.KEYCODE_B});
		waitFor("typed text", () -> field.getText().toString().equals("Ab"));
	}

	@Test
	public void brightnessKeysStartBrightnessActivityWhichStoresTheClampedLevelAndCloses() {
		connectPhone();
		Intent up = send(0, -1);
		assertEquals(BrightnessActivity.class.getName(), up.getComponent().getClassName());
		assertEquals(75f, up.getFloatExtra(BrightnessActivity.EXTRA_BRIGHTNESS_STEP, 0), 0);
		assertEquals(-75f, send(0, -2).getFloatExtra(BrightnessActivity.EXTRA_BRIGHTNESS_STEP, 0), 0);
		assertNull(send(1, -1));

		// Each row is starting level, step and expected stored level: 200+75 is clamped to 255,
		// 50-75 stops at 2, and 100+75 stays at 175.
		int[][] cases = {{200, 75, 255}, {50, -75, 2}, {100, 75, 175}};
		for (int[] c : cases) {
			Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, c[0]);
			ActivityController<BrightnessActivity> brightness = Robolectric.buildActivity(BrightnessActivity.class,
					new Intent(app, BrightnessActivity.class).putExtra(BrightnessActivity.EXTRA_BRIGHTNESS_STEP, (float) c[1])).setup();
			assertEquals(c[2], Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
			// The window brightness is the stored level over 255; for example, 175/255 is about
			// 0.686.
			assertEquals(c[2] / 255f, brightness.get().getWindow().getAttributes().screenBrightness, 0.001);
			// The activity is still open after 90 ticks and is finishing after 100, so it closes
			// itself between those counts.
			ticks(90);
			assertTrue(!brightness.get().isFinishing());
			ticks(10);
			assertTrue(brightness.get().isFinishing());
		}
	}
}
