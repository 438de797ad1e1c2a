/*
 * Four plain holder classes, one per SQLite operation, whose public fields follow the argument
 * lists of SQLiteDatabase query, insert, update and delete, so one object can carry a whole call.
 */
package com.solvarex.captain.model.db;

import android.content.ContentValues;

public class DatabaseParams {


    /**
     * Every field starts as null or false. limit is a string, as SQLiteDatabase query takes it.
     */
    public static class Select{

        public boolean distinct;
        public String table;
        public String[] columns;
        public String selection;
        public String[] selectionArgs;
        public String groupBy;
        public String having;
        public String orderBy;
        public String limit;
    }

    public static class Insert{

        public String table;
        public String nullColumnHack;
        public ContentValues values;
    }

    public static class Update{

        public String table;
        public ContentValues values;
        public String whereClause;
        public String[] whereArgs;
    }

    public static class Delete{

        public String table;
        public String whereClause;
        public String[] whereArgs;
    }
}
