/*
 * Sets up the first-player SNES-style layout: the face buttons use the gamepad X, B, A and Y codes
 * and are drawn as the letters x, b, a and y. init sizes the letters through the base class and
 * then centers them and scales their text.
 */
package com.welvetec.tableremote.gamepad;

import android.view.KeyEvent;

import com.welvetec.drawing.DrawingChars;

public class SnesP1GamepadInputMapping extends GamepadInputMapping{
	public SnesP1GamepadInputMapping(){
		super();
		keycode_button_up = KeyEvent.KEYCODE_BUTTON_X;
		keycode_button_down = KeyEvent.KEYCODE_BUTTON_B;
		keycode_button_right = KeyEvent.KEYCODE_BUTTON_A;
		keycode_button_left = KeyEvent.KEYCODE_BUTTON_Y;
		// Each face button is labeled with the letter of its key.
		drawing_up = new DrawingChars();
		((DrawingChars) drawing_up).chars.set("x");
		drawing_left = new DrawingChars();
		((DrawingChars) drawing_left).chars.set("y");
		drawing_right = new DrawingChars();
		((DrawingChars) drawing_right).chars.set("a");
		drawing_down = new DrawingChars();
		((DrawingChars) drawing_down).chars.set("b");
	}
	@Override
	public void init(float width, float height){
		// The base init runs first, and the centering and text sizes are set after it, once the
		// drawings are sized.
		super.init(width, height);
		drawing_up.manage_center = true;
		drawing_left.manage_center = true;
		drawing_right.manage_center = true;
		drawing_down.manage_center = true;
		((DrawingChars) drawing_up).text_size = 1.0f * width;
		((DrawingChars) drawing_left).text_size = 1.0f * width;
		((DrawingChars) drawing_right).text_size = 1.0f * width;
		((DrawingChars) drawing_down).text_size = 1.0f * width;
	}
}
