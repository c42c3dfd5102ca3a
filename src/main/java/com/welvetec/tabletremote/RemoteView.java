/*
 * Game view for the remote: it shows the menu sections, reacts to connection messages and forwards
 * key presses over Bluetooth. At startup it joins the Wi-Fi listeners, accepts devices on both
 * transports and opens the main menu. A listener on the world's orientation swaps between the
 * remote and gamepad sections.
 */
package com.welvetec.tabletremote;

import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Toast;

import com.welvetec.game.GameView;
import com.welvetec.game.World;
import com.welvetec.game.listener.IWorldOrientationListener;
import com.welvetec.game.listener.ShowHideUnitTickListener;
import com.welvetec.game.utility.PaintManager;
import com.welvetec.network.IMessageListener;
import com.welvetec.network.NetworkDevice;
import com.welvetec.network.NetworkManager;
import com.welvetec.network.NetworkSocket;
import com.welvetec.network.bluetooth.BluetoothManager;
import com.welvetec.network.wifi.WifiNetworkDevice;
import com.welvetec.network.wifi.WifiNetworkManager;
import com.welvetec.tabletremote.section.Section;

public class RemoteView extends GameView implements IMessageListener{

	private static final long serialVersionUID = 1906028477444222549L;
	
	public RemoteView(Context context) {
		super(context);
		// These are static settings, so they also apply to other views that use PaintManager and
		// ShowHideUnitTickListener.
		PaintManager.backColor = Color.WHITE;
		ShowHideUnitTickListener.DEFAULT_CHANGE_ALPHA = false;
		
		
		// RemoteActivity removes this listener in onDestroy.
		WifiNetworkManager.i.message_listeners.add(this);
		
		BluetoothManager.i.acceptDevices();
		WifiNetworkManager.i.acceptDevices();
		
		// Sections must be initialized before any of them is shown.
		Section.initSections(game);
		Section.show(game, Section.LAYER_MAIN_MENU);
		
		game.world.orientation_listeners.add(new IWorldOrientationListener() {

			@Override
			public void orientationChanged(World world, int new_orientation, int old_orientation) {
				// Swap between the remote and the gamepad when the orientation changes
				if(Section.current_layer == Section.LAYER_REMOTE && new_orientation == 0) {
					Section.show(world.game, Section.LAYER_GAMEPAD);
				}
				if(Section.current_layer == Section.LAYER_GAMEPAD && new_orientation == 90) {
					Section.show(world.game, Section.LAYER_REMOTE);
				}
				
				// The screen is rebuilt and the sections are reset on every orientation change,
				// even when the layer stays the same.
				world.initScreen();
				Section.resetSections(world.game);
			}
		});
	}
	@Override
	public void reveiveMessage(byte message_id, Object message, NetworkSocket socket, NetworkDevice device){
		// Message 8 reports a connection; a Wi-Fi device's name and IP are saved for next time.
		if(message_id == 8){
			showToast("Device " + device.getName() + " is connected.", Toast.LENGTH_SHORT);
			if(device instanceof WifiNetworkDevice) {
				TabletRemotePreference.i.setLastWifiDeviceName(((WifiNetworkDevice) device).name);
				TabletRemotePreference.i.setLastWifiDeviceIP(((WifiNetworkDevice) device).ip);
			}
			// A device with the same device_id that is connected through the other manager is
			// disconnected, so each device stays on one transport.
			NetworkManager otherManager;
			if(device.getManager() instanceof BluetoothManager) {
				otherManager = WifiNetworkManager.i;
			}
			else {
				otherManager = BluetoothManager.i;
			}
			
			NetworkDevice otherDevice = otherManager.findDevice(device.device_id);
			if(otherDevice != null) {
				otherManager.disconnectDevice(otherDevice);
			}
		}
        if(message_id == 5){
        	// For message 5 the payload is an Exception, and its message text is shown.
        	showToast(((Exception) message).getMessage(), Toast.LENGTH_SHORT);
        }
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try{
			// Back moves up one section; on the main menu it falls through and returns false, so
			// the activity handles it.
			if(keyCode == KeyEvent.KEYCODE_BACK && Section.current_layer != Section.LAYER_MAIN_MENU){
				Section.back(game, Section.current_layer);
				return true;
			}
			
		String IME = Settings.Secure.getString(getContext().getContentResolver(),
				Settings.Secure.DEFAULT_INPUT_METHOD);
		
			// System, Home, Menu, Search and volume keys are never forwarded.
			if(keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_SEARCH && keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_HOME
					&& keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP){
				// Keys are sent as message 20, [action, keyCode], only when the default input
				// method is not TabletRemoteService.
				if(!TabletRemoteService.ID.equals(IME)){
					BluetoothManager.i.sendMessage((byte) 20, new int[]{event.getAction(), keyCode});
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		// The method returns false for every key except a handled Back, so the system still
		// processes the key.
		return false;
    }
}
