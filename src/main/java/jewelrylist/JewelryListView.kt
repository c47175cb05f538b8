package jewelrylist

import app.jewelry4.LotDetails
import com.zenvozo.base.presentation.widget.AutoLoadRecyclerView
import ui.widget.AutoLoadResponse
import ui.widget.Resource

/**
 * The jewelry list as the presenter pages it: the list is filled page by page through the
 * recycler's auto-load, and the loading flag says whether another page may be asked for.
 */
interface JewelryListView {
    fun setupAutoLoad(autoLoadParams: Resource<ArrayList<LotDetails>>): AutoLoadResponse<ArrayList<LotDetails>>

    fun addItems(items: List<LotDetails>)

    fun addItem(jewelryItem: LotDetails)

    fun setLoading(enable: Boolean)

    fun isLoading(): Boolean
}

/** Pages [resource] as this recycler is scrolled to its end. */
fun <T> AutoLoadRecyclerView.attachAutoLoad(resource: Resource<T>): AutoLoadResponse<T> = paginate(resource)
