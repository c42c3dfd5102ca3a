// Stand-in for the maker's library, written from this app's calls: a peer over Bluetooth.
package com.welvetec.network.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.welvetec.network.NetworkDevice;
import com.welvetec.network.NetworkManager;

public class BluetoothNetworkDevice extends NetworkDevice {
	final BluetoothDevice device;

	public BluetoothNetworkDevice(BluetoothDevice device) {
		this.device = device;
		try {
			name = device.getName();
		} catch (SecurityException e) {
			// no permission: the address stands for the name //
		}
	}

	@Override
	public NetworkManager getManager() {
		return BluetoothManager.i;
	}

	@Override
	protected String getAddress() {
		return device.getAddress();
	}
}
