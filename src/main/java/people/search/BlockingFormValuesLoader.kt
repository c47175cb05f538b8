package people.search

import app.core.startup.SingleTask
import com.zenvozo.people.api.data.models.CompanyFilterOptions

/**
 * Loads the advanced search form values and returns them synchronously,
 * blocking the calling thread.
 */
class BlockingFormValuesLoader(
    private val loadAdvancedSearchFormValuesAction: SingleTask<CompanyFilterOptions>
) {

    /**
     * This blocks the calling thread until the Single completes and rethrows its error, so it must
     * not run on the main thread.
     */
    fun loadBlocking(): CompanyFilterOptions {
        return loadAdvancedSearchFormValuesAction.execute().blockingGet()
    }
}
