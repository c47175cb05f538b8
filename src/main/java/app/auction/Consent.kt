/*
 * Holds the consent-to-process flag, its text and a list of communication choices.
 */
package app.auction

import java.io.Serializable

class Consent(val consentToProcess: Boolean, val text: String, val communications: List<Communication>)
    : Serializable
