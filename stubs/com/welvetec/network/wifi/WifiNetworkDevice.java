// Stand-in for the maker's library, written from this app's calls: a peer on the Wi-Fi network.
package com.welvetec.network.wifi;

import com.welvetec.network.NetworkDevice;
import com.welvetec.network.NetworkManager;

public class WifiNetworkDevice extends NetworkDevice {
	// name is NetworkDevice's //
	public String ip;

	public WifiNetworkDevice(String name, String ip) {
		this.name = name;
		this.ip = ip;
	}

	@Override
	public NetworkManager getManager() {
		return WifiNetworkManager.i;
	}

	@Override
	protected String getAddress() {
		return ip;
	}
}
