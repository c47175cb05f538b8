/*
 * Mutable group of FilterOption items with a name, a tag, and flags for checkability, enablement
 * and multiple selection. equals and hashCode compare groupName, tag, items, isCheckable and
 * isMultipleCheckAllowed but leave out isEnabled. So hashed sets and map keys treat two groups
 * that differ only in enabled state as one.
 */
package app.filters;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class SelectableGroup implements Serializable {

    private boolean isCheckable;
    private boolean isEnabled;
    private List<FilterOption> items;
    private boolean isMultipleCheckAllowed;
    private String tag;
    private String groupName;


    public String getGroupName() {
        return groupName;
    }

    public List<FilterOption> getItems() {
        return items;
    }

    public String getTag() {
        return tag;
    }

    public boolean isCheckable() {
        return isCheckable;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isMultipleCheckAllowed() {
        return isMultipleCheckAllowed;
    }

    public void setCheckable(boolean checkable) {
        isCheckable = checkable;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setItems(List<FilterOption> items) {
        this.items = items;
    }

    public void setMultipleCheckAllowed(boolean multipleCheckAllowed) {
        isMultipleCheckAllowed = multipleCheckAllowed;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain SelectableGroup.
        if (o == null || getClass() != o.getClass()) return false;
        SelectableGroup that = (SelectableGroup) o;
        // The items lists compare with the list's own equals, which for standard lists checks
        // element order and each FilterOption's equals.
        return isCheckable == that.isCheckable &&
                isMultipleCheckAllowed == that.isMultipleCheckAllowed &&
                Objects.equals(groupName, that.groupName) &&
                Objects.equals(tag, that.tag) &&
                Objects.equals(items, that.items);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal groups get equal hashes.
        // Changing any of them while the group sits in a HashSet, or serves as a HashMap key,
        // leaves it filed under its old hash.
        return Objects.hash(groupName, tag, items, isCheckable, isMultipleCheckAllowed);
    }
}
