package com.valtaza.longer.mmemory.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the "gameDB" database at version 1 and creates the game table the first time it is opened.
 */
public class DatabaseHelper extends SQLiteOpenHelper

{

    private static final int DATABASE_VERSION = 1;

    private int columns;



    public DatabaseHelper(Context context)

    {

        super(context, "gameDB", null, DATABASE_VERSION);

    }

    /**

     * onCreate在加载SQLiteDatabase对象时生效

     */

    @Override

    public void onCreate(SQLiteDatabase db)

    {
        db.execSQL(GameTable.createGameTable);

    }



    @Override

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)

    {

        //从表结构中获得字段的数目

        columns = getColumnNames(db, GameTable.GAMEDB).length;

        // columns holds the old table's count here, before the copy reads it.
        backupData(db);

    }



    //打开SQLiteDATABASE时调用

    @Override

    public void onOpen(SQLiteDatabase db)

    {

        super.onOpen(db);



    }



    //调用SQLiteDatabase的close()方法时调用

    @Override

    public synchronized void close()

    {

        super.close();



    }



    /**

     * 更新数据库的方法

     *

     * @param db

     */

    private void backupData(SQLiteDatabase db)

    {

        // The old table is renamed first so that onCreate can build a new table under the original
        // name.
        db.execSQL("ALTER TABLE " + GameTable.GAMEDB + " RENAME TO temp1");

        onCreate(db);

        String sql = " select *";

        // Each pass adds one empty-string column for a column that the new table has beyond the
        // old one's count. From 1 column to 2 the copy runs "insert into game_DB_table select *,''
        // from temp1".
        int newColumns = getColumnNames(db, GameTable.GAMEDB).length;
        for(int i = columns; i < newColumns; i ++)

        {

            sql += ",''";

        }

        sql += " from temp1";

        db.execSQL("insert into " + GameTable.GAMEDB + sql);

        db.execSQL("DROP TABLE temp1");

    }

    /**

     * 该方法获得指定的表的所有字段名称的列表

     * @param db 需要访问的SQLiteDatabase

     * @param tableName 所访问的表

     * @return 列名的String数据

     */

    protected String[] getColumnNames(SQLiteDatabase db, String tableName)

    {

        // Returns null if the query throws or has no "name" column. Otherwise it holds one name
        // per table column, in table order.
        String[] columnNames = null;

        Cursor cursor = null;

        try

        {

            cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);

            if(null != cursor)

            {

                int columnIndex = cursor.getColumnIndex("name");

                if(-1 == columnIndex)

                {

                    return null;

                }

                int index = 0;

                columnNames = new String[cursor.getCount()];

                for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext())

                {

                    columnNames[index] = cursor.getString(columnIndex);

                    index++;

                }

            }

        }

        catch(Exception e)

        {

            e.printStackTrace();

        } finally

        {

            if(null != cursor)

            {

                cursor.close();

            }

        }

        //反回列名的String类型数组

        return columnNames;

    }



}
