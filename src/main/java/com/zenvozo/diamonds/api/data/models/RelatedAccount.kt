/*
 * Exposes a related account's id and title as nullable properties that only this class can set.
 */
package com.zenvozo.diamonds.api.data.models

import java.io.Serializable

class RelatedAccount : Serializable {
    var accountID: Int? = null
        private set
    var relatedTitle: String? = null
        private set

}
