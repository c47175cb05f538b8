/*
 * Inflates or binds the note-entry layout and holds its root together with the note text field and
 * the cancel and save frames. Both inflate overloads end in bind. bind looks the views up one at a
 * time and builds the object only if all three are found; otherwise it throws, naming the first
 * missing ID. Callers then read the public final fields directly.
 */
package contacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.contacts.impl.R;

public final class AddContactNoteBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout cancelLayout;

  public final FrameLayout saveLayout;

  public final EditText noteEditText;

  public AddContactNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText noteEditText, @NonNull FrameLayout cancelLayout,
      @NonNull FrameLayout saveLayout) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.saveLayout = saveLayout;
    this.noteEditText = noteEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddContactNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result detached with no parent, so the root gets no layout params from a
    // container until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddContactNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // deferred so inflate returns the layout's own root and not the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_add_contact_note, parent, false);
    // When this is true the parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddContactNoteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // Each lookup sets id before it searches, so after a break id still names the view that was
    // missing.
    missingId: {
      id = R.id.et_note;
      EditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.fl_cancel;
      FrameLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.fl_save;
      FrameLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AddContactNoteBinding((ConstraintLayout) rootView, noteEditText, cancelLayout,
          saveLayout);
    }
    // Reached only by a break. For example, if et_note is found but fl_cancel is not, id is still
    // R.id.fl_cancel and the message ends in "id/fl_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
