/*
 * Puts text on the system clipboard as labelled plain-text ClipData and then runs onCopied; a null
 * context or a missing clipboard service returns early with no copy and no callback.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtils {

    public static void copyToClipboard(Context context, String label, String text, Runnable onCopied) {
        if (context == null) {
            return;
        }

        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }

        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);
        onCopied.run();
    }
}
