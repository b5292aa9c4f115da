/*
 * Tests the Splash menu: the daily star, the sound button, the stops and starts of the music
 * service on home key, screen and exit, and the start and exit buttons. startMenu runs the looper
 * and then clears the started services, so each test sees only the starts its own steps cause.
 * Stops are read from the stopped-service queue of ShadowApplication.
 */
package com.valtaza.longer.mmemory.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valtaza.longer.mmemory.AppTest;
import com.valtaza.longer.mmemory.R;
import com.valtaza.longer.mmemory.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

public class SplashTest extends AppTest {

	private ActivityController<Splash> startMenu() {
		// launch records the controller, so AppTest ends this menu after the test.
		ActivityController<Splash> menu = launch(Splash.class, intent(Splash.class));
		idle();
		shadowOf(app).clearStartedServices();
		return menu;
	}

	private static String text(Splash menu, int id) {
		return ((TextView) menu.findViewById(id)).getText().toString();
	}

	@Test
	public void firstStartOfADayAwardsOneStar() {
		// The first start in a test counts as the first of the day: one star and the login toast.
		Splash first = startMenu().get();
		assertEquals("1", text(first, R.id.star_num));
		assertEquals(app.getString(R.string.login), ShadowToast.getTextOfLatestToast());

		// A second start on the same day keeps one star and shows no second toast.
		Splash second = startMenu().get();
		assertEquals("1", text(second, R.id.star_num));
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void soundButtonSavesTheSettingAndStopsOrStartsTheMusic() {
		Splash menu = startMenu().get();
		ShadowApplication shadowApp = shadowOf(app);

		// Turning the sound off saves false, relabels the button and stops the music service at
		// once.
		menu.findViewById(R.id.has_shop_sound).performClick();
		assertFalse(SharedPreferencesUtils.getInstance(app).getSoundPlayPref());
		assertEquals(app.getString(R.string.sound_off), text(menu, R.id.has_shop_sound_text));
		assertEquals(MUSIC, shadowApp.getNextStoppedService().getAction());

		menu.findViewById(R.id.has_shop_sound).performClick();
		// Turning it on goes through a broadcast, so the looper must run before the start is
		// queued.
		idle();
		assertTrue(SharedPreferencesUtils.getInstance(app).getSoundPlayPref());
		assertEquals(app.getString(R.string.sound_on), text(menu, R.id.has_shop_sound_text));
		// the broadcast reaches MusicReceiver through the manifest, and it starts the service
		assertEquals(MUSIC, shadowApp.getNextStartedService().getAction());
	}

	@Test
	public void homeKeyAndScreenOffStopTheMusicScreenOnRestartsItWhileTheMenuShows() {
		ActivityController<Splash> menu = startMenu();
		ShadowApplication shadowApp = shadowOf(app);

		// Home press, long press and screen off each stop the music once, so three stops are
		// queued.
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		for (int i = 0; i < 3; i++) {
			assertEquals(MUSIC, shadowApp.getNextStoppedService().getAction());
		}

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		assertEquals(MUSIC, shadowApp.getNextStartedService().getAction());

		// Once paused, the menu no longer restarts the music on screen on.
		menu.pause();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		assertNull(shadowApp.getNextStartedService());
	}

	@Test
	public void startOpensTheDifficultiesAndExitFinishesTheMenuAndItsListeners() {
		// built here, not launched, so that this test ends the menu itself
		ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class,
				intent(Splash.class)).setup();
		Splash menu = controller.get();

		menu.findViewById(R.id.has_shop_start).performClick();
		assertEquals(DifficultSelectActivity.class.getName(),
				nextStartedActivity().getComponent().getClassName());

		// Exit finishes the menu; destroying it stops the music and unregisters its receivers, so
		// a later screen off stops nothing.
		menu.findViewById(R.id.has_shop_exit).performClick();
		assertTrue(menu.isFinishing());
		controller.pause().stop().destroy();
		assertEquals(MUSIC, shadowOf(app).getNextStoppedService().getAction());
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertNull(shadowOf(app).getNextStoppedService());
	}
}
