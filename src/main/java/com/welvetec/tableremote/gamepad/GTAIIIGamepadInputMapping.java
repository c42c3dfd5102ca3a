/*
 * Maps a gamepad layout onto key codes and shapes, with the face buttons on number keys, Back and
 * Enter, and each button drawn as a triangle, square, circle or cross. The constructor only
 * creates the shapes, so init must run before they are drawn; init then sizes the shapes.
 */
package com.welvetec.tableremote.gamepad;

import android.view.KeyEvent;

import com.welvetec.drawing.DrawingCross;
import com.welvetec.drawing.DrawingTriangle;
import com.welvetec.game.unit.Circle;
import com.welvetec.game.unit.Rectangle;
import com.welvetec.game.unit.Unit;

public class GTAIIIGamepadInputMapping extends GamepadInputMapping{
	public GTAIIIGamepadInputMapping(){
		super();
		keycode_button_up = KeyEvent.KEYCODE_4;
		keycode_button_down = KeyEvent.KEYCODE_3;
		keycode_button_right = KeyEvent.KEYCODE_BACK;
		keycode_button_left = KeyEvent.KEYCODE_2;
		// Only the right face button, which is bound to Back, gets a nonzero meta value; the other
		// three keep the base class default of 0.
		meta_button_right = 2;
		
        keycode_select = KeyEvent.KEYCODE_5;
        keycode_start = KeyEvent.KEYCODE_ENTER;
    	
        keycode_button_l1 =KeyEvent.KEYCODE_6;
        keycode_button_r1 =KeyEvent.KEYCODE_8;
		
		drawing_up = new DrawingTriangle();
		drawing_left = new Rectangle();
		drawing_right = new Circle();
		drawing_down = new DrawingCross();
	}	
	@Override
	public void init(float width, float height){
		// The triangle is sized 30% larger than the given box, so for 40 x 40 it gets 52 x 52.
		drawing_up.init(1.3f * width, 1.3f * height);
		
		// The circle and square are initialized through Unit with a 0,0 origin, and the circle is
		// 15% larger, so 40 becomes 46.
		drawing_down.init(width, height);
		((Unit) drawing_right).init(0, 0, 1.15f * width, 1.15f * height);
		((Unit) drawing_left).init(0, 0, width, height);
	}
}
