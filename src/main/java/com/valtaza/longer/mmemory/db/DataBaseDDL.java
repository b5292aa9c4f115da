package com.valtaza.longer.mmemory.db;

import android.content.Context;
import android.database.Cursor;

/**
 * Runs SQL on the database that DatabaseHelper opens; values go in as bound arguments.
 */
public class DataBaseDDL {

	private DatabaseHelper helper;

	public DataBaseDDL(Context context) {
		helper = new DatabaseHelper(context);
	}

	public Cursor queryBySQL(String sql, String[] selectionArgs) {
		return helper.getReadableDatabase().rawQuery(sql, selectionArgs);
	}

	public void insertBySQL(String sql, String[] bindArgs) {
		helper.getWritableDatabase().execSQL(sql, bindArgs);
	}

	public void updateBySQL(String sql, Object[] bindArgs) {
		helper.getWritableDatabase().execSQL(sql, bindArgs);
	}

	public void close() {
		helper.close();
	}
}
