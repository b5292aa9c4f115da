package com.valtaza.longer.mmemory.firework.fireview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;

import com.valtaza.longer.mmemory.firework.dot.Firework;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows the fireworks of the success screen. Its animation runs in steps posted to the handler it
 * is given, so dots are moved and drawn on that handler's thread.
 */
public class MyView extends View {

	private static final long FRAME_MILLIS = 40;

	private Handler handler;
	private List<Firework> fireworks = new ArrayList<Firework>();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean running = false;

	private Runnable frame = new Runnable() {
		@Override
		public void run() {
			Iterator<Firework> iterator = fireworks.iterator();
			while (iterator.hasNext()) {
				if (!iterator.next().move(getWidth(), getHeight())) {
					iterator.remove();
				}
			}
			invalidate();
			// The animation ends by itself once every dot has left the screen.
			running = !fireworks.isEmpty();
			if (running) {
				handler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	public MyView(Context context, Handler handler) {
		super(context);
		this.handler = handler;
	}

	/** Sets off one firework at (x, y). */
	public void dotToScreen(int x, int y) {
		fireworks.add(new Firework(x, y));
		invalidate();
		if (!running) {
			setRunning(true);
		}
	}

	public boolean isRunning() {
		return running;
	}

	/** Starts or stops the animation; stopped, the dots stay where they are. */
	public void setRunning(boolean running) {
		this.running = running;
		handler.removeCallbacks(frame);
		if (running) {
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Firework firework : fireworks) {
			firework.draw(canvas, paint);
		}
	}
}
