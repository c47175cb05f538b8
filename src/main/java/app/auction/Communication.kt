/*
 * Pairs a yes-or-no value with a subscription type ID and its text.
 */
package app.auction

import java.io.Serializable

class Communication(val value: Boolean,val subscriptionTypeId: Int,val text: String)
    : Serializable
