package app.core2

import java.util.UUID

object RandomUtils {

    /** A random string, unique enough to tell handler registrations apart. */
    fun randomString(): String = UUID.randomUUID().toString()
}
