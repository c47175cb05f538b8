/*
 * Supplies India as the default country and a member search request whose location is an Address
 * with its country set to India.
 */
package app.people.defaults

import com.zenvozo.people.api.data.models.Address
import com.zenvozo.people.api.data.models.SearchMembersRequest

class IndiaPersonDefaults : PersonDefaults {

	override fun getDefaultCountry() = "India"

    override fun getDefaultPerson() : SearchMembersRequest {
        val searchMembersRequest = SearchMembersRequest()

        val address = Address()
        address.setCountry("India")
        searchMembersRequest.location = address

        return searchMembersRequest
    }

    companion object

}
