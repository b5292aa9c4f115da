/*
 * Keeps one shared static instance, created on the first call to getBaseDaoInstance; every call
 * also builds a new DataBaseDDL from the given context and stores it in the object it was called
 * on.
 */
package com.valtaza.longer.mmemory.db.dao;

import android.content.Context;

import com.valtaza.longer.mmemory.db.DataBaseDDL;

public class BaseDao {
    private DataBaseDDL ddl;

    private static BaseDao dao;

    public BaseDao getBaseDaoInstance(Context context) {

        if (dao == null) {

            dao = new BaseDao();

        }

        ddl = new DataBaseDDL(context);

        return dao;

    }

    /**
     * 存入数据操作
     */
    public int insertData(Class T) {
        return 0;

    }

}
