/*
 * Names which end of the icon bar holds the fixed, non-scrolling section.
 */
package app.ui.iconbar

enum class IconBarSide { LEFT, RIGHT }
