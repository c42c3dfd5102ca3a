/*
 * Input method service that receives key events from connected devices and types them into the
 * focused editor. Each time input starts it registers with the Bluetooth and Wi-Fi managers.
 * Message 20 carries an int array: negative key codes run an ActionKey, and others are sent as
 * soft-keyboard KeyEvents through the current input connection.
 */
package com.welvetec.tabletremote;

import android.inputmethodservice.InputMethodService;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.welvetec.network.IMessageListener;
import com.welvetec.network.NetworkDevice;
import com.welvetec.network.NetworkSocket;
import com.welvetec.network.bluetooth.BluetoothManager;
import com.welvetec.network.wifi.WifiNetworkManager;
import com.welvetec.tabletremote.keyevent.ActionKey;

public class TabletRemoteService extends InputMethodService implements IMessageListener{
	/**
	 * RemoteView compares this with the default input method and stops forwarding keys when they
	 * match.
	 */
	public static final String ID = "com.welvetec.tabletremote/.TabletRemoteService";

	
	@Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
		// Failures here are ignored, so input starts even if registration fails.
		try{
			super.onStartInput(attribute, restarting);
			register();
		}catch(Exception e){}
    }
	
	/**
	 * This runs on every input start; the contains checks keep the service from being added to a
	 * listener list twice.
	 */
	public void register() {
		try{
			BluetoothManager.i.init(getApplicationContext());
			BluetoothManager.i.acceptDevices();
			if(!BluetoothManager.i.message_listeners.contains(this)) {
				BluetoothManager.i.message_listeners.add(this);
			}
			WifiNetworkManager.i.init(getApplicationContext());
			WifiNetworkManager.i.acceptDevices();
			if(!WifiNetworkManager.i.message_listeners.contains(this)) {
				WifiNetworkManager.i.message_listeners.add(this);
			}
		}catch(Exception e){}
	}
	
	@Override
	public void reveiveMessage(byte message_id, Object message, NetworkSocket socket, NetworkDevice device) {
		if(message_id == 20){
			try{
				// [action, key code, optional meta state]
				int[] keyEventInformation = (int[]) message;
				// A negative code selects an ActionKey; any action other than ACTION_DOWN is
				// treated as a release.
				if(keyEventInformation[1] < 0) {
					ActionKey action = ActionKey.createInstance(keyEventInformation[1]);
					if(keyEventInformation[0] == KeyEvent.ACTION_DOWN) {
						action.actionDown(this);
					}
					else {
						action.actionUp(this);
					}
				}
				else {
					// RemoteView sends only two elements, [action, keyCode], so its events get a
					// meta state of 0.
					int meta_state = 0;
					if(keyEventInformation.length > 2){
						meta_state = keyEventInformation[2];
					}
					InputConnection inputConnection = getCurrentInputConnection();
					long eventTime = SystemClock.uptimeMillis();
					// The down time and event time are both the current uptime, with no repeat,
					// device id or scan code, and the event is flagged as coming from a soft
					// keyboard.
					KeyEvent keyEvent = new KeyEvent(eventTime, eventTime,keyEventInformation[0], keyEventInformation[1], 0, meta_state, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD);
					inputConnection.sendKeyEvent(keyEvent);
				}
			}catch(Exception e){
				// Failures such as a wrong payload type or a short array are printed and the
				// message is dropped.
				e.printStackTrace();
			}
		}
	}
}
