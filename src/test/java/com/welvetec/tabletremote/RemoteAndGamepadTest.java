/*
 * Tests that touches on the remote (portrait, layer 5) and on the gamepad (landscape, layer 6)
 * reach both fake tablets. Keys are compared through assertKeys, which waits until both links got
 * the same list of "[action, keycode(, meta)]" strings and then clears both lists. Units are
 * picked by their index in the shown layer, so the tests depend on that layer's unit order.
 */
package com.welvetec.tabletremote;

import static android.view.KeyEvent.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.welvetec.drawing.DrawingChars;
import com.welvetec.drawing.DrawingTriangle;
import com.welvetec.game.GameMath;
import com.welvetec.game.control.QuadraButton;
import com.welvetec.game.unit.Unit;
import com.welvetec.tabletremote.section.Section;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Touches on the remote (portrait) and the gamepad (landscape) send message 20 over both links.
 */
public class RemoteAndGamepadTest extends AppRig {
	/**
	 * Picks a unit by its index in the shown layer.
	 */
	private Unit unit(int index) {
		return view.game.layers[Section.current_layer].units.get(index);
	}

	/**
	 * Held sideways, the main menu's remote button shows the gamepad (6); upright, the remote (5).
	 */
	private void showRemote(boolean landscape) throws Exception {
		// The qualifier has to be set before the activity starts so that it starts turned.
		if (landscape)
			RuntimeEnvironment.setQualifiers("+land");
		startPhone();
		// Peer id 7 differs from the phone's own id, so both links stay up.
		connectTablets(7);
		tap(button(0, "remote"));
		ticks(30);
		assertEquals(landscape ? 6 : 5, Section.current_layer);
	}

	@Test
	public void remoteKeysSendPressAndReleaseAndAbcTogglesTheKeyboard() throws Exception {
		showRemote(false);
		// The codes of units 0 to 9, in unit order, including the negative ones as listed.
		int[] keys = {KEYCODE_ENTER, KEYCODE_MEDIA_PREVIOUS, KEYCODE_MEDIA_REWIND, KEYCODE_MEDIA_PLAY_PAUSE, KEYCODE_MEDIA_FAST_FORWARD,
				KEYCODE_MEDIA_NEXT, KEYCODE_BACK, -3, KEYCODE_MENU, KEYCODE_SEARCH};
		for (int i = 0; i < keys.length; i++) {
			// Each tap sends a key down (0) and then a key up (1) on both links.
			tap(unit(i));
			assertKeys("[0, " + keys[i] + "]", "[1, " + keys[i] + "]");
		}
		// The pad's arcs, from the enter button outwards
		int[] arcs = {KEYCODE_DPAD_DOWN, KEYCODE_DPAD_UP, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_RIGHT};
		// For each arc, the angle it is pressed at: 90 for the first gives (arc.x, arc.y + 110),
		// with units 13 to 16 taken in arcs' order.
		int[] angles = {90, 270, 180, 0};
		for (int i = 0; i < arcs.length; i++) {
			Unit arc = unit(13 + i);
			press(new float[] {arc.x + 110 * GameMath.cos(angles[i]), arc.y + 110 * GameMath.sin(angles[i])});
			assertKeys("[0, " + arcs[i] + "]", "[1, " + arcs[i] + "]");
		}

		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		boolean shown = shadowOf(imm).isSoftInputVisible();
		// Unit 10 toggles the soft keyboard; a second tap restores what was shown before.
		tap(unit(10));
		assertNotEquals(shown, shadowOf(imm).isSoftInputVisible());
		tap(unit(10));
		assertEquals(shown, shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void slidersSendAKeyPairEveryElevenTicksOfDragUpOrDown() throws Exception {
		showRemote(false);
		// Each row is a slider's unit index, then the code sent dragging up, then the code sent
		// dragging down.
		int[][] sliders = {{11, KEYCODE_VOLUME_UP, KEYCODE_VOLUME_DOWN}, {12, -1, -2}};
		for (int[] slider : sliders) {
			Unit unit = unit(slider[0]);
			// Eleven moves of -3 drag 33 units up from the slider's centre and send the first code
			// once.
			drag(unit, unit.x, -3);
			assertKeys("[0, " + slider[1] + "]", "[1, " + slider[1] + "]");
			// The finger keeps the slider when it leaves it
			drag(unit, unit.x + unit.width, 3);
			assertKeys("[0, " + slider[2] + "]", "[1, " + slider[2] + "]");
		}
	}

	/**
	 * Down on the slider's centre, then eleven moves of dy a tick along x, then up.
	 */
	private void drag(Unit slider, float x, float dy) {
		// y accumulates: after eleven moves it stands at slider.y + 11 * dy, for example 33 above
		// the centre for dy -3.
		float y = slider.y;
		finger(MotionEvent.ACTION_DOWN, slider.x, y);
		for (int i = 0; i < 11; i++) {
			finger(MotionEvent.ACTION_MOVE, x, y += dy);
			// One tick per move lets the slider read each step.
			ticks(1);
		}
		finger(MotionEvent.ACTION_UP, x, y);
		ticks(1);
	}

	@Test
	public void starPadPressesAndReleasesByGroupsDiagonalsPressingTwo() throws Exception {
		TabletRemotePreference.i.init(RuntimeEnvironment.getApplication());
		// Mapping 2 gives the star pad the w, a, s, d keys.
		TabletRemotePreference.i.setGamepadInputMapping((byte) 2);
		showRemote(true);
		Unit pad = unit(0);
		// Points a quarter of the pad's width out, in the pad's own turned frame.
		float r = pad.width / 4;
		float[] up = at(pad, 0, -r);
		float[] up_right = at(pad, r, -r);
		float[] down_right = at(pad, r, r);
		finger(MotionEvent.ACTION_DOWN, up[0], up[1]);
		assertKeys("[0, " + KEYCODE_W + "]");
		finger(MotionEvent.ACTION_MOVE, up_right[0], up_right[1]);
		// Moving to the up-right diagonal adds d while w stays pressed.
		assertKeys("[0, " + KEYCODE_D + "]");
		finger(MotionEvent.ACTION_MOVE, down_right[0], down_right[1]);
		// Moving to down-right releases w and presses s, keeping d.
		assertKeys("[1, " + KEYCODE_W + "]", "[0, " + KEYCODE_S + "]");
		finger(MotionEvent.ACTION_UP, down_right[0], down_right[1]);
		// Lifting the finger releases d and then s.
		assertKeys("[1, " + KEYCODE_D + "]", "[1, " + KEYCODE_S + "]");
	}

	@Test
	public void quadraSendsItsButtonsWithMetaStateAndShowsTheMappingsDrawings() throws Exception {
		showRemote(true);
		QuadraButton quadra = (QuadraButton) unit(1);
		assertTrue(quadra.drawing_up instanceof DrawingTriangle);
		float third = quadra.width / 3;
		// Points a third of the button's width up and right of its centre.
		float[] up = at(quadra, 0, -third);
		float[] right = at(quadra, third, 0);
		fingers(MotionEvent.ACTION_DOWN, up);
		assertEquals(1, quadra.state);
		fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), up, right);
		// With both fingers down the state is 3; up alone gives 1, so right adds 2.
		assertEquals(3, quadra.state);
		// Up sends one button with meta 0; right sends another with meta 2.
		assertKeys("[0, " + KEYCODE_BUTTON_X + ", 0]", "[0, " + KEYCODE_BACK + ", 2]");
		fingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), up, right);
		assertEquals(1, quadra.state);
		fingers(MotionEvent.ACTION_UP, up);
		assertEquals(0, quadra.state);
		// The second finger's key is released first, then the first finger's.
		assertKeys("[1, " + KEYCODE_BACK + ", 2]", "[1, " + KEYCODE_BUTTON_X + ", 0]");

		String[] names = {"start", "select", "L", "R"};
		int[] codes = {KEYCODE_BUTTON_START, KEYCODE_BUTTON_SELECT, KEYCODE_BUTTON_L1, KEYCODE_BUTTON_R1};
		for (int i = 0; i < names.length; i++) {
			tap(button(6, names[i]));
			assertKeys("[0, " + codes[i] + "]", "[1, " + codes[i] + "]");
		}
		// Hit tests follow the turn: beside start, inside its box as it stood upright
		press(at(button(6, "start"), 0, -button(6, "start").width * 0.4f));
		for (int i = 0; i < 10; i++)
			pause();
		assertTrue(wifi_keys.isEmpty());

		// With mapping 1, the quadra button draws letters instead of shapes once the gamepad
		// screen is shown again.
		TabletRemotePreference.i.setGamepadInputMapping((byte) 1);
		key(KEYCODE_BACK);
		ticks(30);
		tap(button(0, "remote"));
		List<String> letters = List.of(((DrawingChars) quadra.drawing_up).chars.toString(), ((DrawingChars) quadra.drawing_right).chars.toString(),
				((DrawingChars) quadra.drawing_down).chars.toString(), ((DrawingChars) quadra.drawing_left).chars.toString());
		// The letters read up, right, down and left.
		assertEquals(List.of("x", "a", "b", "y"), letters);
	}
}
