/*
 * One page of Parcel2 results with its pagination; both properties are nullable and default to
 * null.
 */
package com.zenvozo.diamonds.api.data.models

import api.response.Pagination
import java.io.Serializable

class ParcelsResponse (
    val parcels : List<Parcel2>? = null,
    val pagination : Pagination? = null) : Serializable
