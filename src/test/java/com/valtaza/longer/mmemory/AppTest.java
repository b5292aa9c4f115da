package com.valtaza.longer.mmemory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.valtaza.longer.mmemory.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Runs a test in the app as the manifest sets it up, and ends the activities that it started. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static final String MUSIC = "com.valtaza.longer.mmemory.service.MusicService";

	protected Application app;
	private List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	@Before
	public void setUpApp() {
		app = RuntimeEnvironment.getApplication();
		// SharedPreferencesUtils keeps its first instance, and that context, for the whole process.
		ReflectionHelpers.setStaticField(SharedPreferencesUtils.class, "instance", null);
	}

	/** Ends the activities so that their timer threads post nothing into a later test. */
	@After
	public void endActivities() {
		for (ActivityController<?> controller : started) {
			controller.pause().stop().destroy();
		}
	}

	protected <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		started.add(controller);
		return controller;
	}

	protected Intent intent(Class<? extends Activity> type) {
		return new Intent(app, type);
	}

	protected Intent nextStartedActivity() {
		return shadowOf(app).getNextStartedActivity();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
