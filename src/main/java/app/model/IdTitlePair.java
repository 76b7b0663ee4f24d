/*
 * Mutable pair of a numeric id and a title, both set by the constructor.
 */
package app.model;

public class IdTitlePair {
    public int id;
    public String title;

    public IdTitlePair (int id, String title) {
        this.id = id;
        this.title = title;
    }
}
