/*
 * Sealed base for the filter list rows, so a when over its subclasses can be exhaustive.
 */
package app.notifications.ui

sealed class FilterItem
