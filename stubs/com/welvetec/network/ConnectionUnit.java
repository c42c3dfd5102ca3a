// Stand-in for the maker's library, written from this app's calls: a badge telling the state of a connection.
package com.welvetec.network;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.welvetec.game.unit.Unit;
import com.welvetec.game.utility.PaintManager;
import com.welvetec.game.utility.RecycleBin;

/**
 * A rounded box in the state's colour with the connection's word and the state's word: 1 pending
 * (amber, blinking to pale amber with a period of tick_wait_initial ticks), 2 connected (green),
 * 3 not connected (red). Outlined in stroke_color when stroke_width is set.
 */
public class ConnectionUnit extends Unit {
	private static final long serialVersionUID = 1L;
	private static final int[] FILLS = { Color.rgb(255, 179, 0), Color.rgb(46, 125, 50), Color.rgb(198, 40, 40) };
	private static final int[] TEXTS = { Color.BLACK, Color.WHITE, Color.WHITE };
	private static final String[] STATES = { "pending", "connected", "not connected" };

	public int state = 3;
	public int tick_wait_initial = 50;
	private final String word;
	private int blink_tick = 0;

	protected ConnectionUnit(String word) {
		this.word = word;
	}

	@Override
	public void tick() {
		super.tick();
		blink_tick++;
	}

	@Override
	protected void drawCentered(Canvas canvas, float x, float y) {
		int i = Math.max(1, Math.min(3, state)) - 1;
		int period = Math.max(2, tick_wait_initial);
		boolean dim = state == 1 && blink_tick % period >= period / 2;
		RectF box = RecycleBin.drawRectF;
		box.set(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
		Paint paint = getPaint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(dim ? Color.rgb(255, 226, 150) : FILLS[i]);
		paint.setAlpha(alpha);
		canvas.drawRoundRect(box, height / 4, height / 4, paint);
		if (stroke_width > 0) {
			paint.setColor(stroke_color);
			paint.setAlpha(alpha);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRoundRect(box, height / 4, height / 4, paint);
		}
		paint = getPaint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(TEXTS[i]);
		paint.setAlpha(alpha);
		paint.setTypeface(PaintManager.pixel_typeface);
		paint.setTextAlign(Paint.Align.CENTER);
		float size = fit(paint, word, height * 0.34f);
		canvas.drawText(word, x, y - size * 0.1f, paint);
		float small = fit(paint, STATES[i], size * 0.75f);
		canvas.drawText(STATES[i], x, y + small * 1.1f, paint);
	}

	/**
	 * The text size, at most size, at which text spans at most nine tenths of the width.
	 */
	private float fit(Paint paint, String text, float size) {
		paint.setTextSize(size);
		float text_width = paint.measureText(text);
		if (text_width > width * 0.9f && text_width > 0)
			paint.setTextSize(size *= width * 0.9f / text_width);
		return size;
	}
}
