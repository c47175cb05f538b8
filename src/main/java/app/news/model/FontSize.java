/*
 * Three font size steps, each holding a size value, with lookup by index and cycling to the next
 * step.
 */
package app.news.model;

public enum FontSize {
    SMALL(100),
    MEDIUM(105),
    BIG(110);

    public final int size;

    FontSize(int size) {
        this.size = size;
    }

    /**
     * Out-of-range indexes such as -1 or 3 fall back to SMALL.
     */
    public static FontSize fromIndex(int index) {
        if (FontSize.values().length <= index || index < 0) {
            return FontSize.values()[0];
        }

        return FontSize.values()[index];
    }

    /**
     * Cycles from SMALL to MEDIUM to BIG and back to SMALL.
     */
    public FontSize getNextFont() {
        if (this == BIG) {
            return SMALL;
        } else {
            return FontSize.values()[this.ordinal() + 1];
        }
    }
}
