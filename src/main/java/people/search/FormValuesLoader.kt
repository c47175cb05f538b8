package people.search

import android.content.Context
import api.response.SingleResponse
import app.core.startup.SingleTask
import app.release.FilterOption
import app.release.FormValues
import com.zenvozo.people.api.data.models.CompanyFilterOptions
import io.reactivex.Single
import java.io.IOException
import java.nio.charset.StandardCharsets

class FormValuesLoader(
    private val loadFormValuesAction: SingleTask<SingleResponse<FormValues>>,
    private val context: Context
) : SingleTask<CompanyFilterOptions> {

    override fun execute(): Single<CompanyFilterOptions> =
        loadFormValuesAction.execute().map { formValuesResponseBaseResponse ->
            val countries = readCountriesJson()!!
            val countryList = countries.extractCountryNames()

            CompanyFilterOptions(
                companyTypes = formValuesResponseBaseResponse.data.ixdeTixFormValues.mainCompanyTypes.extractTitles(),
                countries = countryList,
                rawCountriesJson = countries,
                ratingOptions = formValuesResponseBaseResponse.data.diamondFormValues.ratingOptions.extractTitles()
            )
        }

    // Collects the objects of the JSON array stored under the given key.
    private fun payload.Country.objectList(name: String): List<payload.Country> {
        // The value stored under the key is read and its elements are collected by index, from 0
        // up to size minus 1.
        val jsonArray = this.w(name)
        val size = jsonArray.o()
        return (0 until size).map { jsonArray.x(it) }
    }
    private fun List<payload.Country>.extractCountryNames(): List<String> {
        val countryNames = ArrayList<String>(this.size)
        try {
            for (country in this) {
                countryNames.add(country.h("country_name"))
            }
        } catch (e: payload.PayloadException) {
            e.printStackTrace()
        }
        return countryNames
    }
    // Reads the country list bundled in the app's assets.
    private fun readCountriesJson(): List<payload.Country>? {
        return try {
            context.assets.open("countries.json")
                .bufferedReader(StandardCharsets.UTF_8)
                .use { it.readText() }
                .let { payload.Country(it).objectList("countries") }
        } catch (e: payload.PayloadException) {
            l40.a_2.a.d(e)
            null
        } catch (e: IOException) {
            l40.a_2.a.d(e)
            null
        }
    }

    private fun List<FilterOption>?.extractTitles(): List<String> {
        // Absent options become an empty list, so callers never receive null.
        if (null == this) return ArrayList()

        return List(this.size) {
            this[it].title
        }
    }
}
