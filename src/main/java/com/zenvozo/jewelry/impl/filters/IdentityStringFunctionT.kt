/*
 * A private singleton identity function that returns its string argument unchanged.
 */
package com.zenvozo.jewelry.impl.filters

private object IdentityStringFunctionT : Function1<String, String> {

    override fun invoke(it: String): String = it
}
