package app.diamonds.search2

import api.response.SingleResponse
import app.core.startup.SingleTask
import app.release.DiamondFormValues
import app.release.FormValues
import io.reactivex.Single

/**
 * The diamond form values (shapes, colours, clarities, labs, sort options …) out of the app's form
 * values (written from its callers: the search form's view model).
 */
class FilterAttributeSource(
    private val loadFormValuesAction: SingleTask<SingleResponse<FormValues>>,
) : SingleTask<DiamondFormValues> {

    override fun execute(): Single<DiamondFormValues> =
        loadFormValuesAction.execute().map { it.data.diamondFormValues }
}
