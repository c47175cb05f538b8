/*
 * Extension functions turn a cart diamond into display strings: a comma-separated title and
 * subtitle, a lab-certificate label and a lot label.
 */
package app.cart

fun DiamondInCartDetails.getTitleInfo(): String {
    val titleInfo = mutableListOf<String>()

    titleInfo.add(this.shape)
    titleInfo.add("$size ct")

    // check if the diamond is fancy, this takes one of the two scenarios - color or fancy color
    if (this.isFancyDiamond()) {
        // Fancy parts run intensity, overtones, then dominant color, and secondaryColor is left
        // out.
        this.fancyColor?.intensity?.let { titleInfo.add(it) }
        this.fancyColor?.overtones?.let { overtones ->
            val overtonesString: String = overtones.joinToString { it }
            titleInfo.add(overtonesString)
        }
        this.fancyColor?.dominantColor?.let { titleInfo.add(it) }
    } else { // not fancy, using standard color grading
        titleInfo.add(this.color)
    }

    this.clarity?.let { titleInfo.add(it) }

    // Example: Round, size 1.2, not fancy, color G, clarity VS1 gives "Round, 1.2 ct, G, VS1".
    return java.lang.String.join(", ", titleInfo)
}

fun DiamondInCartDetails.getSubtitleInfo(): String {
    val subtitleInfo: MutableList<CharSequence?> = mutableListOf<CharSequence?>()

    // Null parts are skipped, so only cut EX and fluorescence intensity Faint give "EX, Faint".
    this.cutShortTitle?.let { subtitleInfo.add(it) }
    this.polishShortTitle?.let { subtitleInfo.add(it) }
    this.symmetryShortTitle?.let { subtitleInfo.add(it) }
    this.fluorescence.intensity?.let { subtitleInfo.add(it) }
    this.fluorescence.color?.let { subtitleInfo.add(it) }

    return subtitleInfo.joinToString()
}

fun DiamondInCartDetails.getLab(): String {
    return this.lab.lab + " #" + this.certificateNumber
}

fun DiamondInCartDetails.getLotNumber(): String {
    return "RapLot #" + this.diamondID
}
