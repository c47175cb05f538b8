/*
 * Holds one int constant named for a raw resource; never instantiated.
 */
package com.zenvozo.gartanix.api;

public final class R$raw {

    private R$raw() {
    }

    public static final int firebase_common_keep = 2131886124;
}
