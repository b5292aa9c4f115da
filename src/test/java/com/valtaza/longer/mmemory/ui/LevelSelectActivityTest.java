/*
 * Checks the level screen for difficulty 2: three pages of 16 cells numbered 1 to 48, the art of
 * the current and the locked cell, which cells open the game, and that progress saved for this
 * difficulty is read again on resume.
 */
package com.valtaza.longer.mmemory.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import com.valtaza.longer.mmemory.AppTest;
import com.valtaza.longer.mmemory.R;
import com.valtaza.longer.mmemory.db.dao.GameDao;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class LevelSelectActivityTest extends AppTest {

	private GridView[] pages;

	private void readPages(LevelSelectActivity screen) {
		Gallery gallery = (Gallery) screen.findViewById(R.id.level_select_gallery);
		// Each gallery item is one page, whose grid holds its 16 levels.
		pages = new GridView[gallery.getCount()];
		for (int page = 0; page < pages.length; page++) {
			pages[page] = (GridView) gallery.getAdapter().getView(page, null, gallery)
					.findViewById(R.id.level_gridview);
		}
	}

	private View cell(int level) {
		// Level 20, for example, is on page (20 - 1) / 16 = 1, at position (20 - 1) % 16 = 3.
		GridView page = pages[(level - 1) / 16];
		return page.getAdapter().getView((level - 1) % 16, null, page);
	}

	/** Taps a level's cell and answers the level that the game screen was opened at, or null. */
	private Integer open(int level) {
		GridView page = pages[(level - 1) / 16];
		int position = (level - 1) % 16;
		page.performItemClick(cell(level), position, position);
		// A locked cell starts nothing, so null here means that the tap was refused.
		Intent game = nextStartedActivity();
		if (game == null) {
			return null;
		}
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		// Every game opened here is for difficulty 2, the one the screen was launched with.
		assertEquals(2, game.getIntExtra("difficult current", 0));
		return game.getIntExtra("level current", 0);
	}

	private int art(int level) {
		// The resource that the cell's background was made from tells which art the cell shows.
		return shadowOf(cell(level).findViewById(R.id.image_view_level).getBackground()).getCreatedFromResId();
	}

	@Test
	public void levelsUpToTheStoredOneOpenTheGame() {
		ActivityController<LevelSelectActivity> controller = launch(LevelSelectActivity.class,
				intent(LevelSelectActivity.class).putExtra("difficult current", 2));
		LevelSelectActivity screen = controller.get();
		readPages(screen);

		assertEquals(3, pages.length);
		for (int level = 1; level <= 48; level++) {
			assertEquals(String.valueOf(level), ((TextView) cell(level).findViewById(R.id.tv_level)).getText().toString());
		}
		// With nothing saved, only level 1 is open, and it is drawn as current.
		assertEquals(R.drawable.select_btn_current, art(1));
		assertEquals(R.drawable.select_btn_lock, art(2));
		assertEquals(Integer.valueOf(1), open(1));
		assertNull(open(2));

		// a won level is saved for this difficulty; back on this screen, it is open
		new GameDao(app).add("2", "20");
		// The level saved for difficulty 3 must not reach this screen: level 21 stays locked.
		new GameDao(app).add("3", "30");
		// Pausing and resuming makes the screen read the saved level again.
		controller.pause().resume();
		assertEquals(Integer.valueOf(20), open(20));
		assertNull(open(21));

		screen.findViewById(R.id.exit).performClick();
		assertTrue(screen.isFinishing());
	}
}
