/*
 * Holds one LocationDatabaseHelper built from the given context; the constructor does not assign
 * the static field, so the caller must set it before LocationDao reads it.
 */
package app.db;

import android.content.Context;

public class DatabaseHolder {
    public static DatabaseHolder instance;
    public LocationDatabaseHelper helper;

    public DatabaseHolder(Context context) {
        helper = new LocationDatabaseHelper(context);
    }
}
