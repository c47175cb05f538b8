/*
 * Carries one tracking record as a serializable value object: creation and update dates, contact
 * ids and names, a comment and a diamond count. The copy constructor assigns every field directly,
 * so the Date instances end up shared between the copy and its source. equals compares all nine
 * fields.
 */
package com.zenvozo.diamonds.api.network.request

import java.io.Serializable
import java.util.Date
import java.util.Objects

class DiamondTrackingHistory : Serializable {
    var dateCreated: Date? = null
    var trackDiamondsID: Int? = null
    var comment: String? = null
    var dateUpdated: Date? = null
    var createdByContactID: Int? = null
    var createdByContactName: String? = null
    var updatedByContactID: Int? = null
    var updatedByContactName: String? = null
    var totalDiamondsCount: Int? = null

    constructor()

    constructor(other: DiamondTrackingHistory) {
        dateCreated = other.dateCreated
        trackDiamondsID = other.trackDiamondsID
        comment = other.comment
        dateUpdated = other.dateUpdated
        createdByContactID = other.createdByContactID
        createdByContactName = other.createdByContactName
        updatedByContactID = other.updatedByContactID
        updatedByContactName = other.updatedByContactName
        totalDiamondsCount = other.totalDiamondsCount
    }

    /**
     * The fields are compared in a different order from their declarations, which does not change
     * the result. A null field matches only a null field, because Kotlin's != on nullable types
     * checks for null before calling equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as DiamondTrackingHistory
        return !(dateCreated != that.dateCreated
                || trackDiamondsID != that.trackDiamondsID
                || comment != that.comment
                || dateUpdated != that.dateUpdated
                || updatedByContactName != that.updatedByContactName
                || createdByContactID != that.createdByContactID
                || updatedByContactID != that.updatedByContactID
                || createdByContactName != that.createdByContactName
                || totalDiamondsCount != that.totalDiamondsCount)
    }

    /**
     * Objects.hash combines the arguments in order, so reordering them changes the hash value.
     */
    override fun hashCode(): Int {
        return Objects.hash(dateCreated, trackDiamondsID, comment, dateUpdated,
                updatedByContactName, createdByContactID, createdByContactID,
                updatedByContactID, totalDiamondsCount)
    }
}
