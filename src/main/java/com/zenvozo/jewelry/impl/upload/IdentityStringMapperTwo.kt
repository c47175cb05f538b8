/*
 * Returns its string argument unchanged, wherever a string-mapping function is expected.
 */
package com.zenvozo.jewelry.impl.upload

object IdentityStringMapperTwo : (String) -> String {
    override fun invoke(c: String): String = c
}
