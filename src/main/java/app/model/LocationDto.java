/*
 * ORMLite entity for one saved location in the locations table, holding a title, coordinates, a
 * long timestamp, an image string and an address.
 */
package app.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "locations")
public class LocationDto {
    /**
     * generated id for each row inserted
     */
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField(columnName = "title")
    public String title;

    /**
     * The column names lat and lon differ from the field names, so raw queries must use the column
     * names.
     */
    @DatabaseField(columnName = "lat")
    public double latitude;

    @DatabaseField(columnName = "lon")
    public double longitude;

    @DatabaseField(columnName = "datetime")
    public long dateTime;

    @DatabaseField(columnName = "image")
    public String image;

    @DatabaseField(columnName = "address")
    public String address;

    @Override
    public String toString() {
        // The id is printed as loc_id and every other value is wrapped in single quotes, for
        // example title='Home'.
        return "LocDto{" +
                "loc_id=" + id +
                ", title='" + title + '\'' +
                ", lat='" + latitude + '\'' +
                ", lon='" + longitude + '\'' +
                ", datetime='" + dateTime + '\'' +
                ", image='" + image + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
