package app.people.defaults

import com.zenvozo.people.api.data.models.SearchMembersRequest

/** Search defaults outside India: no country preset. */
class DefaultPersonDefaults : PersonDefaults {
    override fun getDefaultCountry() = ""

    override fun getDefaultPerson() = SearchMembersRequest()
}
