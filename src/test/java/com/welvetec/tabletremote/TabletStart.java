package com.welvetec.tabletremote;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Start of the tablet (see README): TabletRemoteService in Robolectric, its input on a focused
 * text field, accepting phones on Wi-Fi for the seconds given; prints each key that reaches the
 * field and, at the end, what the field holds.
 */
public class TabletStart extends AppRig {
	public static void main(String[] args) {
		System.setProperty("tablet.seconds", args.length > 0 ? args[0] : "30");
		Result result = JUnitCore.runClasses(TabletStart.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws InterruptedException {
		startTablet();
		field.setOnKeyListener((v, keycode, event) -> {
			System.out.println("key " + (event.getAction() == KeyEvent.ACTION_DOWN ? "down " : "up ") + KeyEvent.keyCodeToString(keycode));
			return false;
		});
		long seconds = Long.getLong("tablet.seconds", 30);
		System.out.println("accepting phones on Wi-Fi for " + seconds + " s");
		for (long end = System.currentTimeMillis() + seconds * 1000; System.currentTimeMillis() < end; Thread.sleep(10))
			ticks(1);
		System.out.println("the field holds: \"" + field.getText() + "\"");
	}
}
