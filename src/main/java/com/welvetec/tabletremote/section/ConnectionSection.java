/*
 * Builds the connection screen: a scan button that toggles device discovery with a radar, a
 * discoverable button with a timer, and a two-column list of device units on their own layer. The
 * list starts from bonded Bluetooth devices, the last Wi-Fi device saved in preferences and
 * connected Wi-Fi devices, and grows when either manager reports a found device. A static listener
 * is swapped on each createUnits call so only the latest game receives those reports.
 */
package com.welvetec.tabletremote.section;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.graphics.Paint;

import com.welvetec.game.Game;
import com.welvetec.game.listener.DelayUnitTickListener;
import com.welvetec.game.listener.IUnitTickListener;
import com.welvetec.game.listener.IUnitTouchListener;
import com.welvetec.game.listener.OrientationUnitTickListener;
import com.welvetec.game.listener.ShowHideUnitTickListener;
import com.welvetec.game.unit.Radar;
import com.welvetec.game.unit.Timer;
import com.welvetec.game.unit.Unit;
import com.welvetec.game.unit.Wallpaper;
import com.welvetec.game.unit.button.CircleButton;
import com.welvetec.motion.TouchEvent;
import com.welvetec.network.IMessageListener;
import com.welvetec.network.NetworkDevice;
import com.welvetec.network.NetworkSocket;
import com.welvetec.network.bluetooth.BluetoothManager;
import com.welvetec.network.bluetooth.BluetoothNetworkDevice;
import com.welvetec.network.wifi.WifiNetworkDevice;
import com.welvetec.network.wifi.WifiNetworkManager;
import com.welvetec.tabletremote.TabletRemotePreference;
import com.welvetec.tabletremote.unit.DeviceUnit;

import java.util.ArrayList;

public class ConnectionSection extends Section {
	private static final long serialVersionUID = -281901992336704359L;

	/**
	 * Static so the next createUnits call can unregister the listener built for the previous game;
	 * null before the first build.
	 */
	private static IMessageListener event_find_devices = null;
	
	public void createUnits(final Game game) {
		// button scan devices //
		CircleButton cmdScan = new CircleButton();
		// Placed at 35% of focus width and 15% of height; width and height are both 25% of focus
		// width, so the button is square.
		cmdScan.init(0.35f*game.world.focus_width, 0.15f*game.world.focus_height, 
					 0.25f*game.world.focus_width, 0.25f*game.world.focus_width);
		cmdScan.tick_listeners.add(new OrientationUnitTickListener(cmdScan, game, 0.35f*game.world.focus_width, 0.15f*game.world.focus_height));
		cmdScan.text.chars.set("scan devices");
		cmdScan.text_valign = 0;
		cmdScan.style = Paint.Style.FILL;
		cmdScan.color = Color.WHITE;
		cmdScan.text.color = Color.WHITE;
		cmdScan.text.text_align = Paint.Align.CENTER;
		cmdScan.stroke_width = 2f;
		cmdScan.stroke_color = Wallpaper.COLOR2;
		// radar //
		Radar radar = new Radar();
		// The radar fits inside the button at 95% of its size; its doesTick flag is switched by
		// the delay listener below.
		radar.init(0, 0, cmdScan.width*0.95f, cmdScan.height*0.95f);
		radar.color = Wallpaper.COLOR;
		radar.stroke_width = 1;
		radar.doesTick = false;
		cmdScan.drawings.add(radar);
		cmdScan.touch_listeners.add(new IUnitTouchListener() {
			@Override
			public void touch(TouchEvent e, Unit me) {
				// A touch while Bluetooth is searching only cancels Bluetooth; otherwise it starts
				// searching on both Bluetooth and Wi-Fi.
				if (BluetoothManager.i.isFindingDevices())
					BluetoothManager.i.cancelFindingDevices();
				else
				{
					BluetoothManager.i.findDevices();
					WifiNetworkManager.i.findDevices();
				}
			}		
		});
		// On each delayed tick the radar ticks while either manager is searching; drawings index 0
		// must be the radar.
		cmdScan.tick_listeners.add(new DelayUnitTickListener(100) { // delay tick //		
			@Override
			public void delayTick(Unit me) {
				((Unit)me.drawings.get(0)).doesTick = BluetoothManager.i.isFindingDevices() || WifiNetworkManager.i.isFindingDevices();				
			}			
		});
		game.addUnit(cmdScan, LAYER_CONNECTION);
		
		// button make device discoverable //
		CircleButton cmdDiscoverable = new CircleButton();
		// copy brings the scan button's styling and size; init then moves it to 65% of width at
		// the same y.
		cmdDiscoverable.copy(cmdScan);
		cmdDiscoverable.init(0.65f*game.world.focus_width, cmdDiscoverable.y, cmdDiscoverable.width, cmdDiscoverable.height);
		cmdDiscoverable.tick_listeners.add(new OrientationUnitTickListener(cmdDiscoverable, game, 0.65f*game.world.focus_width, 0.15f*game.world.focus_height));
		cmdDiscoverable.text.chars.set("make device discoverable");
		cmdDiscoverable.text_valign = 0;
		cmdDiscoverable.touch_listeners.add(new IUnitTouchListener() {			
			@Override
			public void touch(TouchEvent e, Unit me) {
				BluetoothManager.i.makeDiscoverable();
			}
		});       
		// Restarts the timer from zero only on the change into discoverable, and keeps it stopped
		// at zero while not discoverable.
		cmdDiscoverable.tick_listeners.add(new IUnitTickListener() {
            @Override
            public void tick(Unit me) {
                // Index 0 is the Timer added below; the cast would fail if another drawing came
                // first.
                Timer t = (Timer)me.drawings.get(0);
                if (BluetoothManager.i.isDiscoverable()) {
                    if (!t.doesTick) { // state changes from not discoverable -> discoverable //
                        t.tick = 0;
                        t.doesTick = true;
                    }
                } else { 
                    t.tick = 0;
                    t.doesTick = false;
                }
            }
        });		
		Timer timer = new Timer();
		// copy comes before init so that init's 95% size replaces the size copied from the button.
		timer.copy(cmdDiscoverable);
		timer.color = Wallpaper.COLOR;
		timer.doesTick = false;
		timer.max_tick = 12*1000;
		timer.init(0, 0, cmdDiscoverable.width*0.95f, cmdDiscoverable.height*0.95f);
		cmdDiscoverable.drawings.add(timer);
		
		game.addUnit(cmdDiscoverable, LAYER_CONNECTION);
		
		// list bonded devices from bluetooth manager //
		ArrayList<BluetoothDevice> bonded_devices = BluetoothManager.i.getBondedDevices();
		for (BluetoothDevice device: bonded_devices){
			addDeviceUnit(game, new BluetoothNetworkDevice(device));
		}
        
		// list last wifi network connected //
        String last_wifi_device_ip = TabletRemotePreference.i.getLastWifiDeviceIP(); 
        String last_wifi_device_name = TabletRemotePreference.i.getLastWifiDeviceName();
        // Both stored values must be non-empty; a later equal device from the connected list is
        // skipped by addDeviceUnit.
        if (!last_wifi_device_ip.equals("") && !last_wifi_device_name.equals("")) {
        	addDeviceUnit(game, new WifiNetworkDevice(last_wifi_device_name, last_wifi_device_ip));
        }
        // list wifi network connected //
        ArrayList<NetworkDevice> wifi_devices = WifiNetworkManager.i.getConnectedDevices();
        for (NetworkDevice device: wifi_devices) {
        	addDeviceUnit(game, device);
        }
        
        // listen for found devices: one listener on both managers, for the game built last //
        BluetoothManager.i.message_listeners.remove(event_find_devices);
        WifiNetworkManager.i.message_listeners.remove(event_find_devices);
        event_find_devices = createEventFindDevices(game);
        BluetoothManager.i.message_listeners.add(event_find_devices);
        WifiNetworkManager.i.message_listeners.add(event_find_devices);
	}
	
	public void show(Game game) {
		super.show(game);
		// LAYER_CONNECTION_DEVICES holds the device units, so they appear and disappear together
		// with this section.
		game.layers[LAYER_CONNECTION_DEVICES].show();
	}
	
	public void hide(Game game) {
		super.hide(game);
		// Devices fade out with hideSmoothly, while show makes them visible at once.
		game.layers[LAYER_CONNECTION_DEVICES].hideSmoothly();
	}
	
	/**
	 * Returns null and adds nothing when an equal device is already on LAYER_CONNECTION_DEVICES.
	 * Every unit on that layer is cast to DeviceUnit.
	 */
	private DeviceUnit addDeviceUnit(Game game, NetworkDevice device) {
		int n = game.layers[LAYER_CONNECTION_DEVICES].units.size(); 
		for (int i=0; i<n; i++) {
			if (((DeviceUnit)game.layers[LAYER_CONNECTION_DEVICES].units.get(i)).device.equals(device))
				return null;
		}
		
		// lay out devices in two columns //
		int index = game.layers[LAYER_CONNECTION_DEVICES].units.size();
		float y_initial = 0.3f*game.world.focus_height;
		float y_clearance = 0.075f*game.world.focus_height;
		float distance = y_clearance*1.1f;
		// Example: index 3 gives row 1, y = 0.3 + 0.0825 = 0.3825 of focus height, and the x
		// factor below is 0.25+0.5 = 0.75.
		float y = y_initial + (index/2)*distance; 
		
		DeviceUnit deviceui = new DeviceUnit();
		deviceui.setDevice(device);
		deviceui.text_valign = 0;
		deviceui.style = Paint.Style.FILL_AND_STROKE;
		deviceui.color = Color.WHITE;
		deviceui.text.color = Color.WHITE;
		deviceui.text.text_align = Paint.Align.CENTER;
		deviceui.stroke_width = 2;
		deviceui.stroke_color = Wallpaper.COLOR2;
		
		// Each unit is 45% of focus width wide and 0.075 of focus height tall, leaving a 0.0075
		// gap between rows.
		deviceui.init((0.25f+0.5f*(index%2))*game.world.focus_width, y, 0.45f*game.world.focus_width, y_clearance);				
		deviceui.text.chars.set(device.getName());
		deviceui.text.color = Wallpaper.COLOR;
		
		// set state //
		if (device.getManager().getConnectedDevices().contains(device)) { 
			deviceui.connectionUnit.state = 2;
		}
		else deviceui.connectionUnit.state = 3;
		
		game.addUnit(deviceui, LAYER_CONNECTION_DEVICES); // add to device layer //
		
		y_initial = 0.525f*game.world.focus_height;
		distance = -y_clearance*1.1f;
		// The orientation listener gets a second placement: 0.525 of height minus 0.0825 per row,
		// and 0.7 or 1.2 of width by column; index 3 gives 0.4425 and 1.2.
		y = y_initial + (index/2)*distance;
		
		OrientationUnitTickListener listener = new OrientationUnitTickListener(deviceui, game, y, (0.7f+0.5f*(index%2))*game.world.focus_width);
		deviceui.tick_listeners.add(listener);
		// New device units start hidden. The found-device listener shows them only while
		// current_layer is LAYER_CONNECTION.
		listener.hide(deviceui);
		
		return deviceui;
	}
	
	private IMessageListener createEventFindDevices(final Game game) {
		return new IMessageListener() {
			@Override
			public void reveiveMessage(byte id, Object msg,	NetworkSocket n, NetworkDevice device) {
				// Message ids 4 and 8 both add the sending device; other ids are ignored.
				switch (id) {
				case 4:
				case 8:
					DeviceUnit deviceui = addDeviceUnit(game, device);
					// null means the device was already listed; a new unit is shown only while
					// this section's layer is current, through any ShowHideUnitTickListener it
					// carries.
					if (deviceui!=null && current_layer==LAYER_CONNECTION) {
						for (IUnitTickListener t: deviceui.tick_listeners) {
							if (t instanceof ShowHideUnitTickListener)
								((ShowHideUnitTickListener)t).show(deviceui);
						}
					}
					break;
				}
			}
		};
	}
}
