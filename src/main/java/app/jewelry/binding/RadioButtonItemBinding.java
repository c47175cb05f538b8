/*
 * Wraps a FrameLayout root and its required CheckBox, found in bind by the radio_button id.
 */
package app.jewelry.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.jewelry.impl.R;

public final class RadioButtonItemBinding implements ViewBinding {
    /**
     * Typed as CheckBox although the field and id say radio button, so the view under that id must
     * be a CheckBox or subclass.
     */
    public final CheckBox radioButton;
    public final FrameLayout rootView;

    public RadioButtonItemBinding(FrameLayout rootView, CheckBox radioButton) {
        this.rootView = rootView;
        this.radioButton = radioButton;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Throws NullPointerException naming radio_button when it is absent; otherwise casts the root
     * to FrameLayout.
     */
    public static RadioButtonItemBinding bind(View rootView) {
        int id = R.id.radio_button;
        CheckBox radioButton = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (radioButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new RadioButtonItemBinding((FrameLayout) rootView, radioButton);
    }
}
