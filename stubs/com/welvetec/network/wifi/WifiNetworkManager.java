// Stand-in for the maker's library, written from this app's calls: TCP links, found by UDP.
package com.welvetec.network.wifi;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.welvetec.network.NetworkDevice;
import com.welvetec.network.NetworkManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * A query on the UDP port is answered with this device's name; links are TCP on the other port.
 */
public class WifiNetworkManager extends NetworkManager {
	public static final WifiNetworkManager i = new WifiNetworkManager();

	public static final int PORT = 50731;
	public static final int DISCOVERY_PORT = 50732;

	// how long a search waits for answers, in ms //
	private static final int FIND_TIME = 5000;
	private static final String QUERY = "find devices";

	private ServerSocket server;
	private DatagramSocket discovery;
	private int finding = 0;

	// listens on both ports; again while listening does nothing //
	@Override
	public synchronized void acceptDevices() {
		if (server == null) {
			try {
				final ServerSocket s = new ServerSocket();
				s.setReuseAddress(true);
				s.bind(new InetSocketAddress(PORT));
				server = s;
				startThread("wifi accept", new Runnable() {
					@Override
					public void run() {
						accept(s);
					}
				});
			} catch (Exception e) {
				report((byte) 5, e, null, null);
			}
		}
		if (discovery == null) {
			try {
				final DatagramSocket d = new DatagramSocket(DISCOVERY_PORT);
				discovery = d;
				startThread("wifi answer", new Runnable() {
					@Override
					public void run() {
						answer(d);
					}
				});
			} catch (Exception e) {
				report((byte) 5, e, null, null);
			}
		}
	}

	private void accept(ServerSocket s) {
		try {
			while (true) {
				Socket socket = s.accept();
				try {
					socket.setTcpNoDelay(true);
					open(new WifiNetworkDevice(null, socket.getInetAddress().getHostAddress()), socket,
							socket.getInputStream(), socket.getOutputStream());
				} catch (IOException e) {
					socket.close();
				}
			}
		} catch (Exception e) {
			report((byte) 5, e, null, null);
		} finally {
			synchronized (this) {
				if (server == s)
					server = null;
			}
		}
	}

	private void answer(DatagramSocket d) {
		byte[] buffer = new byte[256];
		try {
			while (true) {
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				d.receive(packet);
				if (QUERY.equals(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8))) {
					byte[] name = getDeviceName().getBytes(StandardCharsets.UTF_8);
					d.send(new DatagramPacket(name, name.length, packet.getSocketAddress()));
				}
			}
		} catch (Exception e) {
			report((byte) 5, e, null, null);
		} finally {
			synchronized (this) {
				if (discovery == d)
					discovery = null;
			}
		}
	}

	// one query to the broadcast address of the Wi-Fi network, answers for about 5 s //
	@SuppressWarnings("deprecation")
	@Override
	public void findDevices() {
		DhcpInfo dhcp = null;
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			dhcp = wifi.getDhcpInfo();
		} catch (Exception e) {
		}
		if (dhcp == null || dhcp.ipAddress == 0) {
			report((byte) 5, new Exception("No Wi-Fi network to search."), null, null);
			return;
		}
		// Android's int is little-endian //
		int broadcast = dhcp.ipAddress | ~dhcp.netmask;
		final byte[] address = new byte[] { (byte) broadcast, (byte) (broadcast >> 8), (byte) (broadcast >> 16), (byte) (broadcast >> 24) };
		synchronized (this) {
			finding++;
		}
		startThread("wifi find", new Runnable() {
			@Override
			public void run() {
				find(address);
			}
		});
	}

	private void find(byte[] address) {
		DatagramSocket d = null;
		try {
			d = new DatagramSocket();
			d.setBroadcast(true);
			d.setSoTimeout(FIND_TIME);
			byte[] query = QUERY.getBytes(StandardCharsets.UTF_8);
			d.send(new DatagramPacket(query, query.length, InetAddress.getByAddress(address), DISCOVERY_PORT));
			byte[] buffer = new byte[256];
			while (true) {
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				d.receive(packet);
				String name = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
				report((byte) 4, null, null, new WifiNetworkDevice(name, packet.getAddress().getHostAddress()));
			}
		} catch (SocketTimeoutException e) {
			// no more answers //
		} catch (Exception e) {
			report((byte) 5, e, null, null);
		} finally {
			if (d != null)
				d.close();
			synchronized (this) {
				finding--;
			}
		}
	}

	@Override
	public synchronized boolean isFindingDevices() {
		return finding > 0;
	}

	@Override
	public void connectDevice(final NetworkDevice device) {
		if (device.isConnected())
			return;
		startThread("wifi connect", new Runnable() {
			@Override
			public void run() {
				Socket socket = new Socket();
				try {
					socket.connect(new InetSocketAddress(((WifiNetworkDevice) device).ip, PORT), FIND_TIME);
					socket.setTcpNoDelay(true);
					open(device, socket, socket.getInputStream(), socket.getOutputStream());
				} catch (Exception e) {
					try {
						socket.close();
					} catch (IOException e2) {
					}
					report((byte) 5, e, null, device);
				}
			}
		});
	}

	@Override
	protected String getDeviceName() {
		return Build.MODEL;
	}
}
