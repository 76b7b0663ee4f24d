package app.db;

import android.content.Context;

import app.model.LocationDto;

import c.d.a.a.a.a_2;
import c.d.a.b.i;
import c.d.a.b.j;

import java.sql.SQLException;

public class LocationDatabaseHelper extends a_2 {
    public i<LocationDto, Integer> dao;

    public i<LocationDto, Integer> getDao() {
        // Built once on first use; if creation throws, dao stays null, this returns null and the
        // next call tries again.
        if (dao == null) {
            try {
                dao = j.a(a(), LocationDto.class);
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
}
