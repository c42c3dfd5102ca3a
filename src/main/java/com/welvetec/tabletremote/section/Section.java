/*
 * Maps layer indices to section classes and switches which layer is visible. A section object
 * holds only its layer index, and createInstance builds a new one for each call. Shared state is
 * therefore the static current_layer plus the units kept in game.layers. initSections must run
 * before show, because it builds the units and leaves every layer hidden.
 */
package com.welvetec.tabletremote.section;

import com.welvetec.game.Game;

import java.io.Serializable;

public abstract class Section implements Serializable {
	private static final long serialVersionUID = 1258575130054135348L;

	public static final int LAYER_MAIN_MENU = 0;
	public static final int LAYER_CONNECTION = 1;
	public static final int LAYER_CONNECTION_DEVICES = 2;
	public static final int LAYER_SETUP = 3;
	public static final int LAYER_SETTINGS = 4;
	public static final int LAYER_REMOTE = 5;

	public static final int LAYER_GAMEPAD = 6;
	public static final int LAYER_GAMEPAD_INPUT_MAPPING = 7;

	/**
	 * -1 means no section has been shown yet, so the first show hides nothing.
	 */
	public static int current_layer = -1;
	protected int layer;

	abstract protected void createUnits(Game game);
	
	protected void init(Game game) {
		createUnits(game);
		// Each layer is hidden right after its units are built; later a show call makes one
		// visible.
		game.layers[layer].hide();
	}

	protected void show(Game game) {
		game.layers[layer].show();
	}

	protected void hide(Game game) {
		game.layers[layer].hideSmoothly();
	}

	protected void back(Game game) {
		Section.show(game, LAYER_MAIN_MENU);
	}

	public static void show(Game game, int layer) {
		if (current_layer >= 0) {
			// A fresh instance can hide the previous layer because hide works only through
			// game.layers and the layer index.
			Section previous_section = createInstance(current_layer);
			previous_section.hide(game);
		}
		current_layer = layer;
		Section current_section = createInstance(layer);
		
		current_section.show(game);
	}

	public static void back(Game game, int layer) {
		Section section = createInstance(layer);
		section.back(game);
	}
	
	public static void initSections(Game game) {
		synchronized (game.lock) {
			createInstance(LAYER_MAIN_MENU).init(game);
			createInstance(LAYER_SETUP).init(game);
			createInstance(LAYER_CONNECTION).init(game);
			createInstance(LAYER_REMOTE).init(game);
			createInstance(LAYER_SETTINGS).init(game);
			createInstance(LAYER_GAMEPAD).init(game);
			createInstance(LAYER_GAMEPAD_INPUT_MAPPING).init(game);
			createInstance(99).init(game);
		}
	}
	
	public static void resetSections(Game game) {
		// Units are sized from the screen, so after a screen change every section is rebuilt and
		// the layer that was current is shown again.
		game.clearUnits();
		Section.initSections(game);
		Section.show(game, Section.current_layer);
	}
	
	private static Section createInstance(int layer) {
		Section result = null;
		switch (layer) {
			case LAYER_MAIN_MENU:
				result = new MainMenuSection();
				break;
			case LAYER_CONNECTION:
				result = new ConnectionSection();
				break;
			case LAYER_SETUP:
				result = new SetupSection();
				break;
			case LAYER_SETTINGS:
				result = new SettingsSection();
				break;
			case LAYER_REMOTE:
				result  = new RemoteSection();
				break;
			case LAYER_GAMEPAD:
				result  = new GamepadSection();
				break;
			case LAYER_GAMEPAD_INPUT_MAPPING:
				result  = new GamepadInputMappingSection();
				break;
			case 99:
				result  = new WallpaperSection();
				break;
		}
		if (result != null)
			result.layer = layer;
		return result;
	}
}
