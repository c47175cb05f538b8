/*
 * Keeps the shared color and clarity grade arrays in one eagerly created singleton, seeded with
 * default lists. updateColors replaces the colors and sorts them alphabetically. updateClarities
 * replaces the clarities and orders each one by its position in the array being replaced, so the
 * clarity order depends on the previous update.
 */
package app.release;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DiamondGrades {
    private static final DiamondGrades sInstance = new DiamondGrades();

    private String[] mColors = {"D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N"};
    private String[] mClarities = {"IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2", "SI3", "I1", "I2", "I3"};

    private DiamondGrades() {}

    public static DiamondGrades getInstance() {
        return sInstance;
    }

    /**
     * Returns the live array, not a copy, so writes into it change the shared grades.
     */
    public String[] getColors() {
        return mColors;
    }

    public String[] getClarities() {
        return mClarities;
    }

    public void updateColors(Set<String> colors) {
        mColors = colors.toArray(new String[0]);
        Arrays.sort(mColors);
    }

    public void updateClarities(Set<String> clarities) {
        // Ranks are captured before mClarities is overwritten below, e.g. IF 0, VS1 3, I3 10.
        Map<String, Integer> clarityToOrder = new HashMap<>();
        for (int i = 0; i < mClarities.length; i++) {
            clarityToOrder.put(mClarities[i], i);
        }

        // Values not in the previous list sort after the known ones; their order among
        // themselves is unspecified.
        mClarities = clarities.toArray(new String[0]);
        Arrays.sort(mClarities, new ClarityOrder(clarityToOrder));
    }

    public static class ClarityOrder implements Comparator<String> {

        private final Map<String, Integer> mMap;

        public ClarityOrder(Map<String, Integer> map) {
            mMap = map;
        }

        @Override
        public int compare(String o1, String o2) {
            if (mMap.get(o1) == null || mMap.get(o2) == null) {
                return mMap.get(o1) == null ? (mMap.get(o2) == null ? 0 : 1) : -1;
            }
            // Ranks are small array indexes, so the subtraction cannot overflow; VS1 (3) against
            // IF (0) gives 3, placing IF first.
            return mMap.get(o1) - mMap.get(o2);
        }
    }
}
