/*
 * Builds every unit of the remote-control screen on the remote layer. The layout has a central
 * enter button inside a four-way directional keypad, two rows of five media and system buttons
 * below it, and vertical gesture strips for volume and brightness at the left and right edges.
 * Most buttons get a listener bound to an Android key code, or to a pair of codes for the strips,
 * registered as both touch and tick listener. Sizes and positions are fractions of
 * game.world.focus_width and focus_height. Each unit gets an orientation tick listener with a
 * second position.
 */
package com.welvetec.tabletremote.section;

import android.graphics.Color;
import android.graphics.Paint.Style;
import android.view.KeyEvent;

import com.welvetec.drawing.Drawing;
import com.welvetec.drawing.DrawingBack;
import com.welvetec.drawing.DrawingBrightnessUp;
import com.welvetec.drawing.DrawingChars;
import com.welvetec.drawing.DrawingFastFoward;
import com.welvetec.drawing.DrawingHome;
import com.welvetec.drawing.DrawingMenu;
import com.welvetec.drawing.DrawingNextTrack;
import com.welvetec.drawing.DrawingPlayPause;
import com.welvetec.drawing.DrawingPreviousTrack;
import com.welvetec.drawing.DrawingRewind;
import com.welvetec.drawing.DrawingSearch;
import com.welvetec.drawing.DrawingTriangle;
import com.welvetec.drawing.DrawingVolumeUp;
import com.welvetec.game.Game;
import com.welvetec.game.listener.OrientationUnitTickListener;
import com.welvetec.game.unit.Unit;
import com.welvetec.game.unit.Wallpaper;
import com.welvetec.game.unit.button.CircleButton;
import com.welvetec.game.utility.Chars;
import com.welvetec.tabletremote.keyevent.KeycodeCollection;
import com.welvetec.tabletremote.unit.ABCButtonTouchListenener;
import com.welvetec.tabletremote.unit.DirectionalButton;
import com.welvetec.tabletremote.unit.GestureButtonTickTouchListener;
import com.welvetec.tabletremote.unit.GestureVerticalButton;
import com.welvetec.tabletremote.unit.RemoteButtonTickTouchListener;

public class RemoteSection extends Section {
	private static final long serialVersionUID = -994342891344715781L;

	@Override
	protected void createUnits(Game game) {
		// m is a margin: it is taken out of the width before the button rows are split into five
		// slots, and it is the offset that pushes each directional button away from the keypad
		// centre.
		float m = 10;

		CircleButton enterButton = new CircleButton();
		RemoteButtonTickTouchListener event_enter = new RemoteButtonTickTouchListener(KeyEvent.KEYCODE_ENTER);
		enterButton.touch_listeners.add(event_enter);
		enterButton.tick_listeners.add(event_enter);
		// Enter sits at the keypad centre, half the width across and 37.5% down, with a diameter
		// of 18% of the width. For a focus width of 1000 that is 180, and every icon below is
		// sized from it.
		enterButton.init(game.world.focus_width / 2, game.world.focus_height *0.375f, game.world.focus_width * 0.18f, game.world.focus_width * 0.18f);
		enterButton.color = Color.WHITE;
		enterButton.style = Style.STROKE;
		enterButton.stroke_width = 2;
		enterButton.stroke_color = Wallpaper.COLOR2;

		DrawingChars drawingEnter = new DrawingChars();
		drawingEnter.chars = new Chars();
		drawingEnter.chars.add("enter");
		drawingEnter.text_size = game.world.focus_width * 0.03f;
		drawingEnter.color = Color.WHITE;
		drawingEnter.manage_center = true;
		enterButton.drawings.add(drawingEnter);
		game.addUnit(enterButton,LAYER_REMOTE);

		// Five equal slots across the width minus the margin; with focus width 1000 and m 10 each
		// slot is 198 wide.
		float button_gap = (game.world.focus_width - m) / 5;
		
		// Rows and columns line up with the drawings table below, so keycodes[i][j] and
		// drawings[i][j] belong to the same button.
		int[][] keycodes = new int[][] {
				{KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, KeyEvent.KEYCODE_MEDIA_NEXT},
				{KeyEvent.KEYCODE_BACK, KeycodeCollection.KEYCODE_HOME, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_SEARCH, KeyEvent.KEYCODE_NOTIFICATION}
		};
		
		DrawingNextTrack drawingNextTrack = new DrawingNextTrack();
		drawingNextTrack.color = Color.WHITE;
		drawingNextTrack.style = Style.FILL;
		drawingNextTrack.stroke_width = 2;
		drawingNextTrack.manage_center = true;
		// The icon box is half the enter button wide and a quarter high, for example 90 by 45 when
		// the enter button is 180. The other icons copy this style and size, and only back, home
		// and search call init again for their own proportions.
		drawingNextTrack.init(enterButton.width*0.5f, enterButton.width*0.25f);
		
		DrawingPreviousTrack drawingPreviousTrack = new DrawingPreviousTrack();
		drawingPreviousTrack.copy(drawingNextTrack);

		DrawingFastFoward drawingFastFoward = new DrawingFastFoward();
		drawingFastFoward.copy(drawingNextTrack);
		
		DrawingRewind drawingRewind = new DrawingRewind();
		drawingRewind.copy(drawingNextTrack);

		DrawingPlayPause drawingPlayPause = new DrawingPlayPause();
		drawingPlayPause.copy(drawingNextTrack);

		DrawingBack drawingBack = new DrawingBack();
		drawingBack.copy(drawingNextTrack);
		drawingBack.init(enterButton.width*0.375f, enterButton.width*0.25f);
		
		DrawingHome drawingHome = new DrawingHome();
		drawingHome.copy(drawingNextTrack);
		drawingHome.init(enterButton.width*0.4f, enterButton.width*0.2775f);

		DrawingMenu drawingMenu = new DrawingMenu();
		drawingMenu.copy(drawingNextTrack);

		DrawingSearch drawingSearch = new DrawingSearch();
		drawingSearch.copy(drawingNextTrack);
		drawingSearch.style = Style.STROKE;
		drawingSearch.init(enterButton.width*0.35f, enterButton.width*0.35f);

		DrawingChars drawingABC = new DrawingChars();
		drawingABC.copy(drawingEnter);
		drawingABC.chars.set("abc");

		Drawing[][] drawings = new Drawing[][] {
				{drawingPreviousTrack, drawingRewind, drawingPlayPause, drawingFastFoward, drawingNextTrack},
				{drawingBack, drawingHome, drawingMenu, drawingSearch, drawingABC}
		};
		
		// Two rows of five; each button copies the enter button's look and size before its own
		// listener and icon are attached.
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 5; j++) {
				CircleButton button = new CircleButton();
				button.copy(enterButton);
				
				// bouton abc
				if (i == 1 && j == 4) {
					// This slot gets only a touch listener, with no tick listener and no key code
					// from the table.
					button.touch_listeners.add(new ABCButtonTouchListenener());
				}
				else {
					RemoteButtonTickTouchListener event = new RemoteButtonTickTouchListener(keycodes[i][j]);
					button.touch_listeners.add(event);
					button.tick_listeners.add(event);
				}

				button.drawings.add(drawings[i][j]);
				// The slot centre is half the margin plus j and a half slots: with slot 198 and m
				// 10, j = 0 gives x 104 and j = 4 gives x 896. The second row sits 1.1 slots below
				// the first, which is at 72.5% of the height.
				float x = m/2 + button_gap*(j+0.5f);
				button.init(x, game.world.focus_height * 0.725f + i*button_gap*1.1f, button.width, button.height);
				game.addUnit(button,LAYER_REMOTE);
			}
	
		GestureVerticalButton volumeButton = new GestureVerticalButton();
		// Both codes of one gesture pair go to a single listener, which serves as both touch and
		// tick listener.
		GestureButtonTickTouchListener event_volume = new GestureButtonTickTouchListener(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN);
		volumeButton.touch_listeners.add(event_volume);
		volumeButton.tick_listeners.add(event_volume);
		// The strip is 12.5% of the width wide and 35% of the height tall, centred 5% across and
		// level with the enter button.
		volumeButton.init(game.world.focus_width * 0.05f, game.world.focus_height * 0.375f, game.world.focus_width * 0.125f, game.world.focus_height * 0.35f);
		volumeButton.color = Color.WHITE;
		volumeButton.style = Style.FILL;
		volumeButton.radius = game.world.focus_width * 0.01f;

		DrawingVolumeUp drawingVolumeUp = new DrawingVolumeUp();
		drawingVolumeUp.copy(volumeButton);
		drawingVolumeUp.manage_center = true;
		drawingVolumeUp.init(game.world.focus_width * 0.06f,game.world.focus_width * 0.06f);
		volumeButton.drawings.add(drawingVolumeUp);
		
		game.addUnit(volumeButton,LAYER_REMOTE);

		GestureVerticalButton brightnessButton = new GestureVerticalButton();
		GestureButtonTickTouchListener event_brightness = new GestureButtonTickTouchListener(KeycodeCollection.KEYCODE_BRIGHTNESS_UP, KeycodeCollection.KEYCODE_BRIGHTNESS_DOWN);
		brightnessButton.touch_listeners.add(event_brightness);
		brightnessButton.tick_listeners.add(event_brightness);
		brightnessButton.copy(volumeButton);
		// After the copy, the y, width and height read here are the volume strip's, so only x
		// changes, to 95% across, mirroring the strip on the right edge.
		brightnessButton.init(game.world.focus_width * 0.95f, brightnessButton.y, brightnessButton.width, brightnessButton.height);
		
		DrawingBrightnessUp drawingBrightnessUp = new DrawingBrightnessUp();
		drawingBrightnessUp.copy(drawingVolumeUp);
		brightnessButton.drawings.add(drawingBrightnessUp);
		
		game.addUnit(brightnessButton,LAYER_REMOTE);

		// count is read once, after the brightness strip and before the keypad is added. The loop
		// therefore covers only units already on the remote layer and hands each its own current
		// position, leaving the four directional buttons out.
		int count = game.layers[LAYER_REMOTE].units.size();
		for (int i = 0; i < count; i++) {
			Unit unit = game.layers[LAYER_REMOTE].units.get(i);
			unit.tick_listeners.add(new OrientationUnitTickListener(unit, game, unit.x, unit.y));
		}

		// navigation keypad
		DirectionalButton button_down = new DirectionalButton();

		RemoteButtonTickTouchListener event_down = new RemoteButtonTickTouchListener(KeyEvent.KEYCODE_DPAD_DOWN);
		button_down.touch_listeners.add(event_down);
		button_down.tick_listeners.add(event_down);
		
		button_down.color = Color.WHITE;
		button_down.style = Style.STROKE;
		button_down.stroke_width = 2;
		button_down.stroke_color = Color.WHITE;
		// The down button sits m below the keypad centre, 20% of the width across; the other three
		// copy its look and size and shift by m in their own direction.
		button_down.init(game.world.focus_width / 2, game.world.focus_height * 0.375f + m, game.world.focus_width * 0.2f, game.world.focus_width * 0.2f);
		// The listener gets the slot one quarter turn round the keypad centre. Down, placed at
		// (centre x, centre y + m), is given (centre x - m, centre y), the left slot. Up gets the
		// right slot, left the up slot and right the down slot.
		button_down.tick_listeners.add(new OrientationUnitTickListener(button_down, game, button_down.x - m, button_down.y - m));

		DrawingTriangle triangle_down = new DrawingTriangle();
		// Unlike the other icons, the triangle size is a fixed 50 by 50 and is not scaled from
		// focus_width; the other three triangles copy it.
		triangle_down.init(50,50);
		triangle_down.rotate(180);
		triangle_down.color = Color.WHITE;
		triangle_down.style = Style.FILL;
		triangle_down.stroke_width = 2;
		button_down.drawings.add(triangle_down);
		
		game.addUnit(button_down,LAYER_REMOTE);
		
		// top
		DirectionalButton button_up = new DirectionalButton();

		RemoteButtonTickTouchListener event_up = new RemoteButtonTickTouchListener(KeyEvent.KEYCODE_DPAD_UP);
		button_up.touch_listeners.add(event_up);
		button_up.tick_listeners.add(event_up);

		button_up.copy(button_down);
		// Each copy of the down button is rotated relative to it: 180 here, 90 for left and -90
		// for right.
		button_up.rotate(180);
		button_up.init(game.world.focus_width / 2, game.world.focus_height * 0.375f - m, button_up.width, button_up.height);
		button_up.tick_listeners.add(new OrientationUnitTickListener(button_up, game, button_up.x + m, button_up.y + m));
		
		DrawingTriangle triangle_up = new DrawingTriangle();
		triangle_up.copy(triangle_down);
		button_up.drawings.add(triangle_up);
		
		game.addUnit(button_up,LAYER_REMOTE);
		
		// left
		DirectionalButton button_left = new DirectionalButton();

		RemoteButtonTickTouchListener event_left = new RemoteButtonTickTouchListener(KeyEvent.KEYCODE_DPAD_LEFT);
		button_left.touch_listeners.add(event_left);
		button_left.tick_listeners.add(event_left);

		button_left.copy(button_down);
		button_left.rotate(90);
		button_left.init(game.world.focus_width / 2 - m, game.world.focus_height * 0.375f, button_left.width, button_left.height);
		button_left.tick_listeners.add(new OrientationUnitTickListener(button_left, game, button_left.x + m, button_left.y - m));
		
		DrawingTriangle triangle_left = new DrawingTriangle();
		triangle_left.copy(triangle_down);
		button_left.drawings.add(triangle_left);
		
		game.addUnit(button_left,LAYER_REMOTE);
		
		// right
		DirectionalButton button_right = new DirectionalButton();

		RemoteButtonTickTouchListener event_right = new RemoteButtonTickTouchListener(KeyEvent.KEYCODE_DPAD_RIGHT);
		button_right.touch_listeners.add(event_right);
		button_right.tick_listeners.add(event_right);

		button_right.copy(button_down);
		button_right.rotate(-90);
		button_right.init(game.world.focus_width / 2 + m, game.world.focus_height * 0.375f, button_right.width, button_right.height);
		button_right.tick_listeners.add(new OrientationUnitTickListener(button_right, game, button_right.x - m, button_right.y + m));
		
		DrawingTriangle triangle_right = new DrawingTriangle();
		triangle_right.copy(triangle_down);
		button_right.drawings.add(triangle_right);
		
		game.addUnit(button_right,LAYER_REMOTE);
	}
}
