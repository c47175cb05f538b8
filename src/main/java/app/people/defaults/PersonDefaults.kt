/*
 * Per-region defaults: a country name and a prefilled member search request.
 */
package app.people.defaults

import com.zenvozo.people.api.data.models.SearchMembersRequest

interface PersonDefaults {

    fun getDefaultCountry(): String

	fun getDefaultPerson() : SearchMembersRequest
}
