package app.auction

import java.io.Serializable

/**
 * One field of a submitted form: the form's field name and the value entered.
 */
class FormField(val name: String, val value: String) : Serializable
