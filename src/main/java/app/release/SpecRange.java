/*
 * One range inside a SpecGroup, with a subtitle and from and to FilterOption bounds.
 */
package app.release;

public class SpecRange {
    private String subTitle;
    private FilterOption from;
    private FilterOption to;

    public FilterOption getFrom() {
        return from;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public FilterOption getTo() {
        return to;
    }
}
