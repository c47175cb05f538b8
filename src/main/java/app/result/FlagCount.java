/*
 * Immutable pairing of a nullable Boolean flag with an int count, readable through fields or
 * getters.
 */
package app.result;

public class FlagCount {
    public final Boolean flag;
    public final int count;

    public FlagCount(Boolean flag, int count) {
        this.flag = flag;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public Boolean getFlag() {
        return flag;
    }
}
