/*
 * Builds the two-step setup screen, each step a button paired with a check box. Step one's button
 * and box open the system input method settings, and step two's open the input method picker. Each
 * box polls the system from a DelayUnitTickListener: box one checks whether TabletRemoteService.ID
 * is among the enabled input methods, and box two checks whether it is the default one. cmd_1 sets
 * the shared look, and the other three units copy it before being placed.
 */
package com.welvetec.tabletremote.section;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.welvetec.drawing.DrawingChars;
import com.welvetec.game.Game;
import com.welvetec.game.listener.DelayUnitTickListener;
import com.welvetec.game.listener.IUnitTouchListener;
import com.welvetec.game.listener.OrientationUnitTickListener;
import com.welvetec.game.unit.Unit;
import com.welvetec.game.unit.Wallpaper;
import com.welvetec.game.unit.button.Button;
import com.welvetec.game.unit.button.CheckBox;
import com.welvetec.motion.TouchEvent;
import com.welvetec.tabletremote.TabletRemoteService;

import java.util.List;

public class SetupSection extends Section {

	private static final long serialVersionUID = -5304510882766198002L;

	@Override
	protected void createUnits(Game game) {
		// Shared by cmd_1 and cmd_1_check, so tapping either the label or its box opens the same
		// settings screen.
		IUnitTouchListener touch_enable=new IUnitTouchListener() {
			public void touch(TouchEvent event, Unit unit) {
				Context context=unit.game.gameView.getContext();
				Intent myIntent = new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
				context.startActivity(myIntent);	
			}
		};
		
		Button cmd_1=new Button();
		cmd_1.text.chars.set("1) Enable tablet remote\n in the settings");
		cmd_1.text_valign=0;
		cmd_1.style= Paint.Style.FILL;
		cmd_1.color=Color.WHITE;
		((DrawingChars)cmd_1.text).color=Wallpaper.COLOR;
		cmd_1.text.text_align=Paint.Align.CENTER;
		cmd_1.stroke_width=2.0f;
		cmd_1.text.text_size=18.0f;
		cmd_1.text_valign=1;
		cmd_1.stroke_color=Wallpaper.COLOR2;
		cmd_1.touch_listeners.add(touch_enable);
		// With a focus area of 1000x800, the button is 650x80 at (650, 200).
		cmd_1.init(game.world.focus_width*0.65f,game.world.focus_height*0.25f,game.world.focus_width*0.65f,game.world.focus_height*0.1f);
		// Gives the unit a second position, (0.6w, 0.5h), for OrientationUnitTickListener to use.
		cmd_1.tick_listeners.add(new OrientationUnitTickListener(cmd_1,game,game.world.focus_width*0.6f,game.world.focus_height*0.5f));
		game.addUnit(cmd_1,LAYER_SETUP);
		
		CheckBox cmd_1_check=new CheckBox();
		cmd_1_check.tick_listeners.add(new DelayUnitTickListener(100){

			@Override
			public void delayTick(Unit unit) {
				Context context=unit.game.gameView.getContext();
				InputMethodManager imeManager=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
				List<InputMethodInfo>lst=imeManager.getEnabledInputMethodList();
				final int count=lst.size();
				// Sets check true at the first matching id and returns. If the list is empty or
				// nothing matches, the loop finishes and check is set to false.
				for (int i=0; i<count; i++) {
					// Compares against this app's service id in "package/.Class" form.
					if (TabletRemoteService.ID.equals(lst.get(i).getId())) {
						((CheckBox)unit).check=true;
						return;
					}
				}
				((CheckBox)unit).check=false;
			} 
		});
		cmd_1_check.touch_listeners.add(touch_enable);
		// The overrides below come after copying cmd_1, so the box keeps cmd_1's colors but draws
		// a thicker, unfilled outline.
		cmd_1_check.copy(cmd_1);
		cmd_1_check.stroke_width=4.0f;
		cmd_1_check.style=Paint.Style.STROKE;
		// The box sits at 0.15w on cmd_1's row as a square whose side is 0.75 of cmd_1's height.
		// With an 80 px button that side is 60.
		cmd_1_check.init(game.world.focus_width*0.15f,cmd_1.y,cmd_1.height*0.75f, cmd_1.height*0.75f);
		cmd_1_check.tick_listeners.add(new OrientationUnitTickListener(cmd_1_check,game,game.world.focus_width*0.6f,game.world.focus_height*0.175f));
		game.addUnit(cmd_1_check,LAYER_SETUP);
		
		IUnitTouchListener touch_select=new IUnitTouchListener(){
			public void touch(TouchEvent event, Unit unit) {
				Context context=unit.game.gameView.getContext();
				InputMethodManager imeManager=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imeManager.showInputMethodPicker();
			}
		};
		
		Button cmd_2=new Button();
		cmd_2.copy(cmd_1);
		cmd_2.text.chars.set("2) Change the input method\nfor tablet remote");
		// The x, width and height just copied from cmd_1 are reused, so only the row moves to
		// 0.4h.
		cmd_2.init(cmd_2.x,game.world.focus_height*0.4f,cmd_2.width,cmd_2.height);
		cmd_2.tick_listeners.add(new OrientationUnitTickListener(cmd_2,game,game.world.focus_width*0.35f,game.world.focus_height*0.5f));
		cmd_2.touch_listeners.add(touch_select);
		game.addUnit(cmd_2,LAYER_SETUP);
		
		CheckBox cmd_2_check=new CheckBox();
		cmd_2_check.touch_listeners.add(touch_select);
		cmd_2_check.tick_listeners.add(new DelayUnitTickListener(100){

			@Override
			public void delayTick(Unit unit) {
				Context context=unit.game.gameView.getContext();
				// If the setting is absent, IME is null and equals returns false, which leaves the
				// box unchecked.
				String IME=Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
				((CheckBox)unit).check=TabletRemoteService.ID.equals(IME);
			} 
		});
		cmd_2_check.copy(cmd_2);
		cmd_2_check.stroke_width=4.0f;
		cmd_2_check.style=Paint.Style.STROKE;
		// Shares cmd_1_check's x so the two boxes line up in one column.
		cmd_2_check.init(cmd_1_check.x,cmd_2.y,cmd_2.height*0.75f, cmd_2.height*0.75f);
		cmd_2_check.tick_listeners.add(new OrientationUnitTickListener(cmd_2_check,game,game.world.focus_width*0.35f,game.world.focus_height*0.175f));
		game.addUnit(cmd_2_check,LAYER_SETUP);
	}
}
