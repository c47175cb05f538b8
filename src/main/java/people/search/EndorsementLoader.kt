/*
 * Blocks the calling thread until the form-values task emits, then returns the title of each
 * ixdeTixFormValues endorsement in its original order.
 */
package people.search

import api.response.SingleResponse
import app.core.startup.SingleTask
import app.release.FormValues

class EndorsementLoader(
    private val loadFormValuesAction: SingleTask<SingleResponse<FormValues>>
) {

    fun loadEndorsements(): List<String> = loadFormValuesAction.execute().blockingGet()
        .data.ixdeTixFormValues.endorsements.map { it.title }
}
