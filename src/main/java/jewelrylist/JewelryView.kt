package jewelrylist

import app.jewelry4.JewelrySearch
import app.jewelry4.LotDetails
import jewelry.DetailLevel

/**
 * The jewelry list screen as its presenter drives it: results, count, filter badge, progress,
 * errors, maintenance, deletion and the list layout.
 */
interface JewelryView : JewelryListView {
    fun setListItemState(listItemState: DetailLevel)

    fun setupAdapter()

    fun onListItemStateChanged(listItemState: DetailLevel)

    fun showItems(items: List<LotDetails>)

    fun showItemsCount(items: Int)

    fun updateFilterButton(filtersJewelrySearch: JewelrySearch)

    fun showNoResults()

    fun hideNoResults()

    fun showProgress(show: Boolean)

    fun showRefreshing()

    fun hideRefreshing()

    fun showLoadingDialog()

    fun hideLoadingDialog()

    fun showConnectionError()

    fun hideConnectionError()

    fun showUnknownError()

    fun showCurrencyRate(rupeeRate: String, cleanBackground: Boolean)

    fun showMaintenance(maintenanceMode: Boolean)

    fun onItemDetailsRequested(jewelryItem: LotDetails)

    fun onJewelryDeleted(deletedJewelry: Set<Long>)
}
