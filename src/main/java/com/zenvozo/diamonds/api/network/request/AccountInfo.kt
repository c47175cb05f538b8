/*
 * Serializable holder of an account ID, company and display name, each defaulting to null.
 */
package com.zenvozo.diamonds.api.network.request

import java.io.Serializable

class AccountInfo(
    val accountId: String? = null, val company: String? = null, val displayName: String? = null
) : Serializable
