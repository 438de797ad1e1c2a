package com.solvarex.captain.model.db;

/**
 * Process-wide database access point held by every model.
 */
public class DatabaseManager {

    private static DatabaseManager instance;

    private DatabaseManager() {
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }
}
