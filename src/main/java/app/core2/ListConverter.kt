package app.core2

/** Copies of the lists the engine's params and requests keep, and their CSV form for the prefs. */
object ListConverter {

    /** A copy of [values] as a list, so later changes to the caller's collection don't reach it. */
    fun <T> convert(values: Collection<T>): List<T> = values.toList()

    /** A copy of [values] as a list; null stays null. */
    @JvmName("convertOrNull")
    fun <T> convert(values: Collection<T>?): List<T>? = values?.toList()

    /** [values] joined with commas; an empty collection gives "". */
    fun toCsvString(values: Collection<String>): String = values.joinToString(",")
}
