package app.jewelry4

import java.io.Serializable

/**
 * The jewelry dictionaries (jewelry/api/JewelryV2/Lot/Dictionary) that the upload form and the
 * filters read their options from.
 */
class JewelryLookups(
    val jewelryTypes: ArrayList<DictionaryItem> = arrayListOf(),
    val styles: ArrayList<NamedTypeOption> = arrayListOf(),
    val categories: ArrayList<DictionaryItem> = arrayListOf(),
    val conditions: ArrayList<DictionaryItem> = arrayListOf(),
    val brands: ArrayList<DictionaryItem> = arrayListOf(),
    val metalTypes: ArrayList<DictionaryItem> = arrayListOf(),
    val jewelryKarats: ArrayList<DictionaryItem> = arrayListOf(),
    val lotQualityDescriptions: ArrayList<DictionaryItem> = arrayListOf(),
    val gemTypes: ArrayList<DictionaryItem> = arrayListOf(),
    val shapes: ArrayList<DictionaryItem> = arrayListOf(),
    val gemLabs: ArrayList<DictionaryItem> = arrayListOf(),
    val treatments: ArrayList<DictionaryItem> = arrayListOf(),
    val deliveryLocations: ArrayList<NamedCurrency> = arrayListOf(),
    val deliveryLocationTerms: ArrayList<DictionaryItem> = arrayListOf(),
    val mediaTypes: ArrayList<DictionaryItem> = arrayListOf(),
    val documentTypes: ArrayList<DictionaryItem> = arrayListOf(),
    val urlTypes: ArrayList<DictionaryItem> = arrayListOf()
) : Serializable
