package usecase

import api.response.SingleResponse
import app.core.startup.SingleTask
import app.core.startup.ValueMapper
import app.release.FilterOption
import app.release.FormValues
import com.zenvozo.diamonds.api.data.models.SortOption
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Sort options of the diamond search (written from its callers, in the form of
 * app.diamonds.search2.MyListingsSortMapper): the titles come from the form values; a chosen
 * option goes to the back end as its field name, "Desc " before it when descending.
 */
class GeneralSortOptions(
    private val loadFormValuesAction: SingleTask<SingleResponse<FormValues>>,
    private val titleMapper: Function<List<FilterOption>, List<String>>,
) : SingleTask<List<String>>, ValueMapper<List<String>, List<SortOption>> {

    override fun execute(): Single<List<String>> =
        loadFormValuesAction.execute().map { titleMapper.apply(it.data.diamondFormValues.sortByOptions.orEmpty()) }

    override fun map(input: List<SortOption>): List<String> =
        input.map { (if (it.isDescending) "Desc " else "") + fieldName(it.title.orEmpty()) }

    private fun fieldName(title: String): String = COLUMN_NAME_MAP[title] ?: title.replace(" ", "")

    private companion object {
        val COLUMN_NAME_MAP = mapOf(
            "Price" to "TotalPrice",
            "Total Price" to "TotalPrice",
            "$/Ct." to "PricePerCarat",
            "Discount" to "PriceRapListPercent",
            "Grading Report" to "Lab",
        )
    }
}
