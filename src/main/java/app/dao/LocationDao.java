/*
 * Wraps the ORMLite DAO for stored locations in find, insert, update and delete calls that catch
 * SQLException. The helper comes from the shared DatabaseHolder, so DatabaseHolder.instance must
 * be set before any LocationDao is built. On a database error the stack trace is printed, lookups
 * return null and writes return -1.
 */
package app.dao;

import app.db.DatabaseHolder;
import app.db.LocationDatabaseHelper;
import app.model.LocationDto;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class LocationDao {
    public LocationDatabaseHelper dbHelper;

    public LocationDao() {
        // Read once, here; if DatabaseHolder.instance is still null at this point, the constructor
        // throws NullPointerException.
        dbHelper = DatabaseHolder.instance.helper;
    }

    public List<?> findAll() {
        List<?> lst = null;
        try {
            lst = dbHelper.getDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lst;
    }

    public int insert(Object object) {
        // An argument that is not a LocationDto throws ClassCastException before the try, so it
        // never becomes -1.
        LocationDto loc = (LocationDto) object;
        try {
            Dao<LocationDto, Integer> dao = dbHelper.getDao();
            return dao.create(loc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public Object findById(int id) {
        try {
            Dao<LocationDto, Integer> dao = dbHelper.getDao();
            // Yields null both when no row has this id and when the query fails, so callers cannot
            // tell the two apart.
            return dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int update(Object object) {
        LocationDto loc = (LocationDto) object;
        try {
            Dao<LocationDto, Integer> dao = dbHelper.getDao();
            return dao.update(loc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int delete(Object object) {
        LocationDto loc = (LocationDto) object;
        try {
            Dao<LocationDto, Integer> dao = dbHelper.getDao();
            return dao.delete(loc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
