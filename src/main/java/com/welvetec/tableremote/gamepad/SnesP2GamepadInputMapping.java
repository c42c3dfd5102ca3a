/*
 * Gives the second player keyboard keys so both players can share one receiver. It keeps the first
 * player's letter drawings and init, and replaces only the key codes.
 */
package com.welvetec.tableremote.gamepad;

import android.view.KeyEvent;

public class SnesP2GamepadInputMapping extends SnesP1GamepadInputMapping{
	public SnesP2GamepadInputMapping(){
		super();
		// The W, S, D and A keys stand in for the directional pad.
		keycode_up = KeyEvent.KEYCODE_W;
    	keycode_down = KeyEvent.KEYCODE_S;
    	keycode_right = KeyEvent.KEYCODE_D;
    	keycode_left = KeyEvent.KEYCODE_A;

    	// The letter drawings stay x, b, a and y, but the bottom and right buttons now send the 1
    	// and 2 keys.
    	keycode_button_up = KeyEvent.KEYCODE_X;
		keycode_button_down = KeyEvent.KEYCODE_1;
		keycode_button_right = KeyEvent.KEYCODE_2;
		keycode_button_left = KeyEvent.KEYCODE_Y;

        keycode_select = KeyEvent.KEYCODE_BUTTON_C;
        keycode_start = KeyEvent.KEYCODE_BUTTON_Z;

        // The L1 and R1 slots are bound to L2 and R2, so they don't clash with player one's
        // shoulder buttons.
        keycode_button_l1 =KeyEvent.KEYCODE_BUTTON_L2;
        keycode_button_r1 =KeyEvent.KEYCODE_BUTTON_R2;
	}
}
