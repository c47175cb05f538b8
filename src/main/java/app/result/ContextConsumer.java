/*
 * Labeled callback that receives a Context together with a Holder-wrapped value.
 */
package app.result;

import android.content.Context;

public interface ContextConsumer<T> extends LabeledItem {
    void accept(Context context, Holder<T> holder);
}
