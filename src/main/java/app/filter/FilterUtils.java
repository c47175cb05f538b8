/*
 * Reads the user's choices out of a list of selectable filter groups. Each helper finds groups by
 * tag, either an enum constant's name or a filter key, and then inspects the options marked as
 * checked. The class keeps no state, so callers can pass the same group list to any of the helpers
 * in any order.
 */
package app.filter;

import app.filters.FilterOption;
import app.filters.GroupByOption;
import app.filters.NegotiationFilter;
import app.filters.SelectableGroup;
import app.filters.SortOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FilterUtils {
    /**
     * Fixed jewelry category keys; Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<String> JEWELRY_TYPES = Arrays.asList("Jewelry_Bracelets", "Jewelry_Earrings", "Jewelry_Necklaces",
            "Jewelry_Pendants", "Jewelry_Rings", "Jewelry_CuffLinks", "Jewelry_Brooches", "Jewelry_Pins",
            "Jewelry_Charms", "Jewelry_Dangles", "Jewelry_Other", "Jewelry_Set");

    /**
     * Returns the value of the first checked option in the first BY_ASSIGNING group that has one.
     * It returns null when no group matches or nothing is checked, so callers must handle null.
     */
    public static String findAssignee(List<SelectableGroup> groups) {
        for (SelectableGroup group : groups) {
            if (group.getTag().equals(GroupByOption.BY_ASSIGNING.name())) {
                for (FilterOption option : group.getItems()) {
                    if (option.isChecked()) {
                        return option.getValue();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only the first checked option in an ACTIVE_INACTIVE group decides. For example, if INACTIVE
     * and DELETED are both checked in that order, the loop returns at INACTIVE and the result is
     * false.
     */
    public static boolean isDeletedSelected(List<SelectableGroup> groups) {
        for (SelectableGroup group : groups) {
            if (group.getTag().equals(NegotiationFilter.ACTIVE_INACTIVE.filter())) {
                for (FilterOption option : group.getItems()) {
                    if (option.isChecked()) {
                        return option.getTag().equals(NegotiationFilter.SubFilter.DELETED.subFilter());
                    }
                }
            }
        }
        return false;
    }

    /**
     * Collects the values of every checked option across all BY_STATUS groups, in list order. When
     * nothing is checked it returns an empty list, never null.
     */
    public static List<String> getSelectedStatuses(List<SelectableGroup> groups) {
        List<String> statuses = new ArrayList<>();
        for (SelectableGroup group : groups) {
            if (group.getTag().equals(GroupByOption.BY_STATUS.name())) {
                for (FilterOption option : group.getItems()) {
                    if (option.isChecked()) {
                        statuses.add(option.getValue());
                    }
                }
            }
        }
        return statuses;
    }

    /**
     * Uses the same first-checked-option rule as isDeletedSelected, so both methods stop at the
     * same option and compare only its tag.
     */
    public static boolean isInactiveSelected(List<SelectableGroup> groups) {
        for (SelectableGroup group : groups) {
            if (group.getTag().equals(NegotiationFilter.ACTIVE_INACTIVE.filter())) {
                for (FilterOption option : group.getItems()) {
                    if (option.isChecked()) {
                        return option.getTag().equals(NegotiationFilter.SubFilter.INACTIVE.subFilter());
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same collection as getSelectedStatuses, but for BY_READ_STATUS groups; returns an empty list
     * when nothing is checked.
     */
    public static List<String> getSelectedReadStatuses(List<SelectableGroup> groups) {
        List<String> statuses = new ArrayList<>();
        for (SelectableGroup group : groups) {
            if (group.getTag().equals(GroupByOption.BY_READ_STATUS.name())) {
                for (FilterOption option : group.getItems()) {
                    if (option.isChecked()) {
                        statuses.add(option.getValue());
                    }
                }
            }
        }
        return statuses;
    }

    /**
     * Finds the option by its value rather than its checked state. The first SORT_BY option whose
     * value is LAST_ACTIVITY_DATE returns its checked flag. The result is false if no such option
     * exists.
     */
    public static boolean isSortedByLastActivity(List<SelectableGroup> groups) {
        for (SelectableGroup group : groups) {
            if (group.getTag().equals(GroupByOption.SORT_BY.name())) {
                for (FilterOption option : group.getItems()) {
                    if (option.getValue().equals(SortOrder.LAST_ACTIVITY_DATE.name())) {
                        return option.isChecked();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same lookup for NEWEST_FIRST. The two sort checks are independent, so both return true if
     * both options are checked.
     */
    public static boolean isSortedByNewestFirst(List<SelectableGroup> groups) {
        for (SelectableGroup group : groups) {
            if (group.getTag().equals(GroupByOption.SORT_BY.name())) {
                for (FilterOption option : group.getItems()) {
                    if (option.getValue().equals(SortOrder.NEWEST_FIRST.name())) {
                        return option.isChecked();
                    }
                }
            }
        }
        return false;
    }
}
