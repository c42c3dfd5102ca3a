// Stand-in for the maker's library, written from this app's calls: objects reused by every draw.
package com.welvetec.game.utility;

import android.graphics.Path;
import android.graphics.RectF;

public class RecycleBin {
	public static final Path drawPath = new Path();
	public static final RectF drawRectF = new RectF();
}
