/*
 * Immutable option for a selection control, with a value, type, label, search term and disabled
 * flag, all fixed by the five-argument constructor.
 */
package app.filters;

public class SelectOption {
    private final String value;
    private final String type;
    private final String label;
    private final String term;
    private final boolean disabled;

    /**
     * The four strings arrive in the order value, type, label, term; swapping two of them still
     * compiles, so check the order at each call.
     */
    public SelectOption(String value, String type, String label, String term, boolean disabled) {
        this.value = value;
        this.type = type;
        this.label = label;
        this.term = term;
        this.disabled = disabled;
    }

    public String getLabel() {
        return label;
    }

    public String getTerm() {
        return term;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
