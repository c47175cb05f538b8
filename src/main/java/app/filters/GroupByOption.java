/*
 * Grouping, sorting and indication choices, held as bare constants with no attached labels.
 */
package app.filters;

public enum GroupByOption {
    BY_ASSIGNING,
    BY_STATUS,
    BY_READ_STATUS,
    SORT_BY,
    INDICATION_GROUP
}
