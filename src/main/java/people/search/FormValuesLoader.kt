/*
 * Turns the form-values response into CompanyFilterOptions, pairing remote company-type and rating
 * titles with a country list read from the bundled countries.json asset. execute maps the upstream
 * Single, and the asset is read and parsed inside that mapping, so the file I/O runs on whatever
 * thread delivers the upstream result. Titles come from FilterOption lists, while countries are
 * kept both as raw JSON objects and as extracted names.
 */
package people.search

import android.content.Context
import api.response.SingleResponse
import app.core.startup.SingleTask
import app.release.FilterOption
import app.release.FormValues
import com.zenvozo.people.api.data.models.CompanyFilterOptions
import io.reactivex.Single
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.nio.charset.StandardCharsets

class FormValuesLoader(
    private val loadFormValuesAction: SingleTask<SingleResponse<FormValues>>,
    private val context: Context
) : SingleTask<CompanyFilterOptions> {

    /**
     * readCountriesJson returns null when the asset is missing or malformed, and the !! then
     * throws inside map, so the returned Single errors instead of emitting.
     */
    override fun execute(): Single<CompanyFilterOptions> =
        loadFormValuesAction.execute().map { formValuesResponseBaseResponse ->
            val countries = readCountriesJson()!!
            val countryList = countries.extractCountryNames()

            CompanyFilterOptions(
                companyTypes = formValuesResponseBaseResponse.data.ixdeTixFormValues.mainCompanyTypes.extractTitles(),
                countries = countryList,
                countryObjects = countries,
                ratings = formValuesResponseBaseResponse.data.diamondFormValues.ratingOptions.extractTitles()
            )
        }

    // Collects the objects of the JSON array stored under the given key.
    private fun JSONObject.objectList(name: String): List<JSONObject> {
        val jsonArray = this.getJSONArray(name)
        val size = jsonArray.length()
        return (0 until size).map { jsonArray.getJSONObject(it) }
    }
    private fun List<JSONObject>.extractCountryNames(): List<String> {
        val countryNames = ArrayList<String>(this.size)
        // The try surrounds the whole loop, so the first entry lacking country_name ends
        // collection and only the names gathered before it are returned.
        try {
            for (country in this) {
                countryNames.add(country.getString("country_name"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return countryNames
    }
    // Reads the country list bundled in the app's assets.
    private fun readCountriesJson(): List<JSONObject>? {
        return try {
            context.assets.open("countries.json")
                .bufferedReader(StandardCharsets.UTF_8)
                .use { it.readText() }
                .let { JSONObject(it).objectList("countries") }
        } catch (e: JSONException) {
            Timber.d(e)
            null
        } catch (e: IOException) {
            Timber.d(e)
            null
        }
    }

    private fun List<FilterOption>?.extractTitles(): List<String> {
        // A null list yields an empty list instead of failing.
        if (null == this) return ArrayList()

        return List(this.size) {
            this[it].title
        }
    }
}
