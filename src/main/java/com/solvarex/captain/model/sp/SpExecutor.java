/*
 * Callback contract that receives a SharedPreferences instance and does some work on it.
 */
package com.solvarex.captain.model.sp;

import android.content.SharedPreferences;

public interface SpExecutor {
    public void run(SharedPreferences sp);
}
