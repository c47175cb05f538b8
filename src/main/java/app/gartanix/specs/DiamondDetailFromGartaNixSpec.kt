/*
 * Carries a Diamond with two independent flags, isFromMyListing and isFromGartaNix, compared by
 * value.
 */
package app.gartanix.specs

import com.zenvozo.diamonds.api.data.models.Diamond

data class DiamondDetailFromGartaNixSpec(
    val diamond: Diamond,
    val isFromMyListing: Boolean,
    val isFromGartaNix: Boolean
)
