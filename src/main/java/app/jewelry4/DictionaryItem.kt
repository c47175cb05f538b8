package app.jewelry4

import java.io.Serializable

/**
 * One entry of a jewelry dictionary (type, category, condition, brand, metal, karat, quality,
 * gem type, shape, lab, treatment, delivery term) with its sort order.
 */
class DictionaryItem(val name: String, val order: Int) : Serializable
