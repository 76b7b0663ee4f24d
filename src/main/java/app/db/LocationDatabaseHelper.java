/*
 * Opens the SQLite file for LocationDto rows through ORMLite and hands out one cached DAO for it.
 * Android calls onCreate when the file is first made, which creates the table. It calls onUpgrade
 * when the stored version is below the one passed to the constructor, which drops the table and
 * then recreates it.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.model.LocationDto;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class LocationDatabaseHelper extends OrmLiteSqliteOpenHelper {
    public Dao<LocationDto, Integer> dao;

    public Dao<LocationDto, Integer> getDao() {
        // Built lazily and cached; if createDao fails, dao stays null, null is returned, and the
        // next call tries again.
        if (dao == null) {
            try {
                dao = DaoManager.createDao(getConnectionSource(), LocationDto.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return dao;
    }

    public LocationDatabaseHelper(Context context) {
        // Database name, no factory for cursor, and version 1
        super(context, "LocDto.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, LocationDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Version 1 is the only schema, so an upgrade rebuilds the table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors such as a missing table; every stored location is lost
            // before onCreate rebuilds an empty table.
            TableUtils.dropTable(connectionSource, LocationDto.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        onCreate(database, connectionSource);
    }
}
