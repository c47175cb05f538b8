/*
 * Holds search results as a member list, read-only to callers and null unless populated.
 */
package com.zenvozo.people.api.data.models

import java.io.Serializable

class SearchMembersResponse : Serializable {
    var searchMembersList: List<CompanyMemberInfo>? = null
        private set
}
