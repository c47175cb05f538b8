/*
 * Lets a call through only when more than intervalMillis have passed since the last accepted one,
 * and records that time.
 */
package app.ui

class ThrottleGate(private val intervalMillis: Int = 500) {

    private var lastPassTime = 0L

    fun tryPass(): Boolean {
        val time = System.currentTimeMillis()
        return if (time - lastPassTime > intervalMillis) {
            lastPassTime = time
            true
        } else {
            false
        }
    }
}
