/*
 * Serializable response holding a nullable list of AccountInfo entries.
 */
package com.zenvozo.people.api.data.models

import java.io.Serializable

class AccountsResponse : Serializable {

    val accounts: List<AccountInfo>? = null
}
