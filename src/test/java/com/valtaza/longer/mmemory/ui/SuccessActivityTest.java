/*
 * Drives SuccessActivity under Robolectric with AppTest's launch, intent, idle and
 * nextStartedActivity: a tap adds a running firework and starts GameActivity at the next level
 * after 3 s, and each WeChat share target sends the share text once.
 */
package com.valtaza.longer.mmemory.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valtaza.longer.mmemory.AppTest;
import com.valtaza.longer.mmemory.R;
import com.valtaza.longer.mmemory.firework.fireview.MyView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SuccessActivityTest extends AppTest {

	/**
	 * Each call starts a separate screen, with the level and difficulty passed as the "level" and
	 * "diff" extras.
	 */
	private SuccessActivity success(int level, int diff) {
		return launch(SuccessActivity.class, intent(SuccessActivity.class)
				.putExtra("level", level).putExtra("diff", diff)).get();
	}

	@Test
	public void aTapSetsOffAFireworkAndGoesOnToTheNextLevelAfter3s() throws Exception {
		SuccessActivity[] screens = { success(5, 2), success(48, 2) };
		for (SuccessActivity screen : screens) {
			ViewGroup content = (ViewGroup) screen.findViewById(R.id.content);
			content.performClick();
			// The firework is the last child added to the content view.
			assertTrue(((MyView) content.getChildAt(content.getChildCount() - 1)).isRunning());
		}
		// a screen left by the back key within the 3 s goes on to nothing
		SuccessActivity left = success(7, 1);
		left.findViewById(R.id.content).performClick();
		left.onBackPressed();
		assertTrue(left.isFinishing());
		assertNull(nextStartedActivity());

		// Waits past the 3 s delay so the pending starts are due when idle() runs.
		Thread.sleep(3200);
		idle();
		Set<String> next = new HashSet<String>();
		// Drains every started intent into a set of difficulty/level keys, so order does not
		// matter; the screen left by back must add none, leaving two keys, e.g. level 5 at
		// difficulty 2 gives 2/6.
		for (Intent game; (game = nextStartedActivity()) != null;) {
			assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
			next.add(game.getIntExtra("difficult current", 0) + "/" + game.getIntExtra("level current", 0));
		}
		// level 48 is the last of a difficulty: the next one starts at level 1
		assertEquals(Set.of("2/6", "3/1"), next);
		assertTrue(screens[0].isFinishing());
	}

	@Test
	public void shareHandsTheTextToAFriendOrTheMoments() {
		SuccessActivity screen = success(1, 1);
		screen.findViewById(R.id.share).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.share_window).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.share1).getVisibility());

		screen.findViewById(R.id.weixin_friend).performClick();
		screen.findViewById(R.id.weixin_friend_share).performClick();
		String text = app.getString(R.string.share_text);
		// The API from WXAPIFactory logs each sendReq under this tag, so two entries mean two
		// requests: scene 0 for the friend chat, then scene 1 for the moments.
		List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag(WXAPIFactory.TAG);
		assertEquals(2, sent.size());
		assertEquals("sendReq scene=0 text=" + text, sent.get(0).msg);
		assertEquals("sendReq scene=1 text=" + text, sent.get(1).msg);
	}
}
