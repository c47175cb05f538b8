/*
 * Binds the diamond_upload_fragment layout, a ConstraintLayout root holding a FrameLayout and a
 * RecyclerView. inflate builds the tree, attaches it to a parent if asked, and passes it to bind.
 * bind finds the two children by id and throws a NullPointerException naming the first one that is
 * absent.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.diamonds.impl.R;

public final class DiamondUploadFragmentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final FrameLayout progressFrame;

    @NonNull
    public final RecyclerView formValuesRecycler;

    public DiamondUploadFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootContainer, @NonNull FrameLayout progressFrame, @NonNull RecyclerView formValuesRecycler) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.progressFrame = progressFrame;
        this.formValuesRecycler = formValuesRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiamondUploadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to resolve the layout root's layout_ attributes
        // against, so no layout params are generated from them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiamondUploadFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new view, not the parent, for bind to
        // use; the parent still shapes its layout params.
        View view = inflater.inflate(R.layout.diamond_upload_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DiamondUploadFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last looked-up view so a missing one can be reported by name
        missingId: {
            // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any missing-id check.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = R.id.fl_progress;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.rv_form_values;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The root object fills both rootView and rootContainer, so the two fields refer to
            // one view.
            return new DiamondUploadFragmentBinding(constraintLayout, constraintLayout, frameLayout, recyclerView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
