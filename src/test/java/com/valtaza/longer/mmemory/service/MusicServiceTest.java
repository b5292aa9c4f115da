/*
 * Checks the player of MusicService over its life: once created and started, it plays on a loop;
 * once destroyed, it has been released.
 */
package com.valtaza.longer.mmemory.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.valtaza.longer.mmemory.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MusicServiceTest extends AppTest {

	@Test
	public void playsTheMusicOnALoopUntilStopped() {
		// the host's media: Robolectric plays no sound, so it is told how long the file is
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// startCommand runs onStartCommand, which starts the player because it is not playing yet.
		ServiceController<MusicService> service = Robolectric.buildService(MusicService.class)
				.create().startCommand(0, 1);
		MediaPlayer player = service.get().mPlayer;
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());

		service.destroy();
		// END is the state that a released MediaPlayer is in.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
