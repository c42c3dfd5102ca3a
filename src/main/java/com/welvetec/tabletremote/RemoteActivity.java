/*
 * Starts the remote screen: it loads paints, starts Bluetooth and Wi-Fi, applies the saved window
 * settings and adds a full-screen RemoteView. The view listens to Bluetooth only while the
 * activity is resumed, and to Wi-Fi from its creation until onDestroy. Orientation changes are
 * passed to the game world as 0 or 90 degrees.
 */
package com.welvetec.tabletremote;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.welvetec.game.utility.PaintManager;
import com.welvetec.network.bluetooth.BluetoothManager;
import com.welvetec.network.wifi.WifiNetworkManager;

public class RemoteActivity extends Activity {
	private RemoteView remoteView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main);

		// INITIALIZES PAINTS
		PaintManager.pixel_typeface = Typeface.createFromAsset(getAssets(),"pixel.ttf");
		// The typeface is assigned before PaintManager.init.
		PaintManager.init(this);

		// INITIALIZES MANAGERS
		BluetoothManager.i.init(this);
		// Both managers and the preferences are initialized before RemoteView is built, because
		// its constructor accepts devices and reads sections.
		WifiNetworkManager.i.init(this);
		TabletRemotePreference.i.init(this);
		TabletRemotePreference.i.applyHideStatusBar(getWindow());
		TabletRemotePreference.i.applyKeepScreenOn(getWindow());
		// No game exists yet, so only the wallpaper colors are set and no sections are reset.
		TabletRemotePreference.i.applyDarkBackground(null);

		// INITIALIZES THE VIEW
		remoteView = new RemoteView(this);
		// The view is added on top of the inflated layout and fills the parent.
		addContentView(remoteView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Bluetooth messages reach the view only between onResume and onPause.
		BluetoothManager.i.message_listeners.add(remoteView);
		remoteView.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		BluetoothManager.i.message_listeners.remove(remoteView);
		remoteView.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// RemoteView joined the Wi-Fi listeners in its constructor
		WifiNetworkManager.i.message_listeners.remove(remoteView);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
        // Landscape becomes orientation 0 and portrait becomes 90; RemoteView's listener uses
        // these values to switch between the remote and the gamepad.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        	remoteView.game.world.setOrientation(0);
        
        else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
        	remoteView.game.world.setOrientation(90);
        }
    }
}
