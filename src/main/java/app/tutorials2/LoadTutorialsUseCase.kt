/*
 * Produces the tutorials to show. It parses a remote JSON document, sorts the entries newest
 * first, and drops any that are unavailable, that match a locally stored tutorial, or that need a
 * newer app version. execute runs that pipeline with the help of isNewerVersion and
 * PublishDateComparator, and turns any failure into a text result. getInstance lazily builds one
 * shared instance from the providers.
 */
package app.tutorials2

import android.content.Context
import api.agreement.AgreementRepository
import api.response.UiResult
import api.response.UiText
import app.di2.Providers
import app.sdk.SdkConfig
import app.tutorials.AppTutorialRepository
import app.tutorials.di.AppTutorialRepositoryProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import json.GsonProvider
import logging.Logger
import settings.AppSettings
import tutorials.ZenvoZoAppTutorial as AppTutorial
import tutorials.AppTutorialsResponse

class LoadTutorialsUseCase(
    private val coreDataSource: AppSettings,
    private val generalService: AgreementRepository,
    private val appTutorialsLocalDataSource: AppTutorialRepository,
    private val gson: Gson,
) {

    companion object {

        private var _instance: LoadTutorialsUseCase? = null

        /**
         * Only the first call builds the instance from the given context; later calls return the
         * same object and ignore their context argument.
         */
        fun getInstance(context: Context): LoadTutorialsUseCase {
            if (_instance == null) {
                val settings = SdkConfig.getSessionProvider(context)
                val generalService = Providers.provideSettings(context)
                val appTutorialsLocalDataSource = AppTutorialRepositoryProvider.provide(context)
                val gson = GsonProvider.provideGson()
                _instance =
                    LoadTutorialsUseCase(
                        settings,
                        generalService,
                        appTutorialsLocalDataSource,
                        gson
                    )
            }
            return _instance!!
        }
    }

    /**
     * Exceptions from parsing, dates or version numbers are caught below and logged, then returned
     * as UiResult.WithText with the message, or an empty string when there is none.
     */
    suspend fun execute(): UiResult<AppTutorialsResponse> = try {
        val json = generalService.uploadFile("RN_App_Tutorials.json")
        val localTutorials = appTutorialsLocalDataSource.loadAppTutorials()

        val list = localTutorials.map { AppTutorial.convertToModel(it) }
        val currentVersion = coreDataSource.getCurrentAppVersion()
        val token = object : TypeToken<AppTutorialsResponse>() {}.type
        val response = gson.fromJson<Any>(json, token) as AppTutorialsResponse
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        val data = response
            .zenvoZoAppTutorials
            .sortedWith(PublishDateComparator(formatter))
            .filter { it.available && !list.contains(it) }
            .filter { !isNewerVersion(it.minVersion, currentVersion) }

        UiResult.WithData(AppTutorialsResponse(data))
    } catch (e: Throwable) {
        Logger.d(e)
        UiResult.WithText(UiText.DynamicString(e.localizedMessage.orEmpty()))
    }

    /**
     * Compares dot-separated numeric parts from left to right and pads the shorter side with 0:
     * "1.10" against "1.9" is true because 10 > 9, while "2.1" against "2.1.0" is false; a
     * non-numeric part throws NumberFormatException.
     */
    private fun isNewerVersion(version1: String, version2: String): Boolean {
        val components1 = version1.split(".")
        val components2 = version2.split(".")
        for (i in 0 until maxOf(components1.size, components2.size)) {
            val component1 = components1.getOrElse(i) { "0" }.toInt()
            val component2 = components2.getOrElse(i) { "0" }.toInt()
            if (component1 > component2) return true
            if (component1 < component2) return false
        }
        return false
    }

    // Orders tutorials by publish date, newest first.
    private class PublishDateComparator(private val formatter: DateTimeFormatter) :
        Comparator<AppTutorial> {

        /**
         * o2 is passed first, which reverses the natural date order so later dates sort ahead; an
         * unparsable date throws.
         */
        override fun compare(o1: AppTutorial, o2: AppTutorial): Int {
            return compareValues(
                LocalDate.parse(o2.publishDate, formatter),
                LocalDate.parse(o1.publishDate, formatter)
            )
        }
    }
}
