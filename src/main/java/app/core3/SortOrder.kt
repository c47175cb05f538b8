/*
 * Sort directions, each holding its uppercase text ASC or DESC.
 */
package app.core3

enum class SortOrder(val value: String) {
    ASC("ASC"),
    DESC("DESC")
}
