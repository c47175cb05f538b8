/*
 * Serializable paging state for one account, where the page number can change while the account
 * and page size stay fixed.
 */
package com.zenvozo.people.api.data.models

import java.io.Serializable

class AccountPage(
    val accountId: Long,
    var pageNumber: Int = 1,
    val recordsPerPage: Int = 20
) : Serializable
