/*
 * Groups int constants named for plural resources; the private constructor stops the class from
 * being instantiated.
 */
package com.zenvozo.gartanix.api;

public final class R$plurals {

    private R$plurals() {
    }

    public static final int days_count = 2131820548;

    public static final int items = 2131820553;

    public static final int items_selected = 2131820554;

    public static final int mtrl_badge_content_description = 2131820555;
}
