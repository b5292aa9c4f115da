/*
 * Drives MyView on the main looper with Robolectric's paused clock, and reads the dots' places
 * from a Canvas that records each drawCircle call instead of drawing.
 */
package com.valtaza.longer.mmemory.firework.fireview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.valtaza.longer.mmemory.AppTest;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MyViewTest extends AppTest {

	/**
	 * draw calls onDraw, which gives back the dots firework by firework in list order, so two
	 * calls can be compared index by index.
	 */
	private static List<PointF> drawnDots(MyView view) {
		List<PointF> dots = new ArrayList<PointF>();
		view.draw(new Canvas() {
			@Override
			public void drawCircle(float x, float y, float radius, Paint paint) {
				dots.add(new PointF(x, y));
			}
		});
		return dots;
	}

	private static void runFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void dotsSpreadFromTheirPointUntilTheyLeaveTheScreen() {
		MyView view = new MyView(app, new Handler(Looper.getMainLooper()));
		// Without a layout the view's width and height are 0, and move would drop every dot on the
		// first frame.
		view.layout(0, 0, 600, 600);
		view.dotToScreen(300, 300);
		assertTrue(view.isRunning());
		List<PointF> start = drawnDots(view);
		assertFalse(start.isEmpty());

		// 400 ms is ten 40 ms frames; each dot must be more than 10 pixels further from the point,
		// and none may have left the 600 by 600 square yet.
		runFor(400);
		List<PointF> moved = drawnDots(view);
		assertEquals(start.size(), moved.size());
		for (int i = 0; i < start.size(); i++) {
			assertTrue(Math.hypot(moved.get(i).x - 300, moved.get(i).y - 300)
					> Math.hypot(start.get(i).x - 300, start.get(i).y - 300) + 10);
		}

		// Within a minute every dot leaves the screen, after which the frame runnable stops
		// posting itself.
		runFor(60000);
		assertTrue(drawnDots(view).isEmpty());
		assertFalse(view.isRunning());
	}

	@Test
	public void theViewStopsWhenTold() {
		MyView view = new MyView(app, new Handler(Looper.getMainLooper()));
		view.layout(0, 0, 600, 600);
		view.dotToScreen(300, 300);
		runFor(200);

		// Stopping removes the posted frame, so moving the clock on changes no dot.
		view.setRunning(false);
		assertFalse(view.isRunning());
		List<PointF> stopped = drawnDots(view);
		runFor(400);
		assertEquals(stopped, drawnDots(view));
	}
}
