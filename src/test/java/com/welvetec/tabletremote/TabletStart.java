package com.welvetec.tabletremote;

import android.view.KeyEvent;

import org.junit.Test;

/**
 * Start of the tablet (see README): TabletRemoteService in Robolectric, its input on a focused
 * text field, accepting phones on Wi-Fi for the seconds given; prints each key that reaches the
 * field and, at the end, what the field holds.
 */
public class TabletStart extends AppRig {
	public static void main(String[] args) {
		start(TabletStart.class, "tablet.seconds", args);
	}

	@Test
	public void run() throws InterruptedException {
		startTablet();
		field.setOnKeyListener((v, keycode, event) -> {
			System.out.println("key " + (event.getAction() == KeyEvent.ACTION_DOWN ? "down " : "up ") + keycode
					+ (event.getUnicodeChar() != 0 ? " '" + (char) event.getUnicodeChar() + "'" : ""));
			return false;
		});
		long seconds = Long.getLong("tablet.seconds", 30);
		System.out.println("accepting phones on Wi-Fi for " + seconds + " s");
		for (long end = System.currentTimeMillis() + seconds * 1000; System.currentTimeMillis() < end; Thread.sleep(10))
			ticks(1);
		System.out.println("the field holds: \"" + field.getText() + "\"");
	}
}
