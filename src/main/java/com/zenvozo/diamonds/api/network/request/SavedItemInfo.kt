/*
 * Holds metadata for a saved item: an ID, creation and update dates and the creator, with a copy
 * constructor and equality over all four fields.
 */
package com.zenvozo.diamonds.api.network.request

import java.io.Serializable
import java.util.Date
import java.util.Objects

class SavedItemInfo : Serializable {
    var savedID: Int? = null
    var dateCreated: Date? = null
    var dateUpdated: Date? = null
    var createdBy: String? = null

    constructor()
    /**
     * The copy shares the source's Date objects, and Date is mutable, so changing a date through
     * either instance shows in both.
     */
    constructor(other: SavedItemInfo) : this() {
        savedID = other.savedID
        dateCreated = other.dateCreated
        dateUpdated = other.dateUpdated
        createdBy = other.createdBy
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || SavedItemInfo::class.java != other.javaClass) {
            return false
        }
        val that = other as SavedItemInfo
        return if (savedID != that.savedID ||
            dateCreated != that.dateCreated ||
            dateUpdated != that.dateUpdated ||
            createdBy != that.createdBy
        ) {
            false
        } else true
    }

    override fun hashCode(): Int {
        return Objects.hash(savedID, dateCreated, dateUpdated, createdBy)
    }
}
