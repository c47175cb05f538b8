package com.zenvozo.buynow.impl.checkout

import app.diamonds.format.DiamondFormatter
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.data.models.Diamond

// The formats checkout's rows call on DiamondFormatter, written from their callers over the
// diamond's own formatted texts; a diamond whose details did not parse gives "".

/** Shape, size, colour and clarity. */
fun DiamondFormatter.formatTitle(diamond: Diamond?): String = diamond?.let { getTitle(it) } ?: ""

/** Cut, polish, symmetry and fluorescence. */
fun DiamondFormatter.formatCutPolishSymmetryFluroescence(diamond: Diamond?): String =
    diamond?.formattedCutPolishSymFlour ?: ""

/** The weight, as "1.01 ct". */
fun DiamondFormatter.formatCarat(diamond: Diamond?): String =
    diamond?.size?.let { "${NumberUtils.formatUpToTwoDecimals(it)} ct" } ?: ""

/** A price in whole dollars, as "$8,200". */
fun DiamondFormatter.formatPricePerCarat(price: Double?): String = "$" + (NumberUtils.formatWholeNumber(price) ?: "")
