package com.welvetec.tabletremote;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.welvetec.tabletremote.section.Section;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Start of the phone (see README): RemoteActivity in Robolectric, ticking a few seconds; prints the
 * layer shown and saves the screen to target/phone.png. Argument: "landscape" to hold it turned.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneStart extends AppRig {
	public static void main(String[] args) {
		start(PhoneStart.class, "phone.held", args);
	}

	@Test
	public void run() throws IOException {
		if ("landscape".equals(System.getProperty("phone.held")))
			RuntimeEnvironment.setQualifiers("+land");
		startPhone();
		ticks(300);
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/phone.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("layer shown: " + Section.current_layer + ", screen saved to target/phone.png");
	}
}
