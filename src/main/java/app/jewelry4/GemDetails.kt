package app.jewelry4

import java.io.Serializable

/**
 * A gem's details. Every field is optional and nullable except treatmentGems, which starts empty.
 * zenvozoDiamondId (String) and zenvoZoDiamondId (Int) are separate fields that differ only in
 * letter case.
 */
class GemDetails(
    var gemId: Int? = null, var gemType: String? = null, var gemShape: String? = null,
    var gemCaratWeight: Double? = null, var gemHasTreatment: Boolean? = null, var gemLab: String? = null,
    var gemLabNumber: String? = null, var gemDescription: String? = null,
    var treatmentGems: MutableList<String> = mutableListOf(), var gemQuantity: Int? = null,
    var zenvozoDiamondId: String? = null, var zenvoZoDiamondId: Int? = null
) : Serializable
