/*
 * Builds the main menu layer: a title, a small credit line, four command buttons in a two-by-two
 * grid and a cannon. Each command button carries icon drawings, some of them animated, and on
 * touch shows another section's layer; the remote button picks the remote or gamepad layer from
 * the world orientation. Every unit also gets an orientation listener with a second point, which
 * places the four buttons in one column. The first touch on the cannon adds an extra button that
 * opens an external link; every touch makes it shoot.
 */
package com.welvetec.tabletremote.section;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import com.welvetec.drawing.DrawingChars;
import com.welvetec.game.Game;
import com.welvetec.game.GameMath;
import com.welvetec.game.listener.AnimationUnitTickListener;
import com.welvetec.game.listener.IUnitTouchListener;
import com.welvetec.game.listener.OrientationUnitTickListener;
import com.welvetec.game.listener.ShowHideUnitTickListener;
import com.welvetec.game.unit.Cannon;
import com.welvetec.game.unit.Cog;
import com.welvetec.game.unit.Screw;
import com.welvetec.game.unit.Unit;
import com.welvetec.game.unit.Wallpaper;
import com.welvetec.game.unit.Wrench;
import com.welvetec.game.unit.button.Button;
import com.welvetec.motion.TouchEvent;
import com.welvetec.network.bluetooth.BluetoothConnectionUnit;
import com.welvetec.tabletremote.unit.MiniRemote;

public class MainMenuSection extends Section {

	private static final long serialVersionUID = 4583759835108284155L;

	@Override
	protected void createUnits(Game game) {
		// Text sizes are fractions of the focus width, e.g. 1200 gives 120 for the title and 40
		// for small text.
		float text_size_big = game.world.focus_width / 10;
		float text_size_small = game.world.focus_width / 30;

		// Label big
		Unit title = new Unit();
		title.init(game.world.focus_width / 2,
				game.world.focus_height / 8, 0, 0);
		DrawingChars drawingCharsTitle = new DrawingChars();
		drawingCharsTitle.chars.set("tablet remote");
		drawingCharsTitle.color = Color.WHITE;
		drawingCharsTitle.text_size = text_size_big;
		drawingCharsTitle.text_align = Paint.Align.CENTER;
		title.drawings.add(drawingCharsTitle);
		// The second point differs from the init point of width/2 and height/8; it is the one the
		// orientation listener receives.
		title.tick_listeners.add(new OrientationUnitTickListener(title, game,
				game.world.focus_width * 0.9f, game.world.focus_height * 0.5f));
		game.addUnit(title, LAYER_MAIN_MENU);

		// Label small
		Unit credit = new Unit();
		// Right-aligned, so the text ends at 0.9 of the width.
		credit.init(game.world.focus_width * 0.9f,
				game.world.focus_height / 5.25f, 0, 0);
		DrawingChars drawingCharsCredit = new DrawingChars();
		drawingCharsCredit.chars.set("crafted by brightleaf");
		drawingCharsCredit.color = Color.WHITE;
		drawingCharsCredit.text_align = Paint.Align.RIGHT;
		drawingCharsCredit.text_size = text_size_small;
		credit.drawings.add(drawingCharsCredit);
		credit.tick_listeners.add(new OrientationUnitTickListener(credit, game,
				game.world.focus_width * 0.8f, game.world.focus_height * 0.75f));
		game.addUnit(credit, LAYER_MAIN_MENU);

		// Command setup
		Button cmdSetup = new Button();

		// These settings form the template that the other three command buttons copy.
		cmdSetup.color = Color.WHITE;
		cmdSetup.text_valign = 0;
		cmdSetup.text.color = Wallpaper.COLOR;
		cmdSetup.text.text_size = text_size_small;
		cmdSetup.stroke_color = Wallpaper.COLOR2;
		cmdSetup.stroke_width = 2;
		cmdSetup.style = Paint.Style.FILL;
		cmdSetup.text.chars.set("setup");
		cmdSetup.init(game.world.focus_width * 0.25f,
				game.world.focus_height * 0.35f,
				game.world.focus_width * 0.325f,
				game.world.focus_width * 0.325f);

		// Wrench
		Wrench wrench = new Wrench();
		// The wrench is sized from the setup button, 1.25 of its width by 0.625 of its height.
		wrench.init(0, cmdSetup.width * 0.1f, cmdSetup.width * 1.25f,
				cmdSetup.height * 0.625f);

		wrench.color = Wallpaper.COLOR;
		wrench.stroke_width = 2;

		// Step one turns about the wrench's point with degrees 0.5 and tick_lasting 240.
		AnimationUnitTickListener anim_wrench_1 = new AnimationUnitTickListener();
		anim_wrench_1.rotate_x = wrench.x;
		anim_wrench_1.rotate_y = wrench.y;
		anim_wrench_1.degrees = 0.5f;
		anim_wrench_1.tick_lasting = 240f;

		AnimationUnitTickListener anim_wrench_2 = new AnimationUnitTickListener();
		// Step two moves along 120 degrees with length width/150 and tick_lasting 50.
		anim_wrench_2.vector_x = cmdSetup.width
				* GameMath.cos(120.0f) / 150f;
		anim_wrench_2.vector_y = cmdSetup.width
				* GameMath.sin(120.0f) / 150f;
		anim_wrench_2.tick_lasting = 50f;

		AnimationUnitTickListener anim_wrench_3 = new AnimationUnitTickListener();
		anim_wrench_3.degrees = -2f;
		anim_wrench_3.rotate_x = wrench.x;
		anim_wrench_3.rotate_y = wrench.y;
		anim_wrench_3.tick_lasting = 60f;

		AnimationUnitTickListener anim_wrench_4 = new AnimationUnitTickListener();
		// Uses -= on a new listener's vector, giving a straight move by width/150 in the negative
		// x direction.
		anim_wrench_4.vector_x -= cmdSetup.width / 150f;
		anim_wrench_4.vector_y -= 0;
		anim_wrench_4.tick_lasting = 50f;

		// Closing the chain back to step one makes the four steps loop: 240 + 50 + 60 + 50 = 400
		// for one round.
		anim_wrench_1.nextAnimation = anim_wrench_2;
		anim_wrench_2.nextAnimation = anim_wrench_3;
		anim_wrench_3.nextAnimation = anim_wrench_4;
		anim_wrench_4.nextAnimation = anim_wrench_1;

		wrench.tick_listeners.add(anim_wrench_1);

		cmdSetup.drawings.add(wrench);

		// Screw
		Screw screw = new Screw();
		screw.init(0, cmdSetup.width * 0.1f, cmdSetup.width * 0.2f,
				cmdSetup.width * 0.2f);

		screw.color = Wallpaper.COLOR;
		screw.stroke_width = 2;

		AnimationUnitTickListener anim_screw_1 = new AnimationUnitTickListener();
		anim_screw_1.rotate_x = screw.x;
		anim_screw_1.rotate_y = screw.y;
		// The screw turns with the same degrees and duration as the wrench's first step.
		anim_screw_1.degrees = anim_wrench_1.degrees;
		anim_screw_1.tick_lasting = anim_wrench_1.tick_lasting;

		AnimationUnitTickListener anim_screw_2 = new AnimationUnitTickListener();
		// The second step lasts 50 + 60 + 50 + 2 = 162 and sets no motion, so a screw round spans
		// 402 against the wrench's 400.
		anim_screw_2.tick_lasting = anim_wrench_2.tick_lasting
				+ anim_wrench_3.tick_lasting + anim_wrench_4.tick_lasting + 2;

		anim_screw_1.nextAnimation = anim_screw_2;
		anim_screw_2.nextAnimation = anim_screw_1;

		screw.tick_listeners.add(anim_screw_1);

		cmdSetup.touch_listeners.add(new IUnitTouchListener() {
			@Override
			public void touch(TouchEvent e, Unit unit) {
				Section.show(unit.game, LAYER_SETUP);
			}
		});

		cmdSetup.drawings.add(screw);

		// The four command buttons get second points at x 0.5 of the width and y 0.1625, 0.3875,
		// 0.6125 and 0.8375 of the height, a column with 0.225 between rows.
		cmdSetup.tick_listeners
				.add(new OrientationUnitTickListener(cmdSetup, game,
						game.world.focus_width * 0.5f,
						game.world.focus_height * 0.1625f));
		game.addUnit(cmdSetup, LAYER_MAIN_MENU);

		// Command connection
		Button cmdConnection = new Button();

		// Copied from setup, then init keeps setup's y and size and moves x to 0.75 of the width.
		cmdConnection.copy(cmdSetup);
		cmdConnection.text.chars.set("connection");
		cmdConnection.init(game.world.focus_width * 0.75f, cmdConnection.y,
				cmdConnection.width, cmdConnection.height);

		BluetoothConnectionUnit bluetoothConnectionUnit = new BluetoothConnectionUnit();
		bluetoothConnectionUnit.init(0, 0, cmdConnection.width,
				cmdConnection.width / 2f);
		bluetoothConnectionUnit.stroke_color = Wallpaper.COLOR;
		bluetoothConnectionUnit.stroke_width = 2f;
		bluetoothConnectionUnit.state = 1;
		cmdConnection.touch_listeners.add(new IUnitTouchListener() {
			@Override
			public void touch(TouchEvent e, Unit unit) {
				Section.show(unit.game, LAYER_CONNECTION);
			}
		});
		cmdConnection.drawings.add(bluetoothConnectionUnit);

		cmdConnection.tick_listeners
				.add(new OrientationUnitTickListener(cmdConnection, game,
						game.world.focus_width * 0.5f,
						game.world.focus_height * 0.3875f));
		game.addUnit(cmdConnection, LAYER_MAIN_MENU);

		// Command remote
		Button cmdRemote = new Button();

		// Keeps setup's x of 0.25 of the width and moves down to 0.65 of the height.
		cmdRemote.copy(cmdSetup);
		cmdRemote.text.chars.set("remote");
		cmdRemote.init(cmdRemote.x, game.world.focus_height * 0.65f,
				cmdRemote.width, cmdRemote.height);

		MiniRemote miniRemote = new MiniRemote();
		miniRemote.init(0, cmdRemote.height * 0.05f, cmdRemote.width * 0.4f,
				cmdRemote.height * 0.65f);
		miniRemote.color = Wallpaper.COLOR;
		miniRemote.style = Paint.Style.FILL;
		miniRemote.stroke_width = 2;
		cmdRemote.drawings.add(miniRemote);

		cmdRemote.touch_listeners.add(new IUnitTouchListener() {
			@Override
			public void touch(TouchEvent e, Unit unit) {
				// Orientation 90 opens the remote. Any other orientation opens the gamepad.
				if (unit.game.world.orientation == 90) {
					Section.show(unit.game, LAYER_REMOTE);
				} else {
					Section.show(unit.game, LAYER_GAMEPAD);
				}
			}
		});

		cmdRemote.tick_listeners
				.add(new OrientationUnitTickListener(cmdRemote, game,
						game.world.focus_width * 0.5f,
						game.world.focus_height * 0.6125f));
		game.addUnit(cmdRemote, LAYER_MAIN_MENU);

		// Command settings
		Button cmdSettings = new Button();

		// Completes the grid at 0.75 of the width and 0.65 of the height.
		cmdSettings.copy(cmdSetup);
		cmdSettings.init(game.world.focus_width * 0.75f,
				game.world.focus_height * 0.65f, cmdSettings.width,
				cmdSettings.height);
		cmdSettings.text.chars.set("settings");

		Cog bigCog = new Cog();
		bigCog.init(cmdSettings.width * 0.1f, cmdSettings.height * -0.1f,
				cmdSettings.width * 0.4f, cmdSettings.width * 0.4f);

		bigCog.color = Wallpaper.COLOR;
		bigCog.stroke_width = 2;
		// The two cogs have rotate values of opposite sign.
		bigCog.rotate = -0.75f;
		cmdSettings.drawings.add(bigCog);

		Cog smallCog = new Cog();
		smallCog.init(cmdSettings.width * -0.22f, cmdSettings.height * 0.22f,
				cmdSettings.width * 0.3f, cmdSettings.width * 0.3f);
		// Turning the small cog by 180 / corner_count is half the angle between two corners.
		smallCog.rotate(180.0f / smallCog.corner_count);
		smallCog.color = Wallpaper.COLOR;
		smallCog.stroke_width = 2;
		smallCog.rotate = 0.75f;
		cmdSettings.drawings.add(smallCog);

		cmdSettings.touch_listeners.add(new IUnitTouchListener() {
			@Override
			public void touch(TouchEvent e, Unit unit) {
				Section.show(unit.game, LAYER_SETTINGS);
			}
		});

		cmdSettings.tick_listeners
				.add(new OrientationUnitTickListener(cmdSettings, game,
						game.world.focus_width * 0.5f,
						game.world.focus_height * 0.8375f));
		game.addUnit(cmdSettings, LAYER_MAIN_MENU);

		// Cannon
		final Cannon cannon = new Cannon();

		cannon.touch_listeners.add(new IUnitTouchListener() {

			// Held by the listener instance, so the extra button is created at most once, on the
			// first touch.
			Button pub_shown = null;

			@Override
			public void touch(TouchEvent e, Unit unit) {
				final Cannon c = (Cannon) unit;
				// The cannon shoots on every touch, whether or not the extra button already
				// exists.
				c.shoot(null);

				if (pub_shown == null) {
					pub_shown = new Button();
					pub_shown.touch_listeners.add(new IUnitTouchListener() {
						@Override
						public void touch(TouchEvent e, Unit unit) {
							Intent marketIntent = new Intent(Intent.ACTION_VIEW,
									Uri.parse("https://market.android.com/details?id=com.brightleaf.cannonbowl.demo"));
							// Starts a view intent from the game view's context, which leaves this
							// activity for whatever handles the link.
							unit.game.gameView.getContext().startActivity(marketIntent);
						}
					});

					pub_shown.color = Color.WHITE;
					pub_shown.text_valign = 0;
					pub_shown.text.color = Wallpaper.COLOR;
					pub_shown.text.text_size = text_size_small;
					pub_shown.stroke_color = Wallpaper.COLOR2;
					pub_shown.stroke_width = 2;
					pub_shown.style = Paint.Style.FILL;
					pub_shown.text_valign = 1;
					pub_shown.text.chars.set("Try Brightleaf new game\nCannnonbowl");

					// Placed at the cannon's own point, 0.5 of the width and 0.85 of the height,
					// and given the same second point.
					pub_shown.init(c.game.world.focus_width * 0.5f,
							c.game.world.focus_height * 0.85f,
							c.game.world.focus_width * 0.6f,
							c.game.world.focus_width * 0.15f);
					pub_shown.tick_listeners.add(new OrientationUnitTickListener(pub_shown, c.game,
							c.game.world.focus_width * 0.2f,
							c.game.world.focus_height * 0.5f
					));
					// The unit is set hidden before it joins the layer, and show is called only
					// after addUnit.
					ShowHideUnitTickListener.helper.get(pub_shown).hide(pub_shown);
					c.game.addUnit(pub_shown, LAYER_MAIN_MENU);
					ShowHideUnitTickListener.helper.get(pub_shown).show(pub_shown);
				}
			}
		});

		cannon.rotate(-45);

		cannon.style = Paint.Style.FILL_AND_STROKE;
		cannon.stroke_color = Wallpaper.COLOR;
		cannon.color = Color.WHITE;
		// The cannon is sized from the settings button, 0.3 of its width on each side.
		cannon.init(game.world.focus_width * 0.5f,
				game.world.focus_height * 0.85f, cmdSettings.width * 0.3f,
				cmdSettings.width * 0.3f);
		cannon.tick_listeners
				.add(new OrientationUnitTickListener(cannon, game,
						game.world.focus_width * 0.2f,
						game.world.focus_height * 0.5f));
		game.addUnit(cannon, LAYER_MAIN_MENU);
	}

}
