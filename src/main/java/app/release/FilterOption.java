/*
 * A form option holding a title and a short title, both read-only.
 */
package app.release;

public class FilterOption {
    private String shortTitle;
    private String title;

    public String getShortTitle() {
        return shortTitle;
    }

    public String getTitle() {
        return title;
    }
}
