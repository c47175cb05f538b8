/*
 * Spinner adapter that shows an array of strings, each in the bar spinner item layout, with a
 * static create helper that forwards to the constructor.
 */
package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zenvozo.base.presentation.R;

public class StringSpinnerAdapter extends ArrayAdapter<String> {
    public StringSpinnerAdapter(Context context, int resource, String[] objects) {
        super(context, R.layout.bar_spinner_item, objects);
    }

    public static StringSpinnerAdapter create(Context context, int resource, String[] objects) {
        return new StringSpinnerAdapter(context, resource, objects);
    }
}
