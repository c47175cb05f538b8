/*
 * Immutable, serializable set of trade filter selections; every list defaults to empty and every
 * flag to false, so a default instance counts zero active filters.
 */
package app.trades

import app.filters.NegotiationFilter
import java.io.Serializable

data class TradesFilters(
    val types: List<String> = arrayListOf(),
    val statuses: List<String> = arrayListOf(),
    val readStatuses: List<String> = arrayListOf(),
    val isInactive: Boolean = false,
    val isAssignedToMe: Boolean = false,
    val isArchived: Boolean = false,
    val isDeleted: Boolean = false,
) : Serializable {

    /**
     * Sums the sizes of the three lists and adds one for each true flag.
     */
    fun countActiveFilters(): Int {
        val archived = if (isArchived) 1 else 0
        val onlyMine = if (isAssignedToMe) 1 else 0
        val deleted = if (isDeleted) 1 else 0
        val showInactive = if (isInactive) 1 else 0

        // The jewelry sub-filters count as a single active filter
        val containsJewFilters = types.contains(NegotiationFilter.SubFilter.JEWELRY_FILTERS.first())
        // Presence is judged by the group's first entry alone; when found, size minus one is
        // removed, e.g. a three-entry group removes 2.
        val jewelryFilters = if (containsJewFilters) NegotiationFilter.SubFilter.JEWELRY_FILTERS.size - 1 else 0
        return types.size - jewelryFilters + statuses.size + readStatuses.size + onlyMine + archived + deleted + showInactive
    } }
