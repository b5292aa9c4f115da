package com.valtaza.longer.mmemory.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valtaza.longer.mmemory.AppTest;
import com.valtaza.longer.mmemory.db.dao.GameDao;

import org.junit.Test;

public class GameDaoTest extends AppTest {

	@Test
	public void addInsertsADifficultysFirstLevelThenUpdatesIt() {
		GameDao dao = new GameDao(app);
		assertNull(dao.getPassedLevelByDifficult("1"));

		dao.add("1", "5");
		assertEquals("5", dao.getPassedLevelByDifficult("1"));
		dao.add("1", "7");
		assertEquals("7", dao.getPassedLevelByDifficult("1"));
		assertNull(dao.getPassedLevelByDifficult("2"));
	}
}
