/*
 * Measures the display's physical diagonal in inches from its real pixel size and dpi, then maps
 * it onto a ScreenSize category.
 */
package app.ui

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sqrt

class ScreenSizeResolver {

    fun resolve(context: Context): ScreenSize {
        val point = Point()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Real size includes system bar areas, so the diagonal covers the full panel.
        windowManager.defaultDisplay.getRealSize(point)

        val displayMetrics = context.resources.displayMetrics

        val yInches = point.y.toDouble() / displayMetrics.ydpi
        val xInches = point.x.toDouble() / displayMetrics.xdpi
        // Rounded to one decimal, e.g. 1080x2340 px at 400 dpi gives 2.7 by 5.85 inches, diagonal
        // about 6.44, rounded 6.4, so XLarge.
        val diagonalInches = sqrt(xInches.pow(2.0) + yInches.pow(2.0)).let { round(it * 10.0) / 10.0 }
        // Thresholds are tested from largest down, so each lower bound is inclusive.
        return when {
            diagonalInches >= 6.0 -> ScreenSize.ScreenSizeXLarge
            diagonalInches >= 5.5 -> ScreenSize.ScreenSizeLarge
            diagonalInches >= 5.3 -> ScreenSize.ScreenSizeMedium
            diagonalInches >= 5.0 -> ScreenSize.ScreenSizeNormal
            else -> ScreenSize.ScreenSizeSmall
        }
    }
}
