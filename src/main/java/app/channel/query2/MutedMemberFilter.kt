package app.channel.query2

/** Which members a member list returns by mute state. */
enum class MutedMemberFilter { ALL, MUTED, UNMUTED }

/**
 * Maps each constant to its wire string. The when is exhaustive, so a new constant will not
 * compile until it is mapped.
 */
internal fun getMutedFilterValue(filter: MutedMemberFilter): String {
    return toMutedFilterValue(filter)
}

private fun toMutedFilterValue(filter: MutedMemberFilter) = when (filter) {
    MutedMemberFilter.ALL -> "all"
    MutedMemberFilter.MUTED -> "muted"
    MutedMemberFilter.UNMUTED -> "unmuted"
}
