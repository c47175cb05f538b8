/*
 * Mute lengths in seconds via TimeUnit: ONE_HOUR is 3600, ONE_DAY 86400, SEVEN_DAYS 604800.
 */
package app.channel.model

import java.util.concurrent.TimeUnit

enum class MuteDuration(val timeInSeconds: Long) {
    ONE_HOUR(TimeUnit.HOURS.toSeconds(1)),
    ONE_DAY(TimeUnit.DAYS.toSeconds(1)),
    SEVEN_DAYS(TimeUnit.DAYS.toSeconds(7)),
    FOREVER(Long.MAX_VALUE)
}
