// A stand-in for the ActiveAndroid ORM library: opens the one SQLite database that holds the model rows.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class ActiveAndroid {

    private static SQLiteDatabase sDatabase;

    private ActiveAndroid() {
    }

    /**
     * Called once at start by the application. Tables are created when a model class is first used.
     */
    public static void initialize(Context context) {
        // The name is fixed here, while ActiveAndroid reads it from the AA_DB_NAME manifest
        // meta-data when that is set.
        sDatabase = context.openOrCreateDatabase("Application.db", Context.MODE_PRIVATE, null);
    }

    static SQLiteDatabase getDatabase() {
        return sDatabase;
    }
}
