/*
 * Tests the connection screen (layer 1) and the phone's Wi-Fi and Bluetooth links by tapping
 * units, ticking the looper and polling with waitFor from AppRig. Device units sit on layer 2 and
 * are found by their label; results are read from those units' connection states, from toasts,
 * from stored preferences and from the keys each fake tablet received. The network managers are
 * shared singletons, so each test relies on AppRig's @Before reset to clear listeners and links
 * left by an earlier test.
 */
package com.welvetec.tabletremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.KeyEvent;

import com.welvetec.game.unit.Radar;
import com.welvetec.game.unit.Timer;
import com.welvetec.game.unit.Unit;
import com.welvetec.network.NetworkManager;
import com.welvetec.network.bluetooth.BluetoothManager;
import com.welvetec.network.wifi.WifiNetworkDevice;
import com.welvetec.network.wifi.WifiNetworkManager;
import com.welvetec.tabletremote.section.Section;
import com.welvetec.tabletremote.unit.DeviceUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The connection screen, and the phone's links to tablets.
 */
public class ConnectionTest extends AppRig {
	/**
	 * The Robolectric application, used for preferences, activities it started and its content
	 * resolver.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Every unit on layer 2 is cast to DeviceUnit, so any other kind of unit there would throw.
	 */
	private DeviceUnit device(String name) {
		for (Unit unit : view.game.layers[2].units)
			if (((DeviceUnit) unit).text.chars.toString().equals(name))
				return (DeviceUnit) unit;
		// A null result for an unknown label lets waitFor keep polling until a scan adds the
		// device.
		return null;
	}

	/**
	 * The new screen slides in over 30 ticks, which is 300 ms of looper time.
	 */
	private void showConnection() {
		tap(button(0, "connection"));
		ticks(30);
		assertEquals(1, Section.current_layer);
	}

	@Test
	public void scanListsAnsweringTabletsBesideBondedAndLastDevicesAndTheArtFollowsTheRadio() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(bluetooth_peer));
		TabletRemotePreference.i.init(app);
		TabletRemotePreference.i.setLastWifiDeviceName("den");
		TabletRemotePreference.i.setLastWifiDeviceIP("127.0.0.3");
		startPhone();
		showConnection();
		// Before any scan the list holds two units: one for the bonded peer and one for the stored
		// last Wi-Fi device.
		assertEquals(2, view.game.layers[2].units.size());
		assertFalse(device("den").isHidden());

		// A scan searches both radios; on the loopback network set by AppRig the only answer is
		// the phone's own accepting side, listed as "robolectric".
		tap(button(1, "scan devices"));
		assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
		waitFor("found tablet", () -> device("robolectric") != null);
		// A found device only shows once it has had 30 ticks to come in.
		ticks(30);
		assertFalse(device("robolectric").isHidden());
		ticks(100);
		// The radar drawn on the scan button is still ticking 100 ticks after the scan started.
		assertTrue(((Radar) button(1, "scan devices").drawings.get(0)).doesTick);

		tap(button(1, "make device discoverable"));
		Intent discoverable = shadowOf(app).getNextStartedActivity();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, discoverable.getAction());
		// The request asks the system for 120 seconds of discoverability.
		assertEquals(120, discoverable.getIntExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0));
		// The test sets the scan mode itself, as though the request had been granted.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
		ticks(100);
		Timer timer = (Timer) button(1, "make device discoverable").drawings.get(0);
		assertTrue(timer.doesTick);
		// After 100 ticks the button's timer reads 100, give or take 2, so it counts one per 10 ms
		// tick.
		assertEquals(100, timer.tick, 2);
	}

	@Test
	public void touchingADeviceConnectsItStoresItAndDropsThePeerOnTheOtherLinkThenDisconnects() throws IOException {
		startPhone();
		// The Bluetooth peer is the same device: its handshake carries the Wi-Fi tablet's id
		connectBluetoothTablet(NetworkManager.device_id);
		showConnection();
		tap(button(1, "scan devices"));
		waitFor("found tablet", () -> device("robolectric") != null);
		ticks(30);
		DeviceUnit tablet = device("robolectric");
		tap(tablet);
		// State 2 is the connected state; the toast confirms it.
		waitFor("connection", () -> tablet.connectionUnit.state == 2);
		assertTrue(ShadowToast.showedToast("Device robolectric is connected."));
		// A successful connection is stored as the last Wi-Fi device, with its loopback address.
		assertEquals("robolectric", TabletRemotePreference.i.getLastWifiDeviceName());
		assertEquals("127.0.0.1", TabletRemotePreference.i.getLastWifiDeviceIP());
		waitFor("Bluetooth link dropped", () -> BluetoothManager.i.getConnectedDevices().isEmpty());
		// The list built anew shows the Wi-Fi tablet connected at once
		turn(Configuration.ORIENTATION_LANDSCAPE);
		// The list built after the turn reads the link's state instead of waiting for a new
		// connection.
		assertEquals(2, device("robolectric").connectionUnit.state);

		ticks(30);
		tap(device("robolectric"));
		// A second tap on a connected device disconnects it, which shows as state 3.
		waitFor("disconnection", () -> device("robolectric").connectionUnit.state == 3);
		assertTrue(WifiNetworkManager.i.getConnectedDevices().isEmpty());
		// A closed phone leaves the links
		phone.pause().stop().destroy();
		// Destroying the activity must remove the view from the Wi-Fi manager's listeners.
		assertFalse(WifiNetworkManager.i.message_listeners.contains(view));
	}

	@Test
	public void aFailedConnectionShowsItsErrorAndTheButtonReturnsToNotConnected() throws IOException {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(bluetooth_peer));
		// Robolectric's socket fails to connect once closed
		BluetoothSocket socket = bluetooth_peer.createRfcommSocketToServiceRecord(BluetoothManager.SERVICE);
		shadowOf(socket).setConnectException(new IOException("Tablet out of reach."));
		// Closing the socket before the phone uses it makes its connect throw the configured
		// exception.
		socket.close();
		startPhone();
		showConnection();
		// The first device unit is taken as the bonded peer.
		DeviceUnit peer = (DeviceUnit) view.game.layers[2].units.get(0);
		tap(peer);
		waitFor("error toast", () -> ShadowToast.showedToast("Tablet out of reach."));
		ticks(100);
		// After the failure the unit falls back to state 3, not connected.
		assertEquals(3, peer.connectionUnit.state);
		// One tap is one attempt
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void keysFromTheRemoteAndTheGamepadTypeIntoTheTabletsField() {
		TabletRemotePreference.i.init(app);
		TabletRemotePreference.i.setGamepadInputMapping((byte) 2);
		startTablet();
		startPhone();
		// Only a Wi-Fi link is made here; the field then shows what the remote and the pad sent.
		WifiNetworkManager.i.connectDevice(new WifiNetworkDevice("tablet", "127.0.0.1"));
		waitFor("Wi-Fi link", () -> WifiNetworkManager.i.getConnectedDevices().size() == 1);
		tap(button(0, "remote"));
		ticks(30);
		// The first unit of the remote screen (layer 5) puts the "\n" at the start of the expected
		// text.
		tap(view.game.layers[5].units.get(0));
		turn(Configuration.ORIENTATION_LANDSCAPE);
		ticks(30);
		Unit pad = view.game.layers[6].units.get(0);
		// Each angle picks a point a quarter of the pad's width from its centre: 270 gives (0,
		// -w/4), the up key, w; 180 gives (-w/4, 0), a; 90 gives (0, w/4), s; 0 gives (w/4, 0), d;
		// so under mapping 2 the field ends as "\nwasd".
		for (int angle : new int[] {270, 180, 90, 0})
			press(at(pad, pad.width / 4 * (angle == 0 ? 1 : angle == 180 ? -1 : 0), pad.width / 4 * (angle == 90 ? 1 : angle == 270 ? -1 : 0)));
		waitFor("typed text, got \"" + field.getText() + "\"", () -> field.getText().toString().equals("\nwasd"));
	}

	@Test
	public void hardwareKeysGoToBluetoothTabletsUnlessThisInputMethodIsTheDefault() throws IOException {
		startPhone();
		// Peer id 7 differs from the phone's own id, so the Bluetooth link is not dropped in
		// favour of Wi-Fi.
		connectTablets(7);
		key(KeyEvent.KEYCODE_A);
		key(KeyEvent.KEYCODE_VOLUME_UP);
		// Only the key down of A is expected; the final count of one shows that neither its key up
		// nor volume up arrived.
		waitFor("key", () -> bluetooth_keys.equals(List.of("[0, " + KeyEvent.KEYCODE_A + "]")));
		// Once this input method is the system default, B must not be forwarded; the ten pauses
		// give the link threads time before the counts are read.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, TabletRemoteService.ID);
		key(KeyEvent.KEYCODE_B);
		for (int i = 0; i < 10; i++)
			pause();
		assertEquals(1, bluetooth_keys.size());
		assertTrue(wifi_keys.isEmpty());
	}

	@Test
	public void noWifiATakenPortAndAGonePeerAreToastsNotCrashes() throws Exception {
		// Everything the Wi-Fi manager reports to listeners is collected, including errors.
		List<Object> errors = new ArrayList<>();
		// Free the port that an earlier test's phone listens on, then take it
		ServerSocket listening = ReflectionHelpers.getField(WifiNetworkManager.i, "server");
		if (listening != null)
			listening.close();
		// The manager clears its server field once the listening socket is closed, so the port is
		// free before the test takes it.
		waitFor("port freed", () -> ReflectionHelpers.getField(WifiNetworkManager.i, "server") == null);
		// With the port held here, the phone's listener fails with a BindException, which reaches
		// listeners as a message and shows a toast.
		try (ServerSocket taken = new ServerSocket(WifiNetworkManager.PORT)) {
			WifiNetworkManager.i.message_listeners.add((id, message, socket, device) -> errors.add(message));
			startPhone();
			waitFor("port error", () -> errors.stream().anyMatch(e -> e instanceof BindException));
			assertTrue(ShadowToast.shownToastCount() > 0);
		}
		DhcpInfo none = new DhcpInfo();
		// A DhcpInfo with no address leaves no Wi-Fi network, so a scan toasts instead of
		// searching.
		shadowOf((WifiManager) app.getSystemService(WifiManager.class)).setDhcpInfo(none);
		showConnection();
		tap(button(1, "scan devices"));
		waitFor("no Wi-Fi toast", () -> ShadowToast.showedToast("No Wi-Fi network to search."));

		connectBluetoothTablet(7);
		// Closing the phone's incoming stream ends the peer, and the phone drops the link.
		to_phone.close();
		waitFor("peer gone", () -> BluetoothManager.i.getConnectedDevices().isEmpty());
		// A key with no peer left and a fresh acceptDevices call must both return without
		// throwing.
		key(KeyEvent.KEYCODE_A);
		WifiNetworkManager.i.acceptDevices();
	}
}
