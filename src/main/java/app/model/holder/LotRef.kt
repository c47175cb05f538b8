/*
 * Read-only holder pairing a lot id with an isFromMyListing flag, both fixed at construction.
 */
package app.model.holder

class LotRef(val lotId: Long, val isFromMyListing: Boolean)
