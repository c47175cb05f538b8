package app.contact

import java.io.Serializable

/**
 * The item a "shared" event tells of, read from the event's message: its type (e.g.
 * "JewelryListing", "Diamond") and its id.
 */
class ShareItem(val shareType: String, val itemId: Long) : Serializable
