package filesource;

/**
 * Implemented by items that have a title.
 */
public interface Titled {
    /**
     * Returns the display title of the implementing item.
     */
    String getTitle();
}
