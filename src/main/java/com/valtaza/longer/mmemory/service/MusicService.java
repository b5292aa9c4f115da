package com.valtaza.longer.mmemory.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.valtaza.longer.mmemory.R;

/**
 * Plays the background music on a loop while started; stopping the service stops and releases the
 * player.
 */
public class MusicService extends Service {

	MediaPlayer mPlayer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mPlayer = MediaPlayer.create(this, R.raw.background1);
		mPlayer.setLooping(true);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each start asks for music; one that is already playing goes on.
		if (!mPlayer.isPlaying()) {
			mPlayer.start();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		mPlayer.stop();
		mPlayer.release();
		super.onDestroy();
	}
}
