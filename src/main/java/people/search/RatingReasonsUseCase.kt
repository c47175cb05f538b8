/*
 * Returns the rating reason titles from the form values, in response order.
 */
package people.search

import api.response.SingleResponse
import app.core.startup.SingleTask
import app.release.FormValues

class RatingReasonsUseCase(private val loadFormValuesAction: SingleTask<SingleResponse<FormValues>>) {

    /**
     * blockingGet blocks the calling thread until the task finishes.
     */
    fun getRatingReasonTitles() =
        loadFormValuesAction.execute().blockingGet().data.ixdeTixFormValues.ratingReasons.map { it.title }

}
