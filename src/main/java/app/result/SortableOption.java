/*
 * Marker for labeled options typed by T; adds nothing beyond title and description.
 */
package app.result;

public interface SortableOption<T> extends LabeledItem {
}
