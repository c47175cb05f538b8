/*
 * Wraps a single SearchFilterType. Equality and the hash code are taken from the wrapped filter,
 * so two wrappers around equal filters compare equal.
 */
package search.filters

class SavedSearchFilterValue(
    val filter: SearchFilterType,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavedSearchFilterValue) return false

        return (this.filter)?.equals(other.filter) ?: (other.filter == null)
    }

    override fun hashCode(): Int {
        return this.filter.hashCode()
    }

    override fun toString(): String {
        return "SavedSearchSubFilter(filter=$filter)"
    }
}
