/*
 * Two frequency choices, declared in order DAILY (ordinal 0), then IMMEDIATE (ordinal 1).
 */
package app.reminder.schedule

enum class ReminderFrequency {
    DAILY, IMMEDIATE
}
