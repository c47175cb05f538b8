/*
 * Holds city, state and country, each null until set.
 */
package com.zenvozo.people.api.data.models

import java.io.Serializable

/** Where a company is. */
class Location : Serializable {
    var city: String? = null
    var state: String? = null
    var country: String? = null
}
