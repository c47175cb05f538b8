/*
 * Two sort choices for listings: newest first, or by last activity date.
 */
package app.filters;

public enum SortOrder {
    NEWEST_FIRST,
    LAST_ACTIVITY_DATE
}
