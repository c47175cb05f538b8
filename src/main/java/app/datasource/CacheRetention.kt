/*
 * Holds a three-day span in milliseconds, that is 259,200,000.
 */
package app.datasource

import java.util.concurrent.TimeUnit

val retentionMillis: Long = TimeUnit.DAYS.toMillis(3L)
