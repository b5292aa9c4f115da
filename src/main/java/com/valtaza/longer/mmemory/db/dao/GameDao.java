/*
 * Reads and saves the level reached for each difficulty in the game table.
 * getPassedLevelByDifficult looks up the level for one difficulty, and add uses that lookup to
 * choose between updating the existing row and inserting a new one, so the difficult primary key
 * is not inserted twice. Each database access opens its own DataBaseDDL from the stored context
 * and closes it before the method returns.
 */
package com.valtaza.longer.mmemory.db.dao;

import android.content.Context;
import android.database.Cursor;

import com.valtaza.longer.mmemory.db.DataBaseDDL;
import com.valtaza.longer.mmemory.db.GameTable;

/**
 * 数据访问接口，关于游戏关卡数据
 *
 */
public class GameDao extends BaseDao {

    private Context mContext;

    public GameDao(Context mContext) {
        this.mContext = mContext;
    }

    /*
     * 获得当前难度的可用关卡对应的关系表
     */

    public String getPassedLevelByDifficult(String difficult) {

        String passed_level = null;

        String sql = "select level from " + GameTable.GAMEDB + "  where " + GameTable.DIFFICULT + " = ?";

        final DataBaseDDL db_help = new DataBaseDDL(mContext);
        Cursor mCursor = db_help.queryBySQL(sql, new String[]{difficult});

        if (mCursor != null) {

            // Only the first row is read; with no matching row the method returns null.
            if (mCursor.moveToFirst()) {

                passed_level = mCursor.getString(0);

            }

            mCursor.close();
        }

        db_help.close();

        return passed_level;

    }

    public void add(String difficult, String level) {

        // A difficulty with no row yet gives null here, so a new row is inserted; otherwise the
        // existing row's level is replaced.
        String passed_level = getPassedLevelByDifficult(difficult);
        if (passed_level != null) {
           update(difficult,level) ;
        }else {
            final DataBaseDDL db_help = new DataBaseDDL(mContext);
            db_help.insertBySQL("insert into " + GameTable.GAMEDB + " ("
                    + GameTable.DIFFICULT + ", " + GameTable.LEVEL + ") values " + "("
                    + "?" + ", "
                    + "?" + ")", new String[]{difficult, level});

            db_help.close();

        }
    }

    /**
     * difficult is matched against the difficult column. The argument order, level then difficult,
     * follows the two placeholders.
     */
    private void update(String difficult, String level) {

        String sql_update = "update " + GameTable.GAMEDB + " set " +
                GameTable.LEVEL + "=?" +
                " where " +
                GameTable.DIFFICULT + "=? " + " "
                ;
        DataBaseDDL db_help = new DataBaseDDL(mContext);
        db_help.updateBySQL(sql_update, new Object[]{level, difficult
        });

        db_help.close();
    }
}
