/*
 * Labeled callback that receives an Activity together with a Holder-wrapped value.
 */
package app.result;

import android.app.Activity;

public interface ActivityConsumer<T> extends LabeledItem {
    void accept(Activity activity, Holder<T> holder);
}
