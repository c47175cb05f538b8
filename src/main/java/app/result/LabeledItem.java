/*
 * Gives any item a title and an optional description that defaults to empty.
 */
package app.result;

public interface LabeledItem {
    String getTitle();

    default String getDescription() { return ""; }
}
