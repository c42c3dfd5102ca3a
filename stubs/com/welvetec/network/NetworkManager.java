// Stand-in for the maker's library, written from this app's calls: the base of both managers.
package com.welvetec.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Random;

/**
 * Message ids: 4 device found, 5 error, 8 device connected, 20 key. Blocking work runs on
 * background threads; listeners are called on the main thread.
 */
public abstract class NetworkManager {
	// one id for this process, sent to every peer (the same on both managers) //
	public static final long device_id = new Random().nextLong();

	public final ArrayList<IMessageListener> message_listeners = new ArrayList<IMessageListener>();

	// connected devices and their socket: the first socket of a device wins //
	final LinkedHashMap<NetworkDevice, NetworkSocket> sockets = new LinkedHashMap<NetworkDevice, NetworkSocket>();

	protected Context context;

	public void init(Context context) {
		this.context = context;
	}

	public abstract void acceptDevices();

	public abstract void findDevices();

	public abstract boolean isFindingDevices();

	public abstract void connectDevice(NetworkDevice device);

	// the name sent to peers //
	protected abstract String getDeviceName();

	public void disconnectDevice(NetworkDevice device) {
		NetworkSocket socket;
		synchronized (sockets) {
			socket = sockets.get(device);
		}
		if (socket != null)
			socket.close();
	}

	public ArrayList<NetworkDevice> getConnectedDevices() {
		synchronized (sockets) {
			return new ArrayList<NetworkDevice>(sockets.keySet());
		}
	}

	public NetworkDevice findDevice(long device_id) {
		for (NetworkDevice device : getConnectedDevices()) {
			if (device.device_id == device_id)
				return device;
		}
		return null;
	}

	// to every connected device //
	public void sendMessage(byte id, Object message) {
		ArrayList<NetworkSocket> list;
		synchronized (sockets) {
			list = new ArrayList<NetworkSocket>(sockets.values());
		}
		for (NetworkSocket socket : list)
			socket.send(id, message);
	}

	// starts a connection on streams of a socket: handshake, then its reader //
	protected void open(NetworkDevice device, Closeable socket, InputStream input, OutputStream output) {
		new NetworkSocket(this, device, socket, input, output).start();
	}

	// tells the listeners on the main thread, over a copy (they add and remove themselves) //
	protected void report(final byte id, final Object message, final NetworkSocket socket, final NetworkDevice device) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (IMessageListener listener : new ArrayList<IMessageListener>(message_listeners))
					listener.reveiveMessage(id, message, socket, device);
			}
		});
	}

	protected static void startThread(String name, Runnable runnable) {
		Thread thread = new Thread(runnable, name);
		thread.setDaemon(true);
		thread.start();
	}
}
