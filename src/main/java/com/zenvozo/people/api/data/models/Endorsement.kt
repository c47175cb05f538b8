/*
 * Pairs endorsement text with the number of endorsements it received.
 */
package com.zenvozo.people.api.data.models

import java.io.Serializable

class Endorsement (
    val numberEndorsed: Int,
    val endorsement: String
) : Serializable
