/*
 * Holds seven fixed function values of type (Composer, Int) -> Unit, each made by passing a
 * numeric key, false and a lambda to c_2.c and casting the result. All seven lambdas follow one
 * order: they test i and it.k(), optionally call n_2.U, call f0_2.a once with values looked up
 * through e_2.d and i_2.b, and then optionally call n_2.T. The Composer `it` is passed on to every
 * lookup and to f0_2.a. The lambdas differ only in their key, resource numbers and which optional
 * arguments they give to f0_2.a.
 */
package app.locale

import androidx.compose.foundation.layout.g_2
import androidx.compose.ui.Modifier
import d2.b_2
import d2.e_2
import d2.i_2
import k1.p1_2
import r0.Composer
import r0.n_2
import t.f0_2
import u2.h_2
import z0.c_2

/**
 * Kotlin builds this object on first access, so each property's initializer runs once and every
 * later read returns that same function value.
 */
object LoginComposables {
    /**
     * The cast is checked when the object initializes, so a c_2.c result that is not a (Composer,
     * Int) -> Unit fails then with ClassCastException.
     */
    val `lambda-1`: (Composer, Int) -> Unit =
        c_2.c(
            -864896673, false,
            fun(it: Composer, i: Int) {
                // The body runs unless i masked with 0xb equals 2 and it.k() is true. For example,
                // i = 6 gives 0110 and 1011 = 0010 = 2, so it.k() decides, while i = 3 gives 3 and
                // the body always runs.
                if ((i and 0xb) != 2 || !it.k()) {
                    // The key given here is the same one passed to c_2.c above.
                    if (n_2.I()) {
                        n_2.U(
                            -864896673, i, -1,
                            "com.zenvozo.login.ComposableSingletons\$LoginScreenKt.lambda-1.<anonymous> (LoginScreen.kt:109)"
                        )
                    }
                    // The 32 passes through h_2.m, and the result is combined with Modifier by
                    // g_2.m to give the third argument of f0_2.a.
                    val size = g_2.m(Modifier, h_2.m(32))
                    // The seventh argument is null here, and the trailing integers are 392 and
                    // 120.
                    f0_2.a(
                        e_2.d(2131231932, it, 0),
                        i_2.b(2131954129, it, 0),
                        size,
                        null, null, 0.0F, null,
                        it,
                        392, 120
                    )
                    // n_2.I() is called again here rather than reusing the earlier result.
                    if (n_2.I()) {
                        n_2.T()
                    }
                } else it.O()
            }
        ) as (Composer, Int) -> Unit


    /**
     * Matches lambda-1 apart from its key and resource numbers, and it also fills the seventh
     * argument of f0_2.a.
     */
    val `lambda-2`: (Composer, Int) -> Unit =
        c_2.c(
            473595582, false,
            fun(it: Composer, i: Int) {
                if ((i and 0xb) != 2 || !it.k()) {
                    if (n_2.I()) {
                        n_2.U(
                            473595582, i, -1,
                            "com.zenvozo.login.ComposableSingletons\$LoginScreenKt.lambda-2.<anonymous> (LoginScreen.kt:120)"
                        )
                    }
                    val l = Modifier
                    val size = g_2.m(l, h_2.m(32))
                    // The seventh argument is built by p1_2.a_2.c from p1_2.b and the value b_2.a
                    // reads for 2131099691. With it filled, the last integer is 56 instead of
                    // lambda-1's 120, which is 64 lower.
                    f0_2.a(
                        e_2.d(2131231623, it, 0),
                        i_2.b(2131951929, it, 0),
                        size, null, null, 0.0F,
                        p1_2.a_2.c(p1_2.b, b_2.a(2131099691, it, 0), 0, 2, null),
                        it, 392, 56
                    )
                    if (n_2.I()) {
                        n_2.T()
                    }
                } else it.O()
            }
        ) as (Composer, Int) -> Unit

    /**
     * Same shape as lambda-2, and it uses the same 2131099691 value for the seventh argument.
     */
    val `lambda-3`: (Composer, Int) -> Unit =
        c_2.c(
            1812087837, false,
            fun(it: Composer, i: Int) {
                if ((i and 0xb) != 2 || !it.k()) {
                    if (n_2.I()) {
                        n_2.U(
                            1812087837, i, -1,
                            "com.zenvozo.login.ComposableSingletons\$LoginScreenKt.lambda-3.<anonymous> (LoginScreen.kt:133)"
                        )
                    }
                    val l = Modifier
                    val size = g_2.m(l, h_2.m(32))
                    f0_2.a(
                        e_2.d(2131231587, it, 0),
                        i_2.b(2131954409, it, 0),
                        size, null, null, 0.0F,
                        p1_2.a_2.c(p1_2.b, b_2.a(2131099691, it, 0), 0, 2, null),
                        it, 392, 56
                    )
                    if (n_2.I()) {
                        n_2.T()
                    }
                } else it.O()
            }
        ) as (Composer, Int) -> Unit


    /**
     * Same shape as lambda-2 and lambda-3, and only the key and the first two resource numbers
     * differ.
     */
    val `lambda-4`: (Composer, Int) -> Unit =
        c_2.c(
            -1144387204, false,
            fun(it: Composer, i: Int) {
                if ((i and 0xb) != 2 || !it.k()) {
                    if (n_2.I()) {
                        n_2.U(
                            -1144387204, i, -1,
                            "com.zenvozo.login.ComposableSingletons\$LoginScreenKt.lambda-4.<anonymous> (LoginScreen.kt:145)"
                        )
                    }
                    val l = Modifier
                    val size = g_2.m(l, h_2.m(32))
                    f0_2.a(e_2.d(2131231863, it, 0), i_2.b(2131951908, it, 0), size, null, null, 0.0F,
                        p1_2.a_2.c(p1_2.b, b_2.a(2131099691, it, 0), 0, 2, null), it, 392, 56
                    )
                    if (n_2.I()) {
                        n_2.T()
                    }
                } else it.O()
            }
        ) as (Composer, Int) -> Unit

    /**
     * Passes null for both the size and the seventh argument, and its trailing integers become 8
     * and 124.
     */
    val `lambda-5`: (Composer, Int) -> Unit =
        c_2.c(
            194105051, false,
            fun(it: Composer, i: Int) {
                if ((i and 0xb) != 2 || !it.k()) {
                    if (n_2.I()) {
                        n_2.U(
                            194105051, i, -1,
                            "com.zenvozo.login.ComposableSingletons\$LoginScreenKt.lambda-5.<anonymous> (LoginScreen.kt:169)"
                        )
                    }
                    f0_2.a(
                        e_2.d(2131231593, it, 0),
                        i_2.b(2131951876, it, 0),
                        null, null, null, 0.0F, null, it, 8, 124
                    )
                    if (n_2.I()) {
                        n_2.T()
                    }
                }
                else it.O()
            }
        ) as (Composer, Int) -> Unit

    /**
     * Same shape as lambda-5, with different resource numbers.
     */
    val `lambda-6`: (Composer, Int) -> Unit =
        c_2.c(
            -946194299, false,
            fun(it: Composer, i: Int) {
                if ((i and 0xb) != 2 || !it.k()) {
                    if (n_2.I()) {
                        n_2.U(
                            -946194299, i, -1,
                            "com.zenvozo.login.ComposableSingletons\$LoginScreenKt.lambda-6.<anonymous> (LoginScreen.kt:234)"
                        )
                    }
                    f0_2.a(e_2.d(2131231773, it, 0),
                        i_2.b(2131953541, it, 0),
                        null, null, null, 0.0F, null, it, 8, 124
                    )
                    if (n_2.I()) {
                        n_2.T()
                    }
                }
                else it.O()
            }
        ) as (Composer, Int) -> Unit

    /**
     * Uses the same two resource numbers as lambda-5, so only the key tells these two function
     * values apart.
     */
    val `lambda-7`: (Composer, Int) -> Unit =
        c_2.c(
            -1967479611, false,
            fun(it: Composer, i: Int) {
                if ((i and 0xb) != 2 || !it.k()) {
                    if (n_2.I()) {
                        n_2.U(
                            -1967479611, i, -1,
                            "com.zenvozo.login.ComposableSingletons\$LoginScreenKt.lambda-7.<anonymous> (LoginScreen.kt:303)"
                        )
                    }
                    f0_2.a(e_2.d(2131231593, it, 0),
                        i_2.b(2131951876, it, 0),
                        null, null, null, 0.0F, null, it, 8, 124
                    )
                    if (n_2.I()) {
                        n_2.T()
                    }
                }
                else it.O()
            }
        ) as (Composer, Int) -> Unit
}
