package com.welvetec.tabletremote;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.welvetec.tabletremote.section.Section;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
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
		System.setProperty("phone.landscape", String.valueOf(args.length > 0 && args[0].equals("landscape")));
		Result result = JUnitCore.runClasses(PhoneStart.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws IOException {
		if (Boolean.getBoolean("phone.landscape"))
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
