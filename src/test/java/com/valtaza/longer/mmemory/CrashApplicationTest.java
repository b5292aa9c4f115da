/*
 * Checks that the application, installed as the default uncaught exception handler, stops the
 * music service and then hands the throwable to the handler that was default before it.
 */
package com.valtaza.longer.mmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import com.valtaza.longer.mmemory.exceptionhandle.CrashApplication;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CrashApplicationTest extends AppTest {

	@Test
	public void anUncaughtExceptionStopsTheMusicThenReachesThePreviousHandler() {
		Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
		// After Robolectric creates the app, the app itself is the default handler.
		assertSame(app, original);
		List<Throwable> reached = new ArrayList<Throwable>();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> reached.add(e));
		try {
			// started again, the application takes the recording handler as the previous one
			((CrashApplication) app).onCreate();
			RuntimeException crash = new RuntimeException("crash");
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

			assertEquals(MUSIC, shadowOf(app).getNextStoppedService().getAction());
			assertEquals(List.of(crash), reached);
		} finally {
			// Putting the app back as handler keeps the recording lambda from catching crashes in
			// later tests.
			Thread.setDefaultUncaughtExceptionHandler(original);
		}
	}
}
