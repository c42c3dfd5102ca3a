package com.welvetec.tabletremote.unit;

import android.view.KeyEvent;

import com.welvetec.game.listener.IUnitTickListener;
import com.welvetec.game.listener.IUnitTouchListener;
import com.welvetec.game.unit.Unit;
import com.welvetec.motion.TouchEvent;
import com.welvetec.network.bluetooth.BluetoothManager;
import com.welvetec.network.wifi.WifiNetworkManager;

public class RemoteButtonTickTouchListener implements IUnitTickListener, IUnitTouchListener {
	private static final long serialVersionUID = -6393143747405332027L;
	
	public int keycode;
	private transient TouchEvent touchEvent;

	public RemoteButtonTickTouchListener(int keycode) {
		this.keycode = keycode;
	}

	@Override
	public void touch(TouchEvent te, Unit unit) {
		// On a type 0 event, widens the stroke and sends a key down over both links.
		if (te.type == 0) {
			unit.stroke_width = 4;
			
			BluetoothManager.i.sendMessage((byte) 20, new int[]{KeyEvent.ACTION_DOWN, keycode});
			WifiNetworkManager.i.sendMessage((byte) 20, new int[]{KeyEvent.ACTION_DOWN, keycode});
			touchEvent = te;
		}
	}

	@Override
	public void tick(Unit unit) {
		// Keeps checking the stored event until its type becomes 1, then sends a key up once and
		// clears the event.
		if (touchEvent != null) {
			if (touchEvent.type == 1) {
				unit.stroke_width = 2;
				
				BluetoothManager.i.sendMessage((byte) 20, new int[]{KeyEvent.ACTION_UP, keycode});
				WifiNetworkManager.i.sendMessage((byte) 20, new int[]{KeyEvent.ACTION_UP, keycode});
				touchEvent = null;
			}
		}
	}
}
