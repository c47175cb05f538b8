/*
 * Integer resource identifiers for the tooltip label and description strings.
 */
package androidx.compose.foundation;

public final class R$string {
    public static final int tooltip_description = 2131954195;
    public static final int tooltip_label = 2131954196;

    private R$string() {}
}
