/*
 * Plays GameActivity levels in Robolectric. The tests read the numbers from the level's layout,
 * cut the memorize time short, answer the sum popups and then the numbers popup, and check the
 * toasts, the saved progress, the stars and the next screen. A popup is found as the latest
 * PopupWindow that the application shows. After each click the helpers call idle, so that whatever
 * the handler posts has run before the next check.
 */
package com.valtaza.longer.mmemory.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtaza.longer.mmemory.AppTest;
import com.valtaza.longer.mmemory.R;
import com.valtaza.longer.mmemory.db.dao.GameDao;
import com.valtaza.longer.mmemory.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameActivityTest extends AppTest {

	/**
	 * Every number button id that a layout can hold; a level's layout holds only some of them, so
	 * ids it lacks are skipped in shownNumbers.
	 */
	private static final int[] NUMBER_BUTTONS = { R.id.one_one, R.id.two_one, R.id.two_two,
			R.id.three_one, R.id.three_two, R.id.three_three, R.id.four_one, R.id.four_two,
			R.id.four_three, R.id.four_four, R.id.five_one, R.id.five_two, R.id.five_three,
			R.id.five_four, R.id.five_five };

	private GameActivity play(int difficult, int level) {
		return launch(GameActivity.class, intent(GameActivity.class)
				.putExtra("difficult current", difficult).putExtra("level current", level)).get();
	}

	/** The texts of the number buttons that the level's layout holds. */
	private static List<String> shownNumbers(GameActivity game) {
		List<String> numbers = new ArrayList<String>();
		for (int id : NUMBER_BUTTONS) {
			Button button = (Button) game.findViewById(id);
			if (button != null) {
				numbers.add(button.getText().toString());
			}
		}
		return numbers;
	}

	/**
	 * Ends the memorize time at once: the timer thread is stopped and its own message is sent, so
	 * only the tests that are about the timer wait for it.
	 */
	private static void endMemorizeTime(GameActivity game) {
		// The fields are read by name through reflection, so renaming thread or handler in
		// GameActivity breaks this helper.
		ReflectionHelpers.<Thread>getField(game, "thread").interrupt();
		ReflectionHelpers.<Handler>getField(game, "handler").sendEmptyMessage(0);
		// idle runs the handler's message, and whatever that posts, before the caller looks for a
		// popup.
		idle();
	}

	private View window() {
		PopupWindow window = shadowOf(app).getLatestPopupWindow();
		// A window dismissed earlier stays the latest until another is shown, so it counts only
		// while it is still showing.
		return window != null && window.isShowing() ? window.getContentView() : null;
	}

	private boolean asksASum() {
		// The sum popup is told apart from the numbers popup by its cal_add field.
		return window() != null && window().findViewById(R.id.cal_add) != null;
	}

	private void answerSum(String answer) {
		((EditText) window().findViewById(R.id.cal_add)).setText(answer);
		window().findViewById(R.id.calculate_commit).performClick();
		idle();
	}

	private void solveSum() {
		int one = Integer.parseInt(((TextView) window().findViewById(R.id.one)).getText().toString());
		int two = Integer.parseInt(((TextView) window().findViewById(R.id.two)).getText().toString());
		answerSum(String.valueOf(one + two));
	}

	/** Solves the sums the level asks, three at most, and tells how many were asked. */
	private int solveSums() {
		int sums = 0;
		// The cap of three ends the loop even if a sum popup stays open after being answered.
		while (asksASum() && sums < 3) {
			solveSum();
			sums++;
		}
		return sums;
	}

	private void answer(String numbers) {
		((EditText) window().findViewById(R.id.numbers)).setText(numbers);
		window().findViewById(R.id.commit).performClick();
		idle();
	}

	/** Plays a level to its end without waiting, and answers the numbers it showed. */
	private GameActivity win(int difficult, int level) {
		GameActivity game = play(difficult, level);
		List<String> numbers = shownNumbers(game);
		endMemorizeTime(game);
		solveSums();
		// The numbers are joined with # in layout order, the form the numbers field takes.
		answer(String.join("#", numbers));
		return game;
	}

	@Test
	public void shownNumbersTypedBackSaveTheNextLevelAndOpenSuccess() throws Exception {
		GameActivity game = play(1, 1);
		View numbers = game.findViewById(R.id.mother_content);
		List<String> shown = shownNumbers(game);
		// Level 1 of difficulty 1 has three number buttons.
		assertEquals(3, shown.size());

		// difficulty 1 shows the numbers for 5 s, then asks for them back
		long end = System.currentTimeMillis() + 8000;
		// Waits in real time, up to 8 s, for the timer thread to end and the numbers to be hidden;
		// each idle runs what the thread has sent to the main looper.
		while (numbers.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			idle();
		}
		assertEquals(View.GONE, numbers.getVisibility());
		// The reverse of the button order is typed back and still accepted, as the saved level and
		// the success screen show.
		Collections.reverse(shown);
		answer(String.join("#", shown));

		// Winning level 1 stores 2, the next level, as the passed level.
		assertEquals("2", new GameDao(app).getPassedLevelByDifficult("1"));
		Intent success = nextStartedActivity();
		assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
		assertEquals(1, success.getIntExtra("level", 0));
		assertEquals(1, success.getIntExtra("diff", 0));
		assertTrue(game.isFinishing());
	}

	@Test
	public void aWrongOrUnreadableSumIsRefusedARightOneMovesOn() {
		GameActivity game = play(1, 17);
		endMemorizeTime(game);

		// -1 is refused with the calculate_error toast and the sum popup stays; 12a is no number
		// and gives a second toast.
		answerSum("-1");
		assertEquals(app.getString(R.string.calculate_error), ShadowToast.getTextOfLatestToast());
		assertTrue(asksASum());
		answerSum("12a");
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(asksASum());

		// Level 17 of difficulty 1 asks one sum, so the right answer brings the numbers popup.
		solveSum();
		assertFalse(asksASum());
		assertTrue(window().findViewById(R.id.numbers) != null);
	}

	@Test
	public void aWrongOrEmptyAnswerIsRefused() {
		GameActivity game = play(1, 1);
		List<String> shown = shownNumbers(game);
		endMemorizeTime(game);

		// Three refusals give three toasts: an empty answer gives look_more, and two of the three
		// numbers or numbers never shown give num_not_correct.
		answer("");
		assertEquals(app.getString(R.string.look_more), ShadowToast.getTextOfLatestToast());
		answer(shown.get(0) + "#" + shown.get(1));
		assertEquals(app.getString(R.string.num_not_correct), ShadowToast.getTextOfLatestToast());
		answer("100#100#100");
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals(app.getString(R.string.num_not_correct), ShadowToast.getTextOfLatestToast());

		// No refused answer saves progress or ends the screen.
		assertNull(new GameDao(app).getPassedLevelByDifficult("1"));
		assertFalse(game.isFinishing());
	}

	@Test
	public void lookingAgainCostsAStarAndShowsTheNumbersAgain() {
		// One star pays for one more look, and the popup shows that count.
		SharedPreferencesUtils.getInstance(app).setStar(1);
		GameActivity game = play(2, 1);
		endMemorizeTime(game);
		// Difficulty 2 asks two sums before the numbers popup.
		assertEquals(2, solveSums());
		assertEquals("1", ((TextView) window().findViewById(R.id.look_once_times)).getText().toString());

		// Looking again spends the star, closes the popup and shows the numbers.
		window().findViewById(R.id.look_once).performClick();
		assertEquals(0, SharedPreferencesUtils.getInstance(app).getStar());
		assertNull(window());
		assertEquals(View.VISIBLE, game.findViewById(R.id.mother_content).getVisibility());

		// the numbers are hidden again after the full time, and both sums are asked afresh
		endMemorizeTime(game);
		assertEquals(2, solveSums());
		// With no star left, the look is refused with do_not_look and the popup stays.
		window().findViewById(R.id.look_once).performClick();
		assertEquals(app.getString(R.string.do_not_look), ShadowToast.getTextOfLatestToast());
		assertTrue(window() != null);
	}

	@Test
	public void cancelEndsTheLevelUnsaved() {
		GameActivity game = play(1, 1);
		endMemorizeTime(game);

		// Cancel finishes the screen without saving a level or starting another screen.
		window().findViewById(R.id.cancel).performClick();
		assertTrue(game.isFinishing());
		assertNull(new GameDao(app).getPassedLevelByDifficult("1"));
		assertNull(nextStartedActivity());
	}

	@Test
	public void theSumsAskedDependOnDifficultyAndLevel() {
		// The cases take difficulty 1 on both sides of level 17, and difficulties 2 to 4 at the
		// first or last level.
		int[][] cases = { // difficulty, level, sums
				{ 1, 16, 0 }, { 1, 17, 1 }, { 1, 48, 1 }, { 2, 1, 2 }, { 3, 48, 2 }, { 4, 1, 2 } };
		for (int[] c : cases) {
			GameActivity game = play(c[0], c[1]);
			endMemorizeTime(game);
			assertEquals("sums at difficulty " + c[0] + " level " + c[1], c[2], solveSums());
			// After its sums, each case must end at the numbers popup.
			assertTrue(window().findViewById(R.id.numbers) != null);
		}
	}

	@Test
	public void everyNumberIsShownForTheMemorizeTime() throws Exception {
		// 3, 6, 10 and 15 fill the first two, three, four and five rows of NUMBER_BUTTONS.
		int[] counts = { 3, 6, 10, 15 };
		List<GameActivity> games = new ArrayList<GameActivity>();
		for (int difficult = 1; difficult <= 4; difficult++) {
			GameActivity game = play(difficult, 48);
			List<String> shown = shownNumbers(game);
			assertEquals(counts[difficult - 1], shown.size());
			assertFalse("an empty button at difficulty " + difficult, shown.contains(""));
			games.add(game);
		}
		// After 300 ms of real time no screen may have hidden its numbers yet, so a timer that
		// ended at once would fail here.
		Thread.sleep(300);
		idle();
		for (GameActivity game : games) {
			assertEquals(View.VISIBLE, game.findViewById(R.id.mother_content).getVisibility());
		}
	}

	@Test
	public void passingLevel47UnlocksTheNextDifficulty() {
		// Winning level 46 stores 47 and keeps the difficulty preference at 1; winning 47 stores
		// 48 and raises it to 2.
		win(1, 46);
		assertEquals("47", new GameDao(app).getPassedLevelByDifficult("1"));
		assertEquals(1, SharedPreferencesUtils.getInstance(app).getDifficultPref());

		win(1, 47);
		assertEquals("48", new GameDao(app).getPassedLevelByDifficult("1"));
		assertEquals(2, SharedPreferencesUtils.getInstance(app).getDifficultPref());
	}
}
