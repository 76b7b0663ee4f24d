package app.dao;

import app.db.DatabaseHolder;
import app.db.LocationDatabaseHelper;
import app.model.LocationDto;

import c.d.a.b.d_2;
import c.d.a.g.l;
import c.d.a.h.c_2;

import java.sql.SQLException;
import java.util.List;

public class LocationDao {
    public LocationDatabaseHelper dbHelper;

    public LocationDao() {
        // Reads DatabaseHolder.instance at construction, so the holder must exist first or this
        // throws NullPointerException.
        dbHelper = DatabaseHolder.instance.helper;
    }

    /**
     * Returns null, not an empty list, when an SQLException is caught.
     */
    public List<?> findAll() {
        List<?> lst = null;
        try {
            d_2 baseDao = (d_2) dbHelper.getDao();
            baseDao.b();
            l statement = baseDao.c_4;
            c_2 tableInfo = baseDao.h_3;
            statement.a();
            lst = statement.a(tableInfo, statement.f, null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lst;
    }

    public int insert(Object object) {
        // The cast is not inside the try, so anything but a LocationDto throws ClassCastException;
        // update and delete behave the same.
        LocationDto loc = (LocationDto) object;
        try {
            d_2 dao = (d_2) dbHelper.getDao();
            return dao.a(loc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // -1 is returned only when an SQLException was caught.
        return -1;
    }

    public Object findById(int id) {
        try {
            d_2 dao = (d_2) dbHelper.getDao();
            return dao.c(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int update(Object object) {
        LocationDto loc = (LocationDto) object;
        try {
            d_2 dao = (d_2) dbHelper.getDao();
            return dao.b(loc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int delete(Object object) {
        LocationDto loc = (LocationDto) object;
        try {
            d_2 dao = (d_2) dbHelper.getDao();
            return dao.d(loc);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
