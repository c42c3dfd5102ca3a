// Stand-in for the maker's library, written from this app's calls: a peer of one manager.
package com.welvetec.network;

/**
 * Equal by address, so a device made anew equals the connected one.
 */
public abstract class NetworkDevice {
	// set by the handshake //
	public String name;
	public long device_id;

	public String getName() {
		return name != null ? name : getAddress();
	}

	public abstract NetworkManager getManager();

	protected abstract String getAddress();

	public boolean isConnected() {
		return getManager().getConnectedDevices().contains(this);
	}

	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && getAddress().equals(((NetworkDevice) o).getAddress());
	}

	@Override
	public int hashCode() {
		return getAddress().hashCode();
	}
}
