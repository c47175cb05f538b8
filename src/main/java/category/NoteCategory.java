/*
 * Fixed set of note categories, each pairing a display value with a color resource id; ALL_NOTES
 * uses a transparent color.
 */
package category;

import com.zenvozo.diamonds.impl.R;

public enum NoteCategory {

    YELLOW("Yellow Category", R.color.yellow),
    RED("Red Category", R.color.red_na),
    BLUE("Blue Category", R.color.blue),
    GREEN("Green Category", R.color.green),
    PURPLE("Purple Category", R.color.purple),
    ORANGE("Orange Category", R.color.orange),
    ALL_NOTES("ALL_NOTES", R.color.transparent);

    private final String value;
    private final int colorId;

    NoteCategory(String value, int colorId) {
        this.value = value;
        this.colorId = colorId;
    }

    /**
     * Case-sensitive lookup on the value string, and anything unmatched, including null, falls
     * back to GREEN: "Red Category" gives RED, but "red" gives GREEN.
     */
    public static NoteCategory getByValue(String value) {
        for (NoteCategory noteCategory : NoteCategory.values()) {
            if (noteCategory.getValue().equals(value)) {
                return noteCategory;
            }
        }
        return GREEN;
    }

    public int getColorId() {
        return colorId;
    }

    public String getValue() {
        return value;
    }
}
