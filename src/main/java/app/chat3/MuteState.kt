package app.chat3

/**
 *
 * [MuteState] defines constants that represents state of participants muted status.
 *
 * * UNMUTED
 * * MUTED
 *
 *
 */
enum class MuteState {

    /**
     *
     * [UNMUTED] represents participants state that isn't muted in current channel.
     *
     */
    UNMUTED,

    /**
     *
     * [MUTED] represents participants state that is muted in current channel.
     *
     */
    MUTED;
}
