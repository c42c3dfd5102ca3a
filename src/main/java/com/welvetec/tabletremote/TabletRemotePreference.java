/*
 * Stores the remote's settings in shared preferences and applies them to a window or to the
 * wallpaper colors. Each getter reads one key with a default, and each setter commits one key at
 * once. The apply methods read the stored value and set or clear the matching flags, so they can
 * be called again after a setting changes.
 */
package com.welvetec.tabletremote;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import com.welvetec.game.Game;
import com.welvetec.game.unit.Wallpaper;
import com.welvetec.game.utility.GamePreference;
import com.welvetec.tabletremote.section.Section;

public class TabletRemotePreference extends GamePreference{
	/**
	 * Shared instance; RemoteActivity calls init on it before any apply method.
	 */
	public static final TabletRemotePreference i = new TabletRemotePreference();
	
	private static final String KEY_HIDE_STATUS_BAR = "HIDE_STATUS_BAR";
	private static final String KEY_KEEP_SCREEN_ON = "KEEP_SCREEN_ON";
	private static final String KEY_DARK_BACKGROUND = "DARK_BACKGROUND";
	private static final String KEY_GAMEPAD_INPUT_MAPPING = "GAMEPAD_INPUT_MAPPING";
	private static final String KEY_LAST_WIFI_DEVICE_IP = "LAST_WIFI_DEVICE_IP";
	private static final String KEY_LAST_WIFI_DEVICE_NAME = "LAST_WIFI_DEVICE_NAME";
	
	public boolean getHideStatusBar() {
		// The status bar is shown by default.
		return preferences.getBoolean(KEY_HIDE_STATUS_BAR, false);
	}
	public void setHideStatusBar(boolean value) {
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean(KEY_HIDE_STATUS_BAR, value);
		// commit writes the value synchronously before returning.
		edit.commit();
	}
	
	public boolean getKeepScreenOn() {
		// The screen is kept on by default.
		return preferences.getBoolean(KEY_KEEP_SCREEN_ON, true);
	}
	public void setKeepScreenOn(boolean value) {
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean(KEY_KEEP_SCREEN_ON, value);
		edit.commit();
	}
	
	public boolean getDarkBackGround() {
		return preferences.getBoolean(KEY_DARK_BACKGROUND, false);
	}
	public void setDarkBackGround(boolean value) {
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean(KEY_DARK_BACKGROUND, value);
		edit.commit();
	}
	
	public byte getGamepadInputMapping() {
		// The value is stored as an int and read back as a byte; the default 0 selects the Xperia
		// Play layout.
		return (byte) preferences.getInt(KEY_GAMEPAD_INPUT_MAPPING, 0);
	}
	public void setGamepadInputMapping(byte input) {
		SharedPreferences.Editor edit = preferences.edit();
		edit.putInt(KEY_GAMEPAD_INPUT_MAPPING, input);
		edit.commit();
	}
	
	public String getLastWifiDeviceIP() {
		// Returns an empty string until a Wi-Fi device has connected once.
		return preferences.getString(KEY_LAST_WIFI_DEVICE_IP, "");
	}
	public void setLastWifiDeviceIP(String ip) {
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString(KEY_LAST_WIFI_DEVICE_IP, ip);
		edit.commit();
	}
	
	public String getLastWifiDeviceName() {
		return preferences.getString(KEY_LAST_WIFI_DEVICE_NAME, "");
	}
	public void setLastWifiDeviceName(String name) {
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString(KEY_LAST_WIFI_DEVICE_NAME, name);
		edit.commit();
	}
	
	/*APPLIES*/
	public void applyHideStatusBar(Window window) {
		// Each branch clears the opposite flag before adding its own, so the two fullscreen flags
		// are never set together.
		boolean hide = getHideStatusBar();
		if(hide) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		else {
			window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
	}
	public void applyDarkBackground(Game game) {
		boolean dark = getDarkBackGround();
		if(dark) {
			Wallpaper.COLOR = Color.BLACK;
			Wallpaper.COLOR2 = Color.BLACK;
		}
		else {
			// The light theme uses two blues for the wallpaper's two colors.
			Wallpaper.COLOR = Color.rgb(0,102,250);
			Wallpaper.COLOR2 = Color.rgb(0,200,255);
		}
		// With a null game only the static colors change; a live game also gets its sections reset
		// so they pick up the new colors.
		if(game != null)
			Section.resetSections(game);
	}
	public void applyKeepScreenOn(Window window) {
		// The keep-screen-on flag is cleared when the setting is off, so a later call can undo it.
		boolean keep = getKeepScreenOn();
		if(keep) {
			window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		else {
			window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
}
