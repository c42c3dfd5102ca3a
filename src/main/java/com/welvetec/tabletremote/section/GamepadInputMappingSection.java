/*
 * Builds a screen for picking one of four gamepad input mappings, stored in the preference as byte
 * 0 to 3. Each row pairs a button with a checkbox; both get the same touch listener, which writes
 * that row's value. Each checkbox recomputes its check state from the preference on its delay
 * tick, so the checked row follows the stored value. The first row's button and checkbox carry the
 * styling the other rows copy before their own text and position are set.
 */
package com.welvetec.tabletremote.section;

import android.graphics.Color;
import android.graphics.Paint;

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

public class GamepadInputMappingSection extends Section {
	private static final long serialVersionUID = -3438581771967322416L;
	
	@Override
	protected void createUnits(final Game game) {
		// Shared by the button and checkbox of this row, so touching either stores mapping 0.
		IUnitTouchListener touch_xperia = new IUnitTouchListener() {
			@Override
			public void touch(TouchEvent e, Unit me) {
				TabletRemotePreference.i.setGamepadInputMapping((byte)0);
			}
		};
		// button and checkbox layout xperia //
		Button cmd_mode_xperia = new Button();
		cmd_mode_xperia.text.chars.set("xperia play");
		cmd_mode_xperia.text_valign = 1;
		cmd_mode_xperia.style = Paint.Style.FILL;
		cmd_mode_xperia.color = Color.WHITE;
		cmd_mode_xperia.text.color = Wallpaper.COLOR;
		cmd_mode_xperia.text.text_align = Paint.Align.CENTER;		
		cmd_mode_xperia.stroke_width = 2f;
		// Text size scales with focus width: 4% of it.
		cmd_mode_xperia.text.text_size = 0.04f*game.world.focus_width;
		cmd_mode_xperia.text_valign = 1;
		cmd_mode_xperia.stroke_color = Wallpaper.COLOR2;
		cmd_mode_xperia.touch_listeners.add(touch_xperia);
		
		// Rows sit at 25%, 40%, 55% and 70% of focus height; every button is at 65% of width, 65%
		// of width wide and 10% of height tall.
		cmd_mode_xperia.init(0.65f*game.world.focus_width, 0.25f*game.world.focus_height, 0.65f*game.world.focus_width, 0.1f*game.world.focus_height);
		// Alternate positions for the four rows step x from 0.8 to 0.2 of focus width, the buttons
		// at 0.5 of height and the checkboxes at 0.2.
		cmd_mode_xperia.tick_listeners.add(new OrientationUnitTickListener(cmd_mode_xperia, game, 0.8f*game.world.focus_width, 0.5f*game.world.focus_height));
		game.addUnit(cmd_mode_xperia, LAYER_GAMEPAD_INPUT_MAPPING);
		
		CheckBox chk_mode_xperia = new CheckBox();
		// Polled with a delay of 50, so touching another row unchecks this box on its next poll.
		chk_mode_xperia.tick_listeners.add(new DelayUnitTickListener(50) {
			@Override
			public void delayTick(Unit me) {
				((CheckBox)me).check = (TabletRemotePreference.i.getGamepadInputMapping()==0);
			}			
		});
		chk_mode_xperia.touch_listeners.add(touch_xperia);
		// copy takes the button's look and size; the lines after it switch to an outlined box with
		// a filled check unit.
		chk_mode_xperia.copy(cmd_mode_xperia);
		chk_mode_xperia.stroke_width = 4f;
		chk_mode_xperia.style = Paint.Style.STROKE;
		chk_mode_xperia.checkUnit.style = Paint.Style.FILL_AND_STROKE;
		// A square of 75% of the button height at 15% of width: with a 0.1 height button, 0.075 of
		// focus height.
		chk_mode_xperia.init(0.15f*game.world.focus_width, cmd_mode_xperia.y, cmd_mode_xperia.height*0.75f, cmd_mode_xperia.height*0.75f);
		chk_mode_xperia.tick_listeners.add(new OrientationUnitTickListener(chk_mode_xperia, game, 0.8f*game.world.focus_width, 0.2f*game.world.focus_height));
		game.addUnit(chk_mode_xperia, LAYER_GAMEPAD_INPUT_MAPPING);
		
		// button and checkbox layout snes player 1 //
		IUnitTouchListener touch_snes_p1 = new IUnitTouchListener() {
			@Override
			public void touch(TouchEvent e, Unit me) {
				// Each row writes its own byte, and every checkbox compares the preference against
				// its row's value.
				TabletRemotePreference.i.setGamepadInputMapping((byte)1);
			}
		};
				
		Button cmd_mode_snes_player_1 = new Button();
		// Reuses the first button's styling and size; text and position are set afterwards.
		cmd_mode_snes_player_1.copy(cmd_mode_xperia);
		cmd_mode_snes_player_1.text.chars.set("snes player 1");
		cmd_mode_snes_player_1.touch_listeners.add(touch_snes_p1);
		
		// Same x and size as the first button, one row down at 40% of height.
		cmd_mode_snes_player_1.init(0.65f*game.world.focus_width, 0.4f*game.world.focus_height, cmd_mode_snes_player_1.width, cmd_mode_snes_player_1.height);
		cmd_mode_snes_player_1.tick_listeners.add(new OrientationUnitTickListener(cmd_mode_snes_player_1, game, 0.6f*game.world.focus_width, 0.5f*game.world.focus_height));
		game.addUnit(cmd_mode_snes_player_1, LAYER_GAMEPAD_INPUT_MAPPING);		

		CheckBox chk_mode_snes_player_1 = new CheckBox();
		chk_mode_snes_player_1.tick_listeners.add(new DelayUnitTickListener(50) {
			@Override
			public void delayTick(Unit me) {
				((CheckBox)me).check = (TabletRemotePreference.i.getGamepadInputMapping()==1);
			}			
		});
		chk_mode_snes_player_1.touch_listeners.add(touch_snes_p1);
		// Copies the first checkbox, so its height is already 75% of the button height and init
		// keeps it square.
		chk_mode_snes_player_1.copy(chk_mode_xperia);
		chk_mode_snes_player_1.init(0.15f*game.world.focus_width, cmd_mode_snes_player_1.y, chk_mode_snes_player_1.height, chk_mode_snes_player_1.height);
		chk_mode_snes_player_1.tick_listeners.add(new OrientationUnitTickListener(chk_mode_snes_player_1, game, 0.6f*game.world.focus_width, 0.2f*game.world.focus_height));
		game.addUnit(chk_mode_snes_player_1, LAYER_GAMEPAD_INPUT_MAPPING);
		
		// button and checkbox layout snes player 2 //
		IUnitTouchListener touch_snes_p2 = new IUnitTouchListener() {
			@Override
			public void touch(TouchEvent e, Unit me) {
				TabletRemotePreference.i.setGamepadInputMapping((byte)2);
			}
		};
		Button cmd_mode_snes_player_2 = new Button();
		cmd_mode_snes_player_2.copy(cmd_mode_xperia);
		cmd_mode_snes_player_2.text.chars.set("snes player 2");
		cmd_mode_snes_player_2.touch_listeners.add(touch_snes_p2);
		
		cmd_mode_snes_player_2.init(0.65f*game.world.focus_width, 0.55f*game.world.focus_height, cmd_mode_snes_player_2.width, cmd_mode_snes_player_2.height);
		cmd_mode_snes_player_2.tick_listeners.add(new OrientationUnitTickListener(cmd_mode_snes_player_2, game, 0.4f*game.world.focus_width, 0.5f*game.world.focus_height));
		game.addUnit(cmd_mode_snes_player_2, LAYER_GAMEPAD_INPUT_MAPPING);
		
		CheckBox chk_mode_snes_player_2 = new CheckBox();
		chk_mode_snes_player_2.tick_listeners.add(new DelayUnitTickListener(50) {
			@Override
			public void delayTick(Unit me) {
				((CheckBox)me).check = (TabletRemotePreference.i.getGamepadInputMapping()==2);
			}			
		});
		chk_mode_snes_player_2.touch_listeners.add(touch_snes_p2);
		chk_mode_snes_player_2.copy(chk_mode_xperia);
		chk_mode_snes_player_2.init(0.15f*game.world.focus_width, cmd_mode_snes_player_2.y, chk_mode_snes_player_2.height, chk_mode_snes_player_2.height);
		chk_mode_snes_player_2.tick_listeners.add(new OrientationUnitTickListener(chk_mode_snes_player_2, game, 0.4f*game.world.focus_width, 0.2f*game.world.focus_height));
		game.addUnit(chk_mode_snes_player_2, LAYER_GAMEPAD_INPUT_MAPPING);	
		
		// button and checkbox layout gta 3 //
		IUnitTouchListener touch_gta3 = new IUnitTouchListener() {
			@Override
			public void touch(TouchEvent e, Unit me) {
				TabletRemotePreference.i.setGamepadInputMapping((byte)3);
			}
		};
		Button cmd_mode_gta3 = new Button();
		cmd_mode_gta3.copy(cmd_mode_xperia);
		cmd_mode_gta3.text.chars.set("GTA III");
		cmd_mode_gta3.touch_listeners.add(touch_gta3);
		
		// Size is taken from the snes player 2 button, which holds the size copied from the first
		// button.
		cmd_mode_gta3.init(0.65f*game.world.focus_width, 0.7f*game.world.focus_height, cmd_mode_snes_player_2.width, cmd_mode_snes_player_2.height);
		cmd_mode_gta3.tick_listeners.add(new OrientationUnitTickListener(cmd_mode_gta3, game, 0.2f*game.world.focus_width, 0.5f*game.world.focus_height));
		game.addUnit(cmd_mode_gta3, LAYER_GAMEPAD_INPUT_MAPPING);
		
		CheckBox chk_mode_gta_iii = new CheckBox();
		chk_mode_gta_iii.tick_listeners.add(new DelayUnitTickListener(50) {
			@Override
			public void delayTick(Unit me) {
				((CheckBox)me).check = (TabletRemotePreference.i.getGamepadInputMapping()==3);
			}			
		});
		chk_mode_gta_iii.touch_listeners.add(touch_gta3);
		chk_mode_gta_iii.copy(chk_mode_xperia);
		chk_mode_gta_iii.init(0.15f*game.world.focus_width, cmd_mode_gta3.y, chk_mode_snes_player_2.height, chk_mode_snes_player_2.height);
		chk_mode_gta_iii.tick_listeners.add(new OrientationUnitTickListener(chk_mode_gta_iii, game, 0.2f*game.world.focus_width, 0.2f*game.world.focus_height));
		game.addUnit(chk_mode_gta_iii, LAYER_GAMEPAD_INPUT_MAPPING);
	}

	@Override
	protected void back(Game game) {
		// Going back opens the settings.
		show(game, LAYER_SETTINGS);		
	}
}
