/*
 * Fetches the release notes for the running app version. It builds a file name from the version
 * and passes it to the repository's uploadFile call. Gson then parses the returned value into a
 * ReleaseNotesResponse. Failures inside the try block come back as a text result instead of being
 * thrown.
 */
package app.data.filters

import android.content.Context
import api.response.UiResult
import api.response.UiText
import app.release.ReleaseNotesResponse
import app.sdk.SdkConfig
import app.util2.ThreeArgLazy
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import api.agreement.AgreementRepository
import logging.AppLogger

class LoadReleaseNotesAction(
    private val context: Context,
    private val generalService: AgreementRepository,
    private val gson: Gson
) {

    suspend fun execute(): UiResult<ReleaseNotesResponse> {
        val appVersionNames = SdkConfig.getAppVersionName(context).split(".")
        // This needs at least two dot-separated parts: a version such as 3.14.2 gives 3.14, while
        // a name without a dot throws here, outside the try block.
        val appversionCodeString = "${appVersionNames[0]}.${appVersionNames[1]}"
        // the file name is built from the major.minor part of the app version
        val fileName = "AND_${appversionCodeString}.json"
        return try {
            // The token subclass gives Gson the full target type, and the cast relies on the
            // parsed value being a ReleaseNotesResponse.
            val releaseNote = gson.fromJson(
                generalService.uploadFile(fileName),
                ReleaseNotesTypeToken().type
            ) as ReleaseNotesResponse
            UiResult.WithData(releaseNote)
        } catch (e: Throwable) {
            AppLogger.d(e)
            // Any Throwable, including a parse error, becomes a text result, and a null message
            // becomes the text "null".
            UiResult.WithText(UiText.DynamicString(e.localizedMessage.toString()))
        }
    }

    class ReleaseNotesTypeToken : TypeToken<ReleaseNotesResponse>()

    /**
     * The constructor reference is handed to ThreeArgLazy along with the three argument types.
     */
    companion object :
        ThreeArgLazy<LoadReleaseNotesAction, Context, AgreementRepository, Gson>(::LoadReleaseNotesAction)
}
