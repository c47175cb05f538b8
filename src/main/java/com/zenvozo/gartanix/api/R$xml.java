/*
 * Holds two int constants named for XML resources; the private constructor blocks instances.
 */
package com.zenvozo.gartanix.api;

public final class R$xml {

    private R$xml() {
    }

    public static final int keyboard_numeric = 2132148228;

    public static final int remote_config_defaults = 2132148231;
}
