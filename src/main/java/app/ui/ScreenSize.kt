/*
 * Closed set of screen size categories, returned by ScreenSizeResolver from the display diagonal.
 */
package app.ui

sealed class ScreenSize {

    object ScreenSizeXLarge : ScreenSize()

    object ScreenSizeSmall : ScreenSize()

    object ScreenSizeLarge : ScreenSize()

    object ScreenSizeMedium : ScreenSize()

    object ScreenSizeNormal : ScreenSize()
}
