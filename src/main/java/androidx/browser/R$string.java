/*
 * Integer resource identifiers for the copy-link toast and the fallback menu item labels: copy,
 * open in browser, share link.
 */
package androidx.browser;

public final class R$string {
    public static final int copy_toast_msg = 2131952020;
    public static final int fallback_menu_item_copy_link = 2131952380;
    public static final int fallback_menu_item_open_in_browser = 2131952381;
    public static final int fallback_menu_item_share_link = 2131952382;

    private R$string() {}
}
