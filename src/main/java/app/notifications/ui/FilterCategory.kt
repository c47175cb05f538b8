/*
 * Tags each filter toggle with its group: read status or type.
 */
package app.notifications.ui

internal enum class FilterCategory { BY_READ_STATUS, BY_TYPE }
