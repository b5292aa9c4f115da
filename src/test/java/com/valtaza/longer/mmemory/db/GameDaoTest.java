/*
 * Tests GameDao and DatabaseHelper against the SQLite database that Robolectric gives the app:
 * storing a difficulty's passed level twice, and upgrading a table of an older shape.
 */
package com.valtaza.longer.mmemory.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valtaza.longer.mmemory.AppTest;
import com.valtaza.longer.mmemory.db.dao.GameDao;

import org.junit.Test;

public class GameDaoTest extends AppTest {

	@Test
	public void addInsertsADifficultysFirstLevelThenUpdatesIt() {
		GameDao dao = new GameDao(app);
		// A difficulty that has no row yet reads as null.
		assertNull(dao.getPassedLevelByDifficult("1"));

		dao.add("1", "5");
		assertEquals("5", dao.getPassedLevelByDifficult("1"));
		// The second add for the same difficulty is read back as 7, not as the first value.
		dao.add("1", "7");
		assertEquals("7", dao.getPassedLevelByDifficult("1"));
		assertNull(dao.getPassedLevelByDifficult("2"));
	}

	@Test
	public void anUpgradeKeepsTheRowsAndPadsOnlyTheColumnsThatTheTableGains() {
		DatabaseHelper helper = new DatabaseHelper(app);
		SQLiteDatabase db = helper.getWritableDatabase();
		// an older table that lacks the level column
		db.execSQL("drop table " + GameTable.GAMEDB);
		db.execSQL("create table " + GameTable.GAMEDB + "(" + GameTable.DIFFICULT + " integer primary key)");
		db.execSQL("insert into " + GameTable.GAMEDB + " values (2)");

		helper.onUpgrade(db, 1, 2);
		// Running the upgrade twice checks that it can be repeated: the second run must not fail
		// on a column that the first run added.
		helper.onUpgrade(db, 1, 2);
		Cursor rows = db.rawQuery("select * from " + GameTable.GAMEDB, null);
		assertEquals(1, rows.getCount());
		rows.moveToFirst();
		assertEquals(2, rows.getInt(0));
		// For the row kept from the old table, the added level column reads as an empty string,
		// not null.
		assertEquals("", rows.getString(1));
		rows.close();
		helper.close();
	}
}
