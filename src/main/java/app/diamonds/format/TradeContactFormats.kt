package app.diamonds.format

import android.content.Context
import com.zenvozo.diamonds.api.SingleSelectView2
import com.zenvozo.diamonds.api.data.models.Diamond

// The formats the contact-several-sellers screen calls on DiamondFormatter, written from their
// callers over the diamond's own texts and the shape icons of the shape selector.

/** Shape, size, colour and clarity, in the short form when isShort is set. */
fun DiamondFormatter.formatDiamondTitle(diamond: Diamond, isShort: Boolean, context: Context): String =
    if (isShort) formatShortShapeSizeColorClarity(diamond) else getTitle(diamond)

/** The shape's icon; a shape without one gives 0 (no image). */
fun DiamondFormatter.getItemIconRes(iconType: String, context: Context): Int =
    SingleSelectView2.getShapeIcons()[iconType] ?: 0
