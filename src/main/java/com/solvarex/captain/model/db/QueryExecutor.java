/*
 * Callback that receives an SQLiteDatabase and runs its own work against it.
 */
package com.solvarex.captain.model.db;

import android.database.sqlite.SQLiteDatabase;

public interface QueryExecutor {
    public void run(SQLiteDatabase db);
}
