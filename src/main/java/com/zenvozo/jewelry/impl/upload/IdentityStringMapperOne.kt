/*
 * Returns its string argument unchanged, wherever a string-mapping function is expected.
 */
package com.zenvozo.jewelry.impl.upload

object IdentityStringMapperOne : (String) -> String {
    override fun invoke(m: String): String = m
}
