// Stand-in for the maker's library, written from this app's calls: the state of a Wi-Fi connection.
package com.welvetec.network.wifi;

import com.welvetec.network.ConnectionUnit;

public class WifiConnectionUnit extends ConnectionUnit {
	private static final long serialVersionUID = 1L;

	public WifiConnectionUnit() {
		super("wifi");
	}
}
