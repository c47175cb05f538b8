package app.notifications.ui

/**
 * Filter row that shows only text; when no argument is given, text defaults to 0.
 */
internal class TextFilterItem(val text: Int = 0) : FilterItem()
