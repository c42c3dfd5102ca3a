/*
 * Builds the settings screen: three toggles (hide status bar, keep screen on, dark background),
 * each a wide button with a checkbox at its left. A fourth button opens the gamepad input mapping
 * section and sits beside a label naming the current mapping. Each toggle's button and checkbox
 * share one touch listener, so tapping either flips the same preference in
 * TabletRemotePreference.i and applies it. Checkboxes hold no state of their own; a delayed tick
 * listener copies the preference into check. show fills the label from the stored mapping index
 * through the static field that createUnits sets.
 */
package com.welvetec.tabletremote.section;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;

import com.welvetec.game.Game;
import com.welvetec.game.listener.DelayUnitTickListener;
import com.welvetec.game.listener.IUnitTouchListener;
import com.welvetec.game.listener.OrientationUnitTickListener;
import com.welvetec.game.unit.Unit;
import com.welvetec.game.unit.Wallpaper;
import com.welvetec.game.unit.button.Button;
import com.welvetec.game.unit.button.CheckBox;
import com.welvetec.motion.TouchEvent;
import com.welvetec.tabletremote.TabletRemotePreference;

public class SettingsSection extends Section {
	private static final long serialVersionUID = 4759862145972448164L;

	/**
	 * Static so that show, called on a fresh instance from Section.createInstance, reaches the
	 * label built during initSections; it is null until createUnits has run.
	 */
	public static Button etqGamepadInputMapping;
	
	@Override
	protected void createUnits(Game game) {
		IUnitTouchListener touchHideStatusBar = new IUnitTouchListener() {
			@Override
			public void touch(TouchEvent e, Unit unit) {
				// Flip, apply to the activity window, reinitialise the world's screen values, then
				// rebuild all sections, since every unit's size and position come from focus_width
				// and focus_height.
				TabletRemotePreference.i.setHideStatusBar(!TabletRemotePreference.i.getHideStatusBar());
				TabletRemotePreference.i.applyHideStatusBar(((Activity)unit.game.gameView.getContext()).getWindow());
				unit.game.world.initScreen();
				Section.resetSections(unit.game);
			}
		};
		Button cmdHideStatusBar = new Button();
		cmdHideStatusBar.text.chars.set("Hide status bar");
		cmdHideStatusBar.text_valign = 1;
		cmdHideStatusBar.style = Style.FILL;
		cmdHideStatusBar.color = Color.WHITE;
		cmdHideStatusBar.text.color = Wallpaper.COLOR;
		cmdHideStatusBar.text.text_align = Align.CENTER;
		cmdHideStatusBar.stroke_width = 2;
		cmdHideStatusBar.text.text_size = game.world.focus_width * 0.04f;
		cmdHideStatusBar.text_valign = 1;
		cmdHideStatusBar.stroke_color = Wallpaper.COLOR2;
		cmdHideStatusBar.touch_listeners.add(touchHideStatusBar);
		// The toggle buttons share x 65% and a size of 65% by about 8.7% of the screen. Only y
		// differs: 0.25, 0.4, 0.55 and 0.7 of the height for the four rows.
		cmdHideStatusBar.init(game.world.focus_width * 0.65f, game.world.focus_height * 0.25f, game.world.focus_width * 0.65f, game.world.focus_height * 0.08725f);
		// Second positions put the buttons at x 0.8, 0.6, 0.4 and 0.2 of the width at half height.
		// The checkboxes take the same x values at 0.2 of the height, so each row turns into a
		// column.
		cmdHideStatusBar.tick_listeners.add(new OrientationUnitTickListener(cmdHideStatusBar, game, game.world.focus_width * 0.8f, game.world.focus_height * 0.5f));
		game.addUnit(cmdHideStatusBar, LAYER_SETTINGS);
		
		CheckBox chkHideStatusBar = new CheckBox();
		// Re-reads the preference on each delayed tick, so the box follows the stored value
		// however it was changed.
		chkHideStatusBar.tick_listeners.add(new DelayUnitTickListener(50) {
			@Override
			public void delayTick(Unit unit) {
				((CheckBox)unit).check = TabletRemotePreference.i.getHideStatusBar();
			}
		});
		chkHideStatusBar.touch_listeners.add(touchHideStatusBar);
		chkHideStatusBar.copy(cmdHideStatusBar);
		chkHideStatusBar.stroke_width = 4;
		chkHideStatusBar.style = Style.STROKE;
		// A square of 75% of the button height, 15% across and level with its button.
		chkHideStatusBar.init(game.world.focus_width * 0.15f, cmdHideStatusBar.y, cmdHideStatusBar.height * 0.75f, cmdHideStatusBar.height * 0.75f);
		chkHideStatusBar.tick_listeners.add(new OrientationUnitTickListener(chkHideStatusBar, game, game.world.focus_width * 0.8f, game.world.focus_height * 0.2f));
		game.addUnit(chkHideStatusBar, LAYER_SETTINGS);

		IUnitTouchListener touchKeepScreenOn = new IUnitTouchListener() {
			@Override
			public void touch(TouchEvent e, Unit unit) {
				// There is no section reset here, unlike for the status bar, because this toggle
				// changes no screen size.
				TabletRemotePreference.i.setKeepScreenOn(!TabletRemotePreference.i.getKeepScreenOn());
				TabletRemotePreference.i.applyKeepScreenOn(((Activity)unit.game.gameView.getContext()).getWindow());
			}
		};
		Button cmdKeepScreenOn = new Button();
		cmdKeepScreenOn.copy(cmdHideStatusBar);
		cmdKeepScreenOn.text.chars.set("Keep screen on");
		cmdKeepScreenOn.touch_listeners.add(touchKeepScreenOn);
		cmdKeepScreenOn.init(cmdKeepScreenOn.x, game.world.focus_height * 0.4f, cmdKeepScreenOn.width, cmdKeepScreenOn.height);
		cmdKeepScreenOn.tick_listeners.add(new OrientationUnitTickListener(cmdKeepScreenOn, game, game.world.focus_width * 0.6f, game.world.focus_height * 0.5f));
		game.addUnit(cmdKeepScreenOn, LAYER_SETTINGS);
		
		CheckBox chkKeepScreenOn = new CheckBox();
		chkKeepScreenOn.tick_listeners.add(new DelayUnitTickListener(50) {
			@Override
			public void delayTick(Unit unit) {
				((CheckBox)unit).check = TabletRemotePreference.i.getKeepScreenOn();
			}
		});
		chkKeepScreenOn.touch_listeners.add(touchKeepScreenOn);
		chkKeepScreenOn.copy(chkHideStatusBar);
		chkKeepScreenOn.init(chkHideStatusBar.x, cmdKeepScreenOn.y, chkKeepScreenOn.width, chkKeepScreenOn.height);
		chkKeepScreenOn.tick_listeners.add(new OrientationUnitTickListener(chkKeepScreenOn, game, game.world.focus_width * 0.6f, game.world.focus_height * 0.2f));
		game.addUnit(chkKeepScreenOn, LAYER_SETTINGS);

		IUnitTouchListener touchDarkBackground = new IUnitTouchListener() {
			@Override
			public void touch(TouchEvent e, Unit unit) {
				TabletRemotePreference.i.setDarkBackGround(!TabletRemotePreference.i.getDarkBackGround());
				TabletRemotePreference.i.applyDarkBackground(unit.game);
			}
		};
		Button cmdDarkBackground = new Button();
		cmdDarkBackground.copy(cmdHideStatusBar);
		cmdDarkBackground.text.chars.set("Dark background");
		cmdDarkBackground.touch_listeners.add(touchDarkBackground);
		cmdDarkBackground.init(cmdDarkBackground.x, game.world.focus_height * 0.55f, cmdDarkBackground.width, cmdDarkBackground.height);
		cmdDarkBackground.tick_listeners.add(new OrientationUnitTickListener(cmdDarkBackground, game, game.world.focus_width * 0.4f, game.world.focus_height * 0.5f));
		game.addUnit(cmdDarkBackground, LAYER_SETTINGS);
		
		CheckBox chkDarkBackground = new CheckBox();
		chkDarkBackground.tick_listeners.add(new DelayUnitTickListener(50) {
			@Override
			public void delayTick(Unit unit) {
				((CheckBox)unit).check = TabletRemotePreference.i.getDarkBackGround();
			}
		});
		chkDarkBackground.touch_listeners.add(touchDarkBackground);
		chkDarkBackground.copy(chkHideStatusBar);
		chkDarkBackground.init(chkHideStatusBar.x, cmdDarkBackground.y, chkKeepScreenOn.width, chkKeepScreenOn.height);
		chkDarkBackground.tick_listeners.add(new OrientationUnitTickListener(chkDarkBackground, game, game.world.focus_width * 0.4f, game.world.focus_height * 0.2f));
		game.addUnit(chkDarkBackground, LAYER_SETTINGS);

		// Input Mapping Gamepad
		IUnitTouchListener touchGamepadInputMapping = new IUnitTouchListener() {
			@Override
			public void touch(TouchEvent e, Unit unit) {
				// Section.show smoothly hides the settings layer before the mapping layer is
				// shown.
				Section.show(unit.game, LAYER_GAMEPAD_INPUT_MAPPING);					
			}
		};
		Button cmdGamepadInputMapping = new Button();
		cmdGamepadInputMapping.copy(cmdHideStatusBar);
		cmdGamepadInputMapping.text.chars.set("gamepad input mapping");
		cmdGamepadInputMapping.touch_listeners.add(touchGamepadInputMapping);
		cmdGamepadInputMapping.init(cmdGamepadInputMapping.x, game.world.focus_height * 0.7f, cmdGamepadInputMapping.width, cmdGamepadInputMapping.height);
		cmdGamepadInputMapping.tick_listeners.add(new OrientationUnitTickListener(cmdGamepadInputMapping, game, game.world.focus_width * 0.2f, game.world.focus_height * 0.5f));
		game.addUnit(cmdGamepadInputMapping, LAYER_SETTINGS);

		etqGamepadInputMapping = new Button();
		// The label takes the checkbox styling, then white text at the button's text size, 25% of
		// the width and half the button height. It sits in the checkbox column on the mapping row,
		// and tapping it also opens the mapping screen.
		etqGamepadInputMapping.copy(chkHideStatusBar);
		etqGamepadInputMapping.stroke_color = Color.WHITE;
		etqGamepadInputMapping.text.color = Color.WHITE;
		etqGamepadInputMapping.text.text_size = cmdGamepadInputMapping.text.text_size;
		etqGamepadInputMapping.touch_listeners.add(touchGamepadInputMapping);
		etqGamepadInputMapping.init(chkHideStatusBar.x, cmdGamepadInputMapping.y, game.world.focus_width * 0.25f, cmdGamepadInputMapping.height/2);
		etqGamepadInputMapping.tick_listeners.add(new OrientationUnitTickListener(etqGamepadInputMapping, game, game.world.focus_width * 0.2f, game.world.focus_height * 0.2f));
		game.addUnit(etqGamepadInputMapping, LAYER_SETTINGS);
	}
	
	@Override
	public void show(Game game) {
		super.show(game);
		// Indices 0 to 3 pick the label text; any other value leaves the previous text in place.
		switch (TabletRemotePreference.i.getGamepadInputMapping()) {
			case 0:
				etqGamepadInputMapping.text.chars.set("xperia");
				break;
			case 1:
				etqGamepadInputMapping.text.chars.set("snes p1");
				break;
			case 2:
				etqGamepadInputMapping.text.chars.set("snes p2");
				break;
			case 3:
				etqGamepadInputMapping.text.chars.set("GTA III");
				break;
		}
	}
}
