/*
 * Returns its string argument unchanged, wherever a string-mapping function is expected.
 */
package com.zenvozo.jewelry.impl.upload

object IdentityStringMapperThree : (String) -> String {
    override fun invoke(s: String): String = s
}
