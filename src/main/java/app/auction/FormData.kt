/*
 * Holds form fields and optional consent options, which stay null until assigned.
 */
package app.auction

import java.io.Serializable

class FormData(
    val fields: ArrayList<FormField>,
    var legalConsentOptions: ConsentOptions? = null
) : Serializable
