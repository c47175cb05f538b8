package resources

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Colour resources as the views take them (tints). */
object ColorResolver {

    @JvmStatic
    fun getColorStateList(context: Context, @ColorRes colorId: Int): ColorStateList? =
        ContextCompat.getColorStateList(context, colorId)
}
