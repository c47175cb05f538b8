/*
 * Wraps a FrameLayout root and the one TextView it must contain, found by id in bind.
 */
package app.jewelry.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.jewelry.impl.R;

public final class KeywordItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView tvKeyword;

    public KeywordItemBinding(FrameLayout rootView, TextView tvKeyword) {
        this.rootView = rootView;
        this.tvKeyword = tvKeyword;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Throws NullPointerException with the resource name of tv_keyword when that view is absent,
     * before the root's cast is attempted; a root that is not a FrameLayout then throws
     * ClassCastException.
     */
    public static KeywordItemBinding bind(View rootView) {
        int id = R.id.tv_keyword;
        TextView tvKeyword = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvKeyword == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new KeywordItemBinding((FrameLayout) rootView, tvKeyword);
    }
}
