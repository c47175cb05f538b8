/*
 * Gives each of five ad unit constants a fixed string key; for example, UNIT_3 carries "unit3".
 */
package ads

enum class AdUnit(val key: String) {
    UNIT_1("unit1"),
    UNIT_2("unit2"),
    UNIT_3("unit3"),
    UNIT_4("unit4"),
    UNIT_5("unit5")
}
