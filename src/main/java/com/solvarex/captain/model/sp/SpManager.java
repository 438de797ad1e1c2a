package com.solvarex.captain.model.sp;

import android.content.SharedPreferences;

/**
 * Process-wide holder of one SharedPreferences file. getInstance is null until initializeInstance
 * has run; each initializeInstance points it at the given file.
 */
public class SpManager {

    private static SpManager instance;

    private final SharedPreferences mSp;

    private SpManager(SharedPreferences sp) {
        mSp = sp;
    }

    public static synchronized void initializeInstance(SharedPreferences sp) {
        if (instance == null || instance.mSp != sp) {
            instance = new SpManager(sp);
        }
    }

    public static synchronized SpManager getInstance() {
        return instance;
    }

    public void executeQuery(SpExecutor executor) {
        executor.run(mSp);
    }
}
