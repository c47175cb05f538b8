/*
 * Holds one account's ID, company and display name, all nullable.
 */
package com.zenvozo.people.api.data.models

class AccountInfo {

    var accountID: String? = null

    val company: String? = null

    var displayName: String? = null
}
