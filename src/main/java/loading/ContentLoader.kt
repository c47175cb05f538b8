package loading

import android.content.Context
import api.response.SingleResponse
import app.release.FormValues

/**
 * Keeps the last form values the back end gave (shapes, locations …) so the filters need not
 * fetch them each time.
 */
interface ContentLoader {

    /** The stored form values; throws when none are stored or they have expired. */
    @Throws(Exception::class)
    fun load(context: Context): SingleResponse<FormValues>

    fun store(response: SingleResponse<FormValues>, context: Context)
}
