/*
 * Turns a vertical drag on a unit into repeated key presses sent through both the Bluetooth and
 * Wifi managers. A touch-down stores the event and resets the counter. Each tick, while that event
 * is a move with at least 1 px of vertical change, the counter advances until tick_max is reached.
 * It then sends a down and an up action for keycode_up when y decreased, or keycode_down
 * otherwise.
 */
package com.welvetec.tabletremote.unit;

import android.view.KeyEvent;

import com.welvetec.game.listener.IUnitTickListener;
import com.welvetec.game.listener.IUnitTouchListener;
import com.welvetec.game.unit.Unit;
import com.welvetec.motion.TouchEvent;
import com.welvetec.network.bluetooth.BluetoothManager;
import com.welvetec.network.wifi.WifiNetworkManager;

public class GestureButtonTickTouchListener implements IUnitTickListener,IUnitTouchListener {
	
	private static final long serialVersionUID = -2519089901244179666L;
	private int keycode_up;
	private int keycode_down;
	
	public GestureButtonTickTouchListener(int keycode_up,int keycode_down) {
		this.keycode_up=keycode_up;
		this.keycode_down=keycode_down;
	}
	
	public int tick=0;
	public int tick_max=10;
	
	/**
	 * Transient, so it is not serialized. Until the first touch-down it is null and tick does
	 * nothing.
	 */
	private transient TouchEvent event;

	@Override
	public void touch(TouchEvent event, Unit unit) {
		// 0: touch down
		if (event.type==0) {
			this.event=event;
			tick=0;
		}
	}

	@Override
	public void tick(Unit unit) {
		// 2: touch move
		if (event!=null && event.type==2 && !(Math.abs(event.old_y-event.y)<1)) {
			// With tick_max 10, the counter reaches 10 after ten qualifying ticks, and the
			// eleventh sends the key and resets it to 0.
			if (tick<tick_max) 
				tick++;
			else {
				tick=0;
				int keycode=event.old_y-event.y>0?keycode_up:keycode_down;
				// message 20 carries a key action and key code
				BluetoothManager.i.sendMessage((byte)20,new int[] {KeyEvent.ACTION_DOWN,keycode});
				BluetoothManager.i.sendMessage((byte)20,new int[] {KeyEvent.ACTION_UP,keycode});
				WifiNetworkManager.i.sendMessage((byte)20,new int[] {KeyEvent.ACTION_DOWN,keycode});
				WifiNetworkManager.i.sendMessage((byte)20,new int[] {KeyEvent.ACTION_UP,keycode});
			}
		}
	}
}
