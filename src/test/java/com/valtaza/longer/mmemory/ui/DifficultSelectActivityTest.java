/*
 * Checks the difficulty screen against the stored difficulty: every difficulty is listed by name,
 * those above the stored one carry a lock image and open nothing when tapped, and the exit button
 * finishes the screen.
 */
package com.valtaza.longer.mmemory.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtaza.longer.mmemory.AppTest;
import com.valtaza.longer.mmemory.R;
import com.valtaza.longer.mmemory.utils.SharedPreferencesUtils;

import org.junit.Test;

public class DifficultSelectActivityTest extends AppTest {

	@Test
	public void difficultiesUpToTheStoredOneOpenTheLevelScreen() {
		// With 2 stored, items 0 and 1 are open and items 2 and 3 are locked.
		SharedPreferencesUtils.getInstance(app).setDifficultPref(2);
		DifficultSelectActivity screen = launch(DifficultSelectActivity.class,
				intent(DifficultSelectActivity.class)).get();
		Gallery gallery = (Gallery) screen.findViewById(R.id.difficult_select_gallery);
		String[] names = app.getResources().getStringArray(R.array.select_difficulty);

		assertEquals(4, gallery.getCount());
		View[] items = new View[4];
		for (int i = 0; i < 4; i++) {
			items[i] = gallery.getAdapter().getView(i, null, gallery);
			assertEquals(names[i], ((TextView) items[i].findViewById(R.id.difficult_text)).getText().toString());
			// An item counts as locked when its lock view has a background.
			boolean locked = ((ImageView) items[i].findViewById(R.id.isLocked)).getBackground() != null;
			assertEquals(i >= 2, locked);
		}

		// The item at position 1 is difficulty 2, which the level screen receives under its extra
		// key.
		gallery.performItemClick(items[1], 1, 1);
		Intent levels = nextStartedActivity();
		assertEquals(LevelSelectActivity.class.getName(), levels.getComponent().getClassName());
		assertEquals(2, levels.getIntExtra("difficult current", 0));

		// Tapping a locked item starts no activity.
		gallery.performItemClick(items[2], 2, 2);
		assertNull(nextStartedActivity());

		screen.findViewById(R.id.exit).performClick();
		assertTrue(screen.isFinishing());
	}
}
