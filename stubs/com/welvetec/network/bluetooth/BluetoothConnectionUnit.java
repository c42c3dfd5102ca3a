// Stand-in for the maker's library, written from this app's calls: the state of a Bluetooth connection.
package com.welvetec.network.bluetooth;

import com.welvetec.network.ConnectionUnit;

public class BluetoothConnectionUnit extends ConnectionUnit {
	private static final long serialVersionUID = 1L;

	public BluetoothConnectionUnit() {
		super("bluetooth");
	}
}
