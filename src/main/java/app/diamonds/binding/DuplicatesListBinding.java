/*
 * Wraps a layout whose LinearLayout root holds a duplicates RecyclerView. bind casts the root,
 * requires one child id, and stores the root in both root and container, so those two fields
 * always refer to the same object.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvozo.diamonds.impl.R;

public final class DuplicatesListBinding implements o5.a_2 {

    public final LinearLayout root;
    public final LinearLayout container;
    public final RecyclerView rvDuplicates;

    public DuplicatesListBinding(
                                 LinearLayout root,
                                 LinearLayout container,
                                 RecyclerView rvDuplicates
    ) {
        this.root = root;
        this.container = container;
        this.rvDuplicates = rvDuplicates;
    }

    public static DuplicatesListBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.rv_duplicates;
            // A null result from this call counts as the missing view and sends control to the
            // error path below. The root cast just above has already run, so a root of another
            // type fails before this check.
            RecyclerView rvDuplicates = o5.b_2.a(rootView, id);
            if (rvDuplicates == null) {
                break missingId;
            }

            return new DuplicatesListBinding(
                    root,
                    root,
                    rvDuplicates
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
