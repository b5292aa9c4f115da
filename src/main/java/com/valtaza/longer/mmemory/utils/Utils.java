/*
 * Static helpers that make random number strings, read the screen size and check whether two
 * epoch-millisecond timestamps fall on the same local calendar day.
 */
package com.valtaza.longer.mmemory.utils;

import android.content.Context;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

public class Utils {

	/**
	 * Returns many strings, each a value from 0 to max - 1. Duplicates can occur, many <= 0 gives
	 * an empty list, and Random.nextInt throws if max is not positive.
	 */
	public static List<String> getRandomNums(int many, int max) {
		Random random = new Random();
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < many; i++) {
			list.add(random.nextInt(max) + "");
		}
		return list;
	}

	public static int getScreenWidth(Context mContext) {
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getWidth();
	}

	public static int getScreenHeight(Context mContext) {
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getHeight();
	}

	public static final long MILLIS_IN_DAY = 86400000L;
	public static final int SECONDS_IN_DAY = 86400;

	/**
	 * 判断两个时间戳是否是同一天
	 * 
	 * @return true同一天，false非同一天
	 */

	public static boolean isSameDayOfMillis(final long ms1, final long ms2) {
		// Pairs a full day or more apart are rejected before the local day numbers are compared.
		final long interval = ms1 - ms2;
		return interval < MILLIS_IN_DAY && interval > -MILLIS_IN_DAY
				&& toDay(ms1) == toDay(ms2);
	}

	/**
	 * 转换成自1970年以来的天数 Converts milliseconds to a 1970 based day count.
	 * 
	 * @param epochMilli
	 *            milliseconds since January 1, 1970, midnight UTC.
	 * @return days since January 1, 1970, in the default time zone.
	 */
	private static long toDay(long epochMilli) {
		// Adds the local offset before dividing. With a +3600000 ms offset, 82800000 ms becomes
		// 86400000 / 86400000 = day 1 locally, although UTC is still on day 0.
		return (epochMilli + TimeZone.getDefault().getOffset(epochMilli))
				/ MILLIS_IN_DAY;
	}
}
