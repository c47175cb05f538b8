/*
 * Returns every string unchanged, for callers that need a string mapping function.
 */
package com.zenvozo.diamonds.impl.upload.form

internal object IdentityStringMapper : (String) -> String {

    override fun invoke(s: String): String {
        return s
    }
}
