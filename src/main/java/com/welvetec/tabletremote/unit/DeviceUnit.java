/*
 * A button standing for one network device, with a Bluetooth or Wifi connection indicator drawn on
 * it. A polling tick listener sets the indicator's state to 2 when the device is connected, 1
 * while a requested connection is pending, and 3 otherwise. Touching it connects at state 3 or
 * disconnects at state 2. Message 5 from the same device ends the pending phase. setDevice must
 * run before init, because init configures connectionUnit.
 */
package com.welvetec.tabletremote.unit;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;

import com.welvetec.game.listener.DelayUnitTickListener;
import com.welvetec.game.unit.Unit;
import com.welvetec.game.unit.Wallpaper;
import com.welvetec.game.unit.button.Button;
import com.welvetec.motion.TouchEvent;
import com.welvetec.network.ConnectionUnit;
import com.welvetec.network.IMessageListener;
import com.welvetec.network.NetworkDevice;
import com.welvetec.network.NetworkSocket;
import com.welvetec.network.bluetooth.BluetoothConnectionUnit;
import com.welvetec.network.bluetooth.BluetoothNetworkDevice;
import com.welvetec.network.wifi.WifiConnectionUnit;
import com.welvetec.network.wifi.WifiNetworkDevice;

public class DeviceUnit extends Button implements IMessageListener {

	private static final long serialVersionUID = 8537500221626669624L;

	public NetworkDevice device;

	public ConnectionUnit connectionUnit;
	
	/**
	 * Set by touch when a connection is requested, and cleared on connection or on message 5 from
	 * this device.
	 */
	private boolean pending=false;
	
	public DeviceUnit() {
		tick_listeners.add(new DelayUnitTickListener(100) {	
			@Override
			protected void delayTick(Unit unit) {
				// 2: connected, 1: pending, 3: not connected
				if (device.isConnected()) {
					connectionUnit.state=2;
					pending=false;
				} else
					if (pending)
						connectionUnit.state=1; else
							connectionUnit.state=3;
			}
		});
	}
	
	@Override
	public void init(float x, float y, float width, float height) {
		super.init(x, y, width, height);
		// Fails if setDevice has not yet created connectionUnit.
		connectionUnit.init(0,height*0.10f,width*0.75f,height*0.65f);	
		connectionUnit.tick_wait_initial=50;
		connectionUnit.stroke_color=Wallpaper.COLOR;
		connectionUnit.color=Color.WHITE;
	}

	@Override
	public void draw(Canvas c) {
		super.draw(c);
		PointF p=getFocusPosition();
		float x=p.x;
		float y=p.y;			
		
		// The focus point's coordinates are saved before this call and written back after, so the
		// point object ends with its original values.
		connectionUnit.draw(c,p.x,p.y,0,0,0);
		
		p.x=x;
		p.y=y;
	}

	@Override
	public void touch(TouchEvent event) {
		super.touch(event);
		// These two checks read the state the poller set last. A state-1 touch starts nothing.
		if (connectionUnit.state==3) {
			pending=true;
			device.getManager().message_listeners.add(DeviceUnit.this);
			device.getManager().message_listeners.add(DeviceUnit.this);
			device.getManager().connectDevice(device);
		}
		if (connectionUnit.state==2) {
			device.getManager().disconnectDevice(device);
		}
	}

	@Override
	public void tick() {
		super.tick();
		if (connectionUnit.doesTick)
			connectionUnit.tick();
	}

	@Override
	public void reveiveMessage(byte message_id, Object message, NetworkSocket socket,NetworkDevice device) {
		// Compares against the device field, because the parameter of the same name shadows it.
		if (message_id==5 && this.device.equals(device)) {
			pending=false;
			this.device.getManager().message_listeners.remove(DeviceUnit.this);
		}
	}
	
	public void setDevice(NetworkDevice device) {
		this.device=device;
		// If the device is neither type, connectionUnit keeps its previous value, which starts as
		// null.
		if (device instanceof BluetoothNetworkDevice)
			connectionUnit=new BluetoothConnectionUnit();
		if (device instanceof WifiNetworkDevice)
			connectionUnit=new WifiConnectionUnit();
	}

}
