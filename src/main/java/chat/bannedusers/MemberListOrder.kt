package chat.bannedusers

/** The order of a member list; [value] is the query's order parameter. */
enum class MemberListOrder(val value: String) {
    MEMBER_NICKNAME_ALPHABETICAL("member_nickname_alphabetical"),
    OPERATOR_THEN_MEMBER_ALPHABETICAL("operator_then_member_alphabetical")
}
