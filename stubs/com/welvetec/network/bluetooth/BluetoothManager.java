// Stand-in for the maker's library, written from this app's calls: RFCOMM links on the default adapter.
package com.welvetec.network.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.welvetec.network.NetworkDevice;
import com.welvetec.network.NetworkManager;

import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

/**
 * Server and client sockets on one fixed service UUID. No adapter, or Bluetooth off: error 5.
 */
public class BluetoothManager extends NetworkManager {
	public static final BluetoothManager i = new BluetoothManager();

	public static final UUID SERVICE = UUID.fromString("5b0e2c61-8f4a-4d3e-9a77-1c2f6e0d4b39");
	private static final String SERVICE_NAME = "remote keys";
	private static final int DISCOVERABLE_TIME = 120;

	private BluetoothServerSocket server_socket;
	private volatile boolean finding = false;
	private Context receiver_context;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		@SuppressWarnings("deprecation")
		public void onReceive(Context context, Intent intent) {
			if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (device != null)
					report((byte) 4, null, null, new BluetoothNetworkDevice(device));
			}
			if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction()))
				finding = false;
		}
	};

	// registers the discovery receiver on the context (moved when it is a new one) //
	@Override
	public synchronized void init(Context context) {
		super.init(context);
		if (receiver_context == context)
			return;
		if (receiver_context != null) {
			try {
				receiver_context.unregisterReceiver(receiver);
			} catch (Exception e) {
			}
		}
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		if (Build.VERSION.SDK_INT >= 33)
			context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		else
			context.registerReceiver(receiver, filter);
		receiver_context = context;
	}

	// the default adapter when it is on, else null and an error 5 //
	@SuppressWarnings("deprecation")
	private BluetoothAdapter adapter(NetworkDevice device) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null)
			report((byte) 5, new Exception("This device has no Bluetooth."), null, device);
		else if (!adapter.isEnabled()) {
			report((byte) 5, new Exception("Bluetooth is off."), null, device);
			return null;
		}
		return adapter;
	}

	@Override
	public synchronized void acceptDevices() {
		if (server_socket != null)
			return;
		BluetoothAdapter adapter = adapter(null);
		if (adapter == null)
			return;
		try {
			server_socket = adapter.listenUsingRfcommWithServiceRecord(SERVICE_NAME, SERVICE);
		} catch (Exception e) {
			report((byte) 5, e, null, null);
			return;
		}
		final BluetoothServerSocket s = server_socket;
		startThread("bluetooth accept", new Runnable() {
			@Override
			public void run() {
				accept(s);
			}
		});
	}

	private void accept(BluetoothServerSocket s) {
		try {
			while (true) {
				BluetoothSocket socket = s.accept();
				try {
					open(new BluetoothNetworkDevice(socket.getRemoteDevice()), socket, socket.getInputStream(), socket.getOutputStream());
				} catch (Exception e) {
					socket.close();
				}
			}
		} catch (Exception e) {
			report((byte) 5, e, null, null);
		} finally {
			synchronized (this) {
				if (server_socket == s)
					server_socket = null;
			}
		}
	}

	@Override
	public void findDevices() {
		BluetoothAdapter adapter = adapter(null);
		if (adapter == null)
			return;
		try {
			if (!adapter.startDiscovery())
				throw new Exception("Bluetooth search did not start.");
			finding = true;
		} catch (Exception e) {
			report((byte) 5, e, null, null);
		}
	}

	@Override
	public boolean isFindingDevices() {
		return finding;
	}

	@SuppressWarnings("deprecation")
	public void cancelFindingDevices() {
		finding = false;
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			if (adapter != null)
				adapter.cancelDiscovery();
		} catch (Exception e) {
		}
	}

	// asks the user; Android turns Bluetooth on for it when it is off //
	@SuppressWarnings("deprecation")
	public void makeDiscoverable() {
		try {
			if (BluetoothAdapter.getDefaultAdapter() == null)
				throw new Exception("This device has no Bluetooth.");
			Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
			intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, DISCOVERABLE_TIME);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			report((byte) 5, e, null, null);
		}
	}

	@SuppressWarnings("deprecation")
	public boolean isDiscoverable() {
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			return adapter != null && adapter.getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE;
		} catch (Exception e) {
			return false;
		}
	}

	@SuppressWarnings("deprecation")
	public ArrayList<BluetoothDevice> getBondedDevices() {
		ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			Set<BluetoothDevice> bonded = adapter == null ? null : adapter.getBondedDevices();
			if (bonded != null)
				devices.addAll(bonded);
		} catch (Exception e) {
		}
		return devices;
	}

	@Override
	public void connectDevice(final NetworkDevice device) {
		if (device.isConnected() || adapter(device) == null)
			return;
		cancelFindingDevices();
		startThread("bluetooth connect", new Runnable() {
			@Override
			public void run() {
				BluetoothSocket socket = null;
				try {
					socket = ((BluetoothNetworkDevice) device).device.createRfcommSocketToServiceRecord(SERVICE);
					socket.connect();
					open(device, socket, socket.getInputStream(), socket.getOutputStream());
				} catch (Exception e) {
					try {
						if (socket != null)
							socket.close();
					} catch (Exception e2) {
					}
					report((byte) 5, e, null, device);
				}
			}
		});
	}

	@SuppressWarnings("deprecation")
	@Override
	protected String getDeviceName() {
		try {
			String name = BluetoothAdapter.getDefaultAdapter().getName();
			if (name != null)
				return name;
		} catch (Exception e) {
		}
		return Build.MODEL;
	}
}
