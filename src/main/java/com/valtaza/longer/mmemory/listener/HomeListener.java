/*
 * Turns the system's close-system-dialogs broadcast into calls on one OnHomePressedListener. The
 * receiver reads the intent's reason extra and calls the listener method that matches it; any
 * other reason is ignored. A listener must be set before startWatch registers the receiver,
 * because onReceive calls mListener with no null check. stopWatch unregisters on the same context,
 * so it must come after a startWatch.
 */
package com.valtaza.longer.mmemory.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the home key through the system's close-system-dialogs broadcast: the reason "homekey" is
 * a press, "recentapps" a long press.
 */
public class HomeListener {

	private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
	private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
	private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

	private Context mContext;
	private OnHomePressedListener mListener;

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
			// equals is called on the constant, so an intent with no reason extra (null) matches
			// neither branch and is ignored.
			if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
				mListener.onHomePressed();
			} else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
				mListener.onHomeLongPressed();
			}
		}
	};

	public interface OnHomePressedListener {
		void onHomePressed();

		void onHomeLongPressed();
	}

	public HomeListener(Context context) {
		mContext = context;
	}

	public void setOnHomePressedListener(OnHomePressedListener listener) {
		mListener = listener;
	}

	public void startWatch() {
		mContext.registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	public void stopWatch() {
		mContext.unregisterReceiver(mReceiver);
	}
}
