/*
 * Holds a title, a message and a value. The four-argument constructor fills all three, and the
 * no-argument one leaves them null.
 */
package app.ui;

/** Plain holder of three strings. */
public class InfoBundle {
    public String title;
    public String message;
    public String value;

    public InfoBundle() {
    }

    public InfoBundle(String title, String message, String value, String unused) {
        this.title = title;
        this.message = message;
        this.value = value;
    }
}
