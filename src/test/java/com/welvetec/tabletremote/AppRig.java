package com.welvetec.tabletremote;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.res.Configuration;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;


import com.welvetec.game.GameMath;
import com.welvetec.game.unit.Unit;
import com.welvetec.game.unit.button.Button;
import com.welvetec.network.NetworkDevice;
import com.welvetec.network.NetworkManager;
import com.welvetec.network.bluetooth.BluetoothManager;
import com.welvetec.network.bluetooth.BluetoothNetworkDevice;
import com.welvetec.network.wifi.WifiNetworkDevice;
import com.welvetec.network.wifi.WifiNetworkManager;

import org.junit.Before;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PipedInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the phone as the app does, and touches its view where a unit stands.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRig {
	protected ActivityController<RemoteActivity> phone;
	protected RemoteView view;
	protected TabletRemoteService tablet;
	protected EditText field;
	// Keys that reached each tablet: "[action, keycode(, meta)]"
	protected final List<String> wifi_keys = Collections.synchronizedList(new ArrayList<String>());
	protected final List<String> bluetooth_keys = Collections.synchronizedList(new ArrayList<String>());
	protected BluetoothDevice bluetooth_peer;
	protected ObjectOutputStream to_phone;

	/**
	 * Runs a start's test outside Maven's test phase, with its argument in a system property.
	 */
	protected static void start(Class<?> start, String property, String[] args) {
		if (args.length > 0)
			System.setProperty(property, args[0]);
		Result result = JUnitCore.runClasses(start);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Before
	public void resetLinks() {
		// The managers are singletons: drop what an earlier test left
		for (NetworkManager manager : new NetworkManager[] {BluetoothManager.i, WifiNetworkManager.i}) {
			manager.message_listeners.clear();
			for (NetworkDevice device : manager.getConnectedDevices())
				manager.disconnectDevice(device);
		}
		setLoopbackWifi();
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		bluetooth_peer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
	}

	/**
	 * A tablet on each link: on Wi-Fi the phone's own accepting side, over loopback; on
	 * Bluetooth a peer played here on Robolectric's socket, which sends peer_id in its handshake.
	 */
	protected void connectTablets(long peer_id) throws IOException {
		WifiNetworkManager.i.message_listeners.add((id, message, socket, device) -> {
			if (id == 20)
				wifi_keys.add(Arrays.toString((int[]) message));
		});
		WifiNetworkManager.i.connectDevice(new WifiNetworkDevice("tablet", "127.0.0.1"));
		connectBluetoothTablet(peer_id);
		waitFor("Wi-Fi link", () -> WifiNetworkManager.i.getConnectedDevices().size() == 1);
	}

	protected void connectBluetoothTablet(long peer_id) throws IOException {
		BluetoothManager.i.connectDevice(new BluetoothNetworkDevice(bluetooth_peer));
		BluetoothSocket socket = bluetooth_peer.createRfcommSocketToServiceRecord(BluetoothManager.SERVICE);
		to_phone = new ObjectOutputStream(shadowOf(socket).getInputStreamFeeder());
		to_phone.writeUTF("tablet");
		to_phone.writeLong(peer_id);
		to_phone.flush();
		PipedInputStream from_phone = shadowOf(socket).getOutputStreamSink();
		Thread reader = new Thread(() -> {
			try {
				ObjectInputStream in = new ObjectInputStream(from_phone);
				in.readUTF();
				in.readLong();
				while (true) {
					byte id = in.readByte();
					Object message = in.readObject();
					if (id == 20)
						bluetooth_keys.add(Arrays.toString((int[]) message));
				}
			} catch (Exception e) {
				// the phone hung up
			}
		});
		reader.setDaemon(true);
		reader.start();
		waitFor("Bluetooth link", () -> BluetoothManager.i.getConnectedDevices().size() == 1);
	}

	/**
	 * Both tablets got these keys, in this order.
	 */
	protected void assertKeys(String... keys) {
		List<String> expected = Arrays.asList(keys);
		waitFor("keys " + expected + ", got " + wifi_keys + " " + bluetooth_keys, () -> wifi_keys.equals(expected) && bluetooth_keys.equals(expected));
		wifi_keys.clear();
		bluetooth_keys.clear();
	}

	/**
	 * The Wi-Fi network is this machine alone: 127.0.0.1/32.
	 */
	public static void setLoopbackWifi() {
		DhcpInfo info = new DhcpInfo();
		info.ipAddress = 0x0100007f;
		info.netmask = 0xffffffff;
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(info);
	}

	protected RemoteView startPhone() {
		phone = Robolectric.buildActivity(RemoteActivity.class).setup();
		ViewGroup content = phone.get().findViewById(android.R.id.content);
		view = (RemoteView) content.getChildAt(content.getChildCount() - 1);
		// Keys reach the view once its window has the focus
		phone.windowFocusChanged(true);
		view.requestFocus();
		// The main menu slides in
		ticks(30);
		return view;
	}

	/**
	 * The tablet: the input method, its input started on a focused text field.
	 */
	protected void startTablet() {
		ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
		field = new EditText(host.get());
		host.get().setContentView(field);
		host.windowFocusChanged(true);
		field.requestFocus();
		EditorInfo info = new EditorInfo();
		InputConnection connection = field.onCreateInputConnection(info);
		tablet = Robolectric.buildService(TabletRemoteService.class).create().get();
		((InputMethod) tablet.onCreateInputMethodInterface()).startInput(connection, info);
		ticks(1);
	}

	public static void ticks(int count) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10L * count));
	}

	/**
	 * Ticks until the condition holds, while the link threads work; fails after five seconds.
	 */
	public static void waitFor(String what, BooleanSupplier condition) {
		for (int i = 0; i < 500; i++) {
			if (condition.getAsBoolean())
				return;
			pause();
		}
		fail("no " + what);
	}

	/**
	 * One tick, and some time for the link threads.
	 */
	public static void pause() {
		ticks(1);
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	protected void turn(int orientation) {
		Configuration config = new Configuration(phone.get().getResources().getConfiguration());
		config.orientation = orientation;
		phone.configurationChange(config);
		ticks(1);
	}

	protected void key(int keycode) {
		phone.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keycode));
		phone.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keycode));
		ticks(1);
	}

	protected Button button(int layer, String text) {
		for (Unit unit : view.game.layers[layer].units)
			if (unit instanceof Button && text.equals(((Button) unit).text.chars.toString()))
				return (Button) unit;
		throw new AssertionError("no button " + text);
	}

	/**
	 * A finger at a world point: (x, y) on the screen held upright, turned in landscape.
	 */
	protected void finger(int action, float x, float y) {
		float screen_x = x;
		float screen_y = y;
		if (view.game.world.orientation == 0) {
			screen_x = y;
			screen_y = view.getHeight() - x;
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, screen_x, screen_y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Several fingers at world points: the first goes down or up with action, the others stay.
	 */
	protected void fingers(int action, float[]... points) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
		for (int i = 0; i < points.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = view.game.world.orientation == 0 ? points[i][1] : points[i][0];
			coords[i].y = view.game.world.orientation == 0 ? view.getHeight() - points[i][0] : points[i][1];
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, points.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		ticks(1);
	}

	/**
	 * The world point at (local_x, local_y) from the unit's centre in its own turned frame.
	 */
	protected static float[] at(Unit unit, float local_x, float local_y) {
		float cos = GameMath.cos(unit.degrees);
		float sin = GameMath.sin(unit.degrees);
		return new float[] {unit.x + local_x * cos - local_y * sin, unit.y + local_x * sin + local_y * cos};
	}

	protected void press(float[] p) {
		finger(MotionEvent.ACTION_DOWN, p[0], p[1]);
		ticks(1);
		finger(MotionEvent.ACTION_UP, p[0], p[1]);
		ticks(1);
	}

	protected void tap(Unit unit) {
		press(new float[] {unit.x, unit.y});
	}
}
