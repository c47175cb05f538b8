/*
 * Wraps endorsements in one serializable object for passing around.
 */
package com.zenvozo.people.api.data.models

import java.io.Serializable

class EndorsementList (
    val endorsements: List<Endorsement>): Serializable
