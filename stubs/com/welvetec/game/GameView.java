// Stand-in for the maker's library, written from this app's calls: the view that ticks, draws and touches a game.
package com.welvetec.game;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.welvetec.game.utility.PaintManager;
import com.welvetec.motion.TouchEvent;

/**
 * Ticks 100 times a second on the main looper. In landscape the world is drawn a quarter turn:
 * world-left is screen-bottom.
 */
public class GameView extends View {
	public static final long TICK_MILLIS = 10;

	public final Game game;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final SparseArray<TouchEvent> pointers = new SparseArray<TouchEvent>();
	private final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			synchronized (game.lock) {
				game.tick();
			}
			invalidate();
			handler.postDelayed(this, TICK_MILLIS);
		}
	};

	public GameView(Context context) {
		super(context);
		game = new Game(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	public void start() {
		handler.removeCallbacks(ticker);
		handler.postDelayed(ticker, TICK_MILLIS);
	}

	public void stop() {
		handler.removeCallbacks(ticker);
	}

	public void showToast(final CharSequence text, final int duration) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getContext(), text, duration).show();
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(PaintManager.backColor);
		canvas.save();
		if (game.world.orientation == 0) {
			canvas.translate(0, getHeight());
			canvas.rotate(-90);
		}
		synchronized (game.lock) {
			game.draw(canvas);
		}
		canvas.restore();
	}

	/**
	 * Each finger is one TouchEvent, updated in place for its moves and its up.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent motion) {
		int action = motion.getActionMasked();
		synchronized (game.lock) {
			for (int i = 0; i < motion.getPointerCount(); i++) {
				boolean acting = i == motion.getActionIndex() || action == MotionEvent.ACTION_CANCEL;
				boolean down = acting && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN);
				boolean up = acting && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL);
				float x = motion.getX(i);
				float y = motion.getY(i);
				if (game.world.orientation == 0) {
					x = getHeight() - motion.getY(i);
					y = motion.getX(i);
				}
				int id = motion.getPointerId(i);
				TouchEvent event = pointers.get(id);
				if (down) {
					event = new TouchEvent();
					event.x = x;
					event.y = y;
					pointers.put(id, event);
				}
				else if (event == null || (!up && event.x == x && event.y == y)) {
					continue;
				}
				event.old_x = event.x;
				event.old_y = event.y;
				event.x = x;
				event.y = y;
				event.type = down ? 0 : up ? 1 : 2;
				if (up)
					pointers.remove(id);
				game.touch(event);
			}
		}
		return true;
	}
}
