/*
 * Checks that Utils.isSameDayOfMillis splits days at midnight in the default time zone, not at UTC
 * midnight.
 */
package com.valtaza.longer.mmemory.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.TimeZone;

public class UtilsTest {

	@Test
	public void aDayEndsAtLocalMidnight() {
		TimeZone original = TimeZone.getDefault();
		// GMT+8 puts local midnight eight hours from UTC midnight, so a UTC-based split would fail
		// the first two asserts.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
		try {
			long minute = 60 * 1000L;
			// 2026-12-17 00:00 at GMT+8, still 2026-12-16 in UTC
			long midnight = 1797436800000L;
			assertFalse(Utils.isSameDayOfMillis(midnight - minute, midnight + minute));
			assertTrue(Utils.isSameDayOfMillis(midnight + minute, midnight + 23 * 60 * minute));
			assertFalse(Utils.isSameDayOfMillis(midnight + minute, midnight + minute + Utils.MILLIS_IN_DAY));
		} finally {
			TimeZone.setDefault(original);
		}
	}
}
