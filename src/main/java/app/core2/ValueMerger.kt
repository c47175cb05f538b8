/*
 * Chooses between two alternative settings, and turns an Either of ids or items into a list of id
 * strings.
 */
package app.core2

import logging.Logger

object ValueMerger {

    fun <A : Any?, B : Any?> mergeValues(
        originalValA: A,
        manualValA: A,
        originalValB: B,
        manualValB: B
    ): Pair<A?, B?> {
        // A changed manual value wins. When both changed, A wins and B is dropped with a warning;
        // originals (null, null) with manuals (5, "x") give (5, null).
        if (originalValA != manualValA && originalValB != manualValB) {
            Logger.warn("Ignoring value: $manualValB; overwritten by $manualValA.")
            return manualValA to null
        } else if (originalValA != manualValA) {
            return manualValA to null
        } else if (originalValB != manualValB) {
            return null to manualValB
        } else if (originalValA != null && originalValB != null) {
            return originalValA to null
        } else {
            return originalValA to originalValB
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> resolveIds(
        m: Either<out List<String>?, out List<T>>?,
        list: List<String> = emptyList(),
        idSelector: (T) -> String
    ): List<String> {
        if (m is Either.Right<*>) {
            return (m.value as List<T>).let { list ->
                list.map { idSelector(it) }
            }
        }
        // A Left yields its list, while a Left holding null or a null m falls back to list.
        return m?.left ?: list
    }
}
