/*
 * Installs itself as the process-wide handler for uncaught exceptions and remembers the handler it
 * replaces. On a crash it stops the music service named by the intent built in onCreate, finishes
 * every activity in the static list, then passes the exception on to the earlier handler.
 */
package com.valtaza.longer.mmemory.exceptionhandle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class CrashApplication extends Application implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private static List<Activity> act = new ArrayList<Activity>();
	private Intent mIntentService;

	@Override
	public void onCreate() {
		super.onCreate();

		// This must be read before the handler is replaced, or the crash would be handed back to
		// this object.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

		Thread.setDefaultUncaughtExceptionHandler(this);
		
		mIntentService = new Intent("com.valtaza.longer.mmemory.service.MusicService");
		mIntentService.setPackage(getPackageName());
		
	}

	public List<Activity> getAct() {
		return act;
	}

	public void setAct(List<Activity> act) {
		CrashApplication.act = act;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		stopService(mIntentService);
		if (null != act && act.size() > 0) {
			for (int i = 0; i < act.size(); i++) {
				act.get(i).finish();
			}
		}
		mDefaultHandler.uncaughtException(thread, ex);
	}


}
