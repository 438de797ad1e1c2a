/*
 * Keeps the SQLiteDatabase passed to the constructor and declares no queries over it yet.
 */
package com.solvarex.captain.model.db.dao;

import android.database.sqlite.SQLiteDatabase;

public class UserDao {

    private SQLiteDatabase mDB;

    public UserDao(SQLiteDatabase db){

        mDB = db;

    }


}
