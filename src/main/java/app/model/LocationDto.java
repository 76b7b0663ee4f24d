package app.model;

import c.d.a.d.e_2;

@c.d.a.i.a_2(tableName = "locations")
public class LocationDto {
    /**
     * generated id for each row inserted
     */
    @e_2(generatedId = true)
    public int id;

    @e_2(columnName = "title")
    public String title;

    @e_2(columnName = "lat")
    public double latitude;

    @e_2(columnName = "lon")
    public double longitude;

    @e_2(columnName = "datetime")
    public long dateTime;

    @e_2(columnName = "image")
    public String image;

    @e_2(columnName = "address")
    public String address;

    @Override
    public String toString() {
        // Labels such as loc_id, lat, lon and datetime differ from the field names, and numeric
        // values are wrapped in quotes like the strings.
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
