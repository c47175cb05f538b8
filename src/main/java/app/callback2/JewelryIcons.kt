package app.callback2

import android.content.Context
import app.format.price.PriceFormatter
import com.zenvozo.jewelry.impl.R

/**
 * Helper for loading jewelry type icons.
 */
object JewelryIcons {
    
    /**
     * Gets the appropriate jewelry icon resource ID for the given jewelry type.
     * Falls back to "Other" icon if the specific jewelry type icon is not found.
     * 
     * @param context Android context for resource lookup
     * @param jewelryType The jewelry type
     * @param isSelected Whether the filter is selected (true = selected icon, false = idle icon)
     * @return Resource ID of the appropriate icon
     */
    @JvmStatic
    fun getJewelryIconRes(context: Context, jewelryType: String?, isSelected: Boolean): Int {
        // A null type skips the name lookup and always yields the idle "Other" icon, even when
        // isSelected is true.
        if (jewelryType == null) {
            return R.drawable.ic_other_idle
        }
        
        // Try to get specific jewelry type icon using shared PriceFormatter utility
        val suffix = if (isSelected) "_selected" else "_idle"
        val iconName = PriceFormatter.jewelryIconName(jewelryType, suffix)
        // getIdentifier resolves by name at runtime and returns 0 when no drawable matches, so an
        // unknown type name does not throw.
        val iconResId = context.resources.getIdentifier(
            iconName,
            "drawable",
            context.packageName
        )
        
        // Zero is the "not found" value from getIdentifier; any nonzero ID is a real drawable in
        // this package.
        return if (iconResId != 0) {
            iconResId
        } else {
            // Fallback to Other icon
            if (isSelected) R.drawable.ic_other_selected else R.drawable.ic_other_idle
        }
    }
    
    /**
     * Gets the appropriate jewelry icon resource ID with fallback to default "Other" icon.
     * 
     * @param context Android context for resource lookup
     * @param jewelryType The jewelry type
     * @return Resource ID of the appropriate icon
     */
    @JvmStatic
    fun getJewelryIconResOrDefault(context: Context, jewelryType: String?): Int {
        // A null type falls back to the plain "Other" icon without any selected or idle variant.
        if (jewelryType == null) {
            return R.drawable.ic_other
        }
        
        // Use shared PriceFormatter utility for icon name
        val iconName = PriceFormatter.jewelryIconName(jewelryType, "")
        val iconResId = context.resources.getIdentifier(
            iconName,
            "drawable",
            context.packageName
        )
        
        return if (iconResId != 0) {
            iconResId
        } else {
            // Fallback to generic "Other" icon
            R.drawable.ic_other
        }
    }
}
