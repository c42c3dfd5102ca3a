/*
 * Holds the key codes and on-screen shapes for one gamepad layout, and picks a subclass from a
 * one-byte layout id. Subclasses overwrite the public key-code fields in their constructors and
 * assign the four face-button drawings, which init then sizes. Every field is public and mutable,
 * so callers read the bindings straight from the instance.
 */
package com.welvetec.tableremote.gamepad;

import android.view.KeyEvent;

import com.welvetec.drawing.Drawing;

public abstract class GamepadInputMapping {
	/**
	 * Layout ids passed to createInstance; the stored preference defaults to 0, which selects the
	 * Xperia Play layout.
	 */
	public final static byte INPUT_XPERIA_PLAY = 0x00;
    public final static byte INPUT_SNES_P1 = 0x01;
    public final static byte INPUT_SNES_P2 = 0x02;
    public final static byte INPUT_GTAIII = 0x03;

    /**
     * Meta values stay 0 unless a subclass sets them.
     */
    public int meta_button_up;
    public int meta_button_down;
    public int meta_button_right;
    public int meta_button_left;

    /**
     * The base class never sets these face-button codes, so they are 0 until a subclass assigns
     * them.
     */
    public int keycode_button_up;
    public int keycode_button_down;
    public int keycode_button_right;
    public int keycode_button_left;

    /**
     * The directional pad, Select, Start and shoulder buttons default to the standard gamepad key
     * codes, and subclasses override only the ones that differ.
     */
    public int keycode_up = KeyEvent.KEYCODE_DPAD_UP;
    public int keycode_down = KeyEvent.KEYCODE_DPAD_DOWN;
    public int keycode_right = KeyEvent.KEYCODE_DPAD_RIGHT;
    public int keycode_left = KeyEvent.KEYCODE_DPAD_LEFT;

    public int keycode_select = KeyEvent.KEYCODE_BUTTON_SELECT;
    public int keycode_start = KeyEvent.KEYCODE_BUTTON_START;

    public int keycode_button_l1 = KeyEvent.KEYCODE_BUTTON_L1;
    public int keycode_button_r1 = KeyEvent.KEYCODE_BUTTON_R1;

    public Drawing drawing_up;
    public Drawing drawing_left;
    public Drawing drawing_right;
    public Drawing drawing_down;
	
	/**
	 * All four drawings must already be assigned, which every subclass does in its constructor, or
	 * this call throws.
	 */
	public void init(float width, float height){
		drawing_up.init(width, height);
		drawing_down.init(width, height);
		drawing_right.init(width, height);
		drawing_left.init(width, height);
	}
	/**
	 * Any id other than 0 to 3 leaves the result null, so callers must handle a null layout.
	 */
	public static GamepadInputMapping createInstance(byte input){
		GamepadInputMapping gamepadInputMapping = null;

        switch(input){
            case INPUT_XPERIA_PLAY :		gamepadInputMapping = new XperiaPlayGamepadInputMapping();
                break;
            case INPUT_SNES_P1 :			gamepadInputMapping = new SnesP1GamepadInputMapping();
                break;
            case INPUT_SNES_P2 :			gamepadInputMapping = new SnesP2GamepadInputMapping();
                break;
            case INPUT_GTAIII :			gamepadInputMapping = new GTAIIIGamepadInputMapping();
        }

        return gamepadInputMapping;
	}
}
