package com.valtaza.longer.mmemory.firework.dot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * One firework: a burst of little dots, in one colour, that spread out from the point where it was
 * set off. It lives beside LittleDot because only this package can read a dot's place and colour.
 */
public class Firework {

	private static final int DOT_COUNT = 36;
	// How far from the point the dots start, and the step of their first move away from it
	private static final int START_RADIUS = 4;
	private static final int PACE = 10;
	private static final float DOT_RADIUS = 4f;

	private List<LittleDot> dots = new ArrayList<LittleDot>();

	public Firework(int pointX, int pointY) {
		Random random = new Random();
		int color = Color.rgb(128 + random.nextInt(128), 128 + random.nextInt(128),
				128 + random.nextInt(128));
		for (int i = 0; i < DOT_COUNT; i++) {
			double angle = 2 * Math.PI * i / DOT_COUNT;
			LittleDot dot = new LittleDot(pointX + (int) Math.round(START_RADIUS * Math.cos(angle)),
					pointY + (int) Math.round(START_RADIUS * Math.sin(angle)), color);
			dot.setPace(PACE, pointX, pointY);
			dots.add(dot);
		}
	}

	/**
	 * Moves every dot one step and drops those that left a screen of width by height.
	 *
	 * @return whether any dot is still on the screen
	 */
	public boolean move(int width, int height) {
		Iterator<LittleDot> iterator = dots.iterator();
		while (iterator.hasNext()) {
			LittleDot dot = iterator.next();
			dot.setPlace();
			if (dot.x < 0 || dot.x > width || dot.y < 0 || dot.y > height) {
				iterator.remove();
			}
		}
		return !dots.isEmpty();
	}

	public void draw(Canvas canvas, Paint paint) {
		for (LittleDot dot : dots) {
			paint.setColor(dot.color);
			canvas.drawCircle(dot.x, dot.y, DOT_RADIUS, paint);
		}
	}
}
