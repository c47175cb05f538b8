/*
 * Wraps exactly one Consent and adds no fields or behaviour of its own.
 */
package app.auction

import java.io.Serializable

class ConsentOptions(val consent: Consent)
    : Serializable
