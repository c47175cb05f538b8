package chat.bannedusers

/** Which members a member list returns by role; [value] is the query's operator_filter. */
enum class OperatorFilter(val value: String) {
    ALL("all"),
    OPERATOR("operator"),
    NONOPERATOR("nonoperator")
}
