package app.filters;

import java.io.Serializable;
import java.util.Objects;

/**
 * One checkable option of a trade popup or filter group (a bulk action, a colleague to assign to,
 * a filter value), written from its callers: the title shown, the value sent, the group tag, and
 * the checked and disabled states.
 */
public class FilterOption implements Serializable {

    private String title;
    private String value;
    private String tag;
    private boolean checked;
    private boolean disabled;

    public FilterOption(String title, String value, String tag, boolean checked) {
        this.title = title;
        this.value = value;
        this.tag = tag;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getTag() {
        return tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FilterOption)) return false;
        FilterOption that = (FilterOption) o;
        return checked == that.checked && disabled == that.disabled && Objects.equals(title, that.title)
                && Objects.equals(value, that.value) && Objects.equals(tag, that.tag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, value, tag, checked, disabled);
    }
}
