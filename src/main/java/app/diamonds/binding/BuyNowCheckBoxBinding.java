/*
 * Binds the view_buy_now_check_box layout, a LinearLayout root holding a CheckBox, an ImageView
 * and a TextView, into final fields. inflate builds the view tree and hands it to bind. bind finds
 * each child by resource id and throws a NullPointerException naming the first id it cannot find.
 * The constructor only stores what bind found.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.diamonds.impl.R;

public final class BuyNowCheckBoxBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ImageView cartImage;

    @NonNull
    public final TextView checkboxText;

    public BuyNowCheckBoxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox, @NonNull ImageView cartImage, @NonNull TextView checkboxText) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.cartImage = cartImage;
        this.checkboxText = checkboxText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuyNowCheckBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params from
        // the parent, yet still return the new view rather than the parent, so bind receives the
        // layout's own root; attaching is done separately below.
        View view = inflater.inflate(R.layout.view_buy_now_check_box, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BuyNowCheckBoxBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last looked-up view so a missing one can be reported by name
        missingId: {
            id = R.id.checkbox;
            // findChildViewById searches below rootView, so the root itself is never matched;
            // lookups run in this order and stop at the first miss.
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.iv_cart;
            ImageView cartImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cartImageView == null) {
                break missingId;
            }
            id = R.id.tv_checkbox_text;
            TextView checkboxTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (checkboxTextView == null) {
                break missingId;
            }
            // The root is cast only after all three children are found, so a root that is not a
            // LinearLayout fails with ClassCastException rather than the missing-view exception.
            return new BuyNowCheckBoxBinding((LinearLayout) rootView, checkBox, cartImageView, checkboxTextView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
