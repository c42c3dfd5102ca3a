/*
 * Tests the phone's screens: the main menu (layer 0) and its art, and the setup (3), connection
 * (1), remote (5), gamepad (6), settings (4) and mapping (7) screens. Buttons are found by their
 * text, tapped through AppRig, and given time to slide with ticks; results are read from
 * Section.current_layer, unit positions, check boxes, started intents, window flags and the
 * preferences. Section.current_layer, Wallpaper.COLOR and the preference singleton are static, so
 * each test reads the state its own taps produced. One test swaps in a counting shadow for the
 * input method manager.
 */
package com.welvetec.tabletremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;


import com.welvetec.game.unit.Cannon;
import com.welvetec.game.unit.Cog;
import com.welvetec.game.unit.Unit;
import com.welvetec.game.unit.Wallpaper;
import com.welvetec.game.unit.Wrench;
import com.welvetec.game.unit.button.Button;
import com.welvetec.game.unit.button.CheckBox;
import com.welvetec.network.bluetooth.BluetoothManager;
import com.welvetec.network.wifi.WifiNetworkManager;
import com.welvetec.tabletremote.section.Section;
import com.welvetec.tabletremote.section.SettingsSection;
import com.welvetec.tabletremote.unit.MiniRemote;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhoneScreensTest extends AppRig {
	/**
	 * The Robolectric application, whose shadow records the activities the screens start.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Boxes come back in the layer's unit order, and the tests index them by that order.
	 */
	private List<CheckBox> boxes(int layer) {
		List<CheckBox> boxes = new ArrayList<>();
		for (Unit unit : view.game.layers[layer].units)
			if (unit instanceof CheckBox)
				boxes.add((CheckBox) unit);
		return boxes;
	}

	/**
	 * Taps a button on whichever layer is shown and waits the 30 ticks a screen takes to slide in.
	 */
	private void show(String text) {
		tap(button(Section.current_layer, text));
		ticks(30);
	}

	@Test
	public void startsOnTheMainMenuOverTheWallpaperWithItsArtTurning() {
		startPhone();
		assertEquals(0, Section.current_layer);
		// Only the shown layer takes touches.
		assertTrue(view.game.layers[0].touchable);
		// The first unit of layer 99 is the wallpaper.
		assertTrue(view.game.layers[99].units.get(0) instanceof Wallpaper);
		Wrench wrench = (Wrench) button(0, "setup").drawings.get(0);
		Cog cog = (Cog) button(0, "settings").drawings.get(0);
		float cog_degrees = cog.degrees;
		float wrench_degrees = wrench.degrees;
		ticks(100);
		// 100 ticks turn the wrench by 50 degrees, half a degree per tick.
		assertEquals(wrench_degrees + 50, wrench.degrees, 1);
		// The cog only has to have turned by more than a degree.
		assertNotEquals(cog_degrees, cog.degrees, 1);

		// Drawing into a bitmap-backed canvas lets Robolectric's legacy canvas shadow record each
		// text drawn.
		Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		ShadowLegacyCanvas drawn = (ShadowLegacyCanvas) shadowOf(canvas);
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < drawn.getTextHistoryCount(); i++)
			texts.add(drawn.getDrawnTextEvent(i).text);
		// The drawn texts must include the two title lines and the four button labels.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("tablet remote", "crafted by brightleaf", "setup", "connection", "remote", "settings")));
		// The seventh unit of the menu is the cannon.
		assertTrue(view.game.layers[0].units.get(6) instanceof Cannon);
	}

	@Test
	public void miniRemoteSwapsItsFacesAndTheCannonShowsTheStoreButton() {
		startPhone();
		MiniRemote mini = (MiniRemote) button(0, "remote").drawings.get(0);
		Unit remote_face = (Unit) mini.drawings.get(0);
		Unit gamepad_face = (Unit) mini.drawings.get(mini.drawings.size() - 1);
		assertTrue(!remote_face.isHidden() && gamepad_face.isHidden());
		// After 500 ticks the mini remote has turned to -90 degrees and shows its gamepad face
		// instead of its remote face.
		ticks(500);
		assertEquals(-90, mini.degrees, 0.01);
		assertTrue(remote_face.isHidden() && !gamepad_face.isHidden());

		Cannon cannon = (Cannon) view.game.layers[0].units.get(6);
		tap(cannon);
		// Tapping the cannon leaves it with one drawing.
		assertEquals(1, cannon.drawings.size());
		ticks(30);
		List<Unit> menu = view.game.layers[0].units;
		// After the cannon's 30 ticks, the last unit on the menu is the store button, which starts
		// a view intent.
		tap(menu.get(menu.size() - 1));
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market.android.com", store.getData().getHost());
	}

	@Test
	public void eachMainMenuButtonShowsItsScreenAndBackReturns() {
		startPhone();
		String[] names = {"setup", "connection", "remote", "settings"};
		// Each button's screen layer, in the order of names: setup 3, connection 1, remote 5,
		// settings 4.
		int[] layers = {3, 1, 5, 4};
		for (int i = 0; i < names.length; i++) {
			Button button = button(0, names[i]);
			float home_x = button.x;
			tap(button);
			// The layer switches at the tap, before any tick, and the menu stops taking touches at
			// once.
			assertEquals(layers[i], Section.current_layer);
			assertFalse(view.game.layers[0].touchable);
			ticks(30);
			assertTrue(button.isHidden());
			// After 30 ticks the button has slid left by more than the focus width and is hidden.
			assertTrue(button.x < home_x - view.game.world.focus_width);
			assertTrue(view.game.layers[layers[i]].touchable);
			key(KeyEvent.KEYCODE_BACK);
			// Back returns to layer 0 at once; the button is back at its home x 30 ticks later.
			assertEquals(0, Section.current_layer);
			ticks(30);
			assertEquals(home_x, button.x, 0.01);
		}
		show("settings");
		show("gamepad input mapping");
		// The mapping screen is reached from settings, and back returns there (layer 4), not to
		// the menu.
		assertEquals(7, Section.current_layer);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(4, Section.current_layer);
	}

	/**
	 * Robolectric's input method manager, telling whether the picker was asked for.
	 */
	@Implements(InputMethodManager.class)
	public static class PickerShadow extends ShadowInputMethodManager {
		/**
		 * Counts calls to showInputMethodPicker; the test expects two.
		 */
		static int pickers = 0;

		@Implementation
		protected void showInputMethodPicker() {
			// Replaces the picker with a counter, so no picker is shown.
			pickers++;
		}
	}

	@Test
	@Config(shadows = PickerShadow.class)
	public void setupOpensTheInputMethodScreensAndItsBoxesFollowTheSystem() {
		startPhone();
		show("setup");
		List<CheckBox> boxes = boxes(3);
		tap(button(3, "1) Enable tablet remote\n in the settings"));
		// The first step's button and its box both open the input method settings.
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
		tap(boxes.get(0));
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
		tap(button(3, "2) Change the input method\nfor tablet remote"));
		tap(boxes.get(1));
		// The second step's button and its box each ask for the picker, so two calls in all.
		assertEquals(2, PickerShadow.pickers);
		ticks(100);
		// Neither box is checked while the system has not enabled or chosen this input method.
		assertFalse(boxes.get(0).check || boxes.get(1).check);

		InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
		shadowOf(imm).setEnabledInputMethodInfoList(Arrays.asList(
				new InputMethodInfo("com.welvetec.tabletremote", TabletRemoteService.class.getName(), "Tablet Remote", null)));
		// Enabling this input method and making it the default checks both boxes within 100 ticks,
		// without any tap.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, TabletRemoteService.ID);
		ticks(100);
		assertTrue(boxes.get(0).check && boxes.get(1).check);
	}

	@Test
	public void settingsToggleTheirPreferencesApplyThemAndTheBoxesFollow() {
		startPhone();
		show("settings");
		// The label shows the first mapping's name before any mapping is chosen.
		assertEquals("xperia", mappingLabel());
		int flags = phone.get().getWindow().getAttributes().flags;
		// Keep screen on is set on the window by default.
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		tap(button(4, "Hide status bar"));
		// The screens are rebuilt: the new ones slide in
		ticks(30);
		// Button lookups run after each toggle because the toggles rebuild the screens.
		tap(button(4, "Keep screen on"));
		Button old_dark = button(4, "Dark background");
		tap(old_dark);
		assertTrue(TabletRemotePreference.i.getHideStatusBar());
		assertFalse(TabletRemotePreference.i.getKeepScreenOn());
		assertTrue(TabletRemotePreference.i.getDarkBackGround());
		flags = phone.get().getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The dark background setting turns the wallpaper colour black at once.
		assertEquals(Color.BLACK, Wallpaper.COLOR);
		// The toggle rebuilt the settings screen, so its button is a new object.
		assertNotSame(old_dark, button(4, "Dark background"));

		ticks(50);
		List<CheckBox> boxes = boxes(4);
		// After 50 ticks the boxes follow the three preferences: hide status bar on, keep screen
		// on off, dark background on.
		assertTrue(boxes.get(0).check && !boxes.get(1).check && boxes.get(2).check);
		tap(boxes.get(2));
		// Turning dark background off restores the blue wallpaper, rgb(0, 102, 250).
		assertEquals(Color.rgb(0, 102, 250), Wallpaper.COLOR);
	}

	private String mappingLabel() {
		// The mapping label is held in a static field of the settings section.
		return SettingsSection.etqGamepadInputMapping.text.chars.toString();
	}

	@Test
	public void mappingScreenStoresTheTouchedModeAndChecksOnlyItsBox() {
		startPhone();
		show("settings");
		show("gamepad input mapping");
		String[] modes = {"xperia play", "snes player 1", "snes player 2", "GTA III"};
		String[] labels = {"xperia", "snes p1", "snes p2", "GTA III"};
		// Modes are tried from 3 down to 0, so each pass moves away from the one stored before.
		for (int mode = 3; mode >= 0; mode--) {
			tap(button(7, modes[mode]));
			assertEquals(mode, TabletRemotePreference.i.getGamepadInputMapping());
			ticks(50);
			List<CheckBox> boxes = boxes(7);
			for (int i = 0; i < 4; i++)
				assertEquals(i == mode, boxes.get(i).check);
			key(KeyEvent.KEYCODE_BACK);
			// Back shows the settings screen with the chosen mode's short label.
			assertEquals(labels[mode], mappingLabel());
			show("gamepad input mapping");
		}
		// Tapping a box stores its mode as a tap on its button does.
		tap(boxes(7).get(1));
		assertEquals(1, TabletRemotePreference.i.getGamepadInputMapping());
	}

	@Test
	public void turningThePhoneSwapsRemoteAndGamepadAndRebuildsTheScreens() {
		startPhone();
		show("remote");
		assertEquals(5, Section.current_layer);
		Unit title = view.game.layers[0].units.get(0);
		// Listener count on both links before the turns, compared after the screens are rebuilt.
		int listeners = BluetoothManager.i.message_listeners.size() + WifiNetworkManager.i.message_listeners.size();
		turn(Configuration.ORIENTATION_LANDSCAPE);
		// Turning the phone moves the remote screen (5) to the gamepad screen (6) and rebuilds the
		// menu, so its title is a new unit.
		assertEquals(6, Section.current_layer);
		assertNotSame(title, view.game.layers[0].units.get(0));
		ticks(30);
		// The pad stands at its place, turned to read upright on the turned screen
		Unit pad = view.game.layers[6].units.get(0);
		// The pad stands a quarter of the focus height down and is turned 90 degrees.
		assertEquals(view.game.world.focus_height * 0.25f, pad.y, 0.01);
		assertEquals(90, pad.degrees, 0.01);
		assertTrue(view.game.layers[6].touchable);

		turn(Configuration.ORIENTATION_PORTRAIT);
		assertEquals(5, Section.current_layer);
		ticks(30);
		Unit enter = view.game.layers[5].units.get(0);
		// Upright again, the enter button is centred at half the focus width with no turn.
		assertEquals(view.game.world.focus_width / 2, enter.x, 0.01);
		assertEquals(0, enter.degrees, 0.01);
		// Each rebuilt connection screen takes the old one's place on the links
		assertEquals(listeners, BluetoothManager.i.message_listeners.size() + WifiNetworkManager.i.message_listeners.size());
	}
}
