/*
 * Reads the stored items for a sort order type and passes them through the sort mapper.
 */
package app.diamonds.search2

import app.core.startup.ValueMapper
import com.zenvozo.diamonds.api.data.models.SortOption
import savedsearch.SavedSearchStore

class SortByValuesLoader(
    private val sortByMapper: ValueMapper<List<String>, List<SortOption>>,
    private val diamondsLocalDataSource: SavedSearchStore
) {
    fun loadSortByValues(arg: SortOrderType): List<String> {
        // The store key is whatever sortName() returns for the given type.
        val list = diamondsLocalDataSource.getItems(arg.sortName())
        return sortByMapper.map(list)
    }
}
