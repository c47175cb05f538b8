/*
 * Integer resource identifiers for the views in the browser-actions menu layout, held as constants
 * in a class that cannot be instantiated.
 */
package androidx.browser;

public final class R$id {
    public static final int browser_actions_header_text = 2131362092;
    public static final int browser_actions_menu_item_icon = 2131362093;
    public static final int browser_actions_menu_item_text = 2131362094;
    public static final int browser_actions_menu_items = 2131362095;
    public static final int browser_actions_menu_view = 2131362096;

    private R$id() {}
}
