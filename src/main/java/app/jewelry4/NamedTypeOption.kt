/*
 * Named option with a sort order and a type name.
 */
package app.jewelry4

class NamedTypeOption(val name: String, val order: Int, val typeName: String)
