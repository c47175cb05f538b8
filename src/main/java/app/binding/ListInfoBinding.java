/*
 * Collects the views of a list-info panel: a list name, label-and-value TextView pairs for
 * creator, last modification, collaborator count and item count, and a Barrier, all inside a
 * ConstraintLayout root. bind takes a root the caller already inflated and finds the ten children
 * in declaration order. It returns an immutable holder, or throws naming the first child it could
 * not find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.lists.impl.R;

public final class ListInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing and positions itself from the views
   * it references; it is still bound like any other child and must exist.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView tvCreatedBy;

  @NonNull
  public final TextView tvCreatedByTitle;

  @NonNull
  public final TextView tvLastModified;

  @NonNull
  public final TextView tvLastModifiedTitle;

  @NonNull
  public final TextView tvListName;

  @NonNull
  public final TextView tvNumberOfCollaborators;

  @NonNull
  public final TextView tvNumberOfCollaboratorsTitle;

  @NonNull
  public final TextView tvNumberOfItems;

  @NonNull
  public final TextView tvNumberOfItemsTitle;

  /**
   * bind passes these positionally, so swapping two TextView arguments still compiles but binds
   * the wrong views to fields.
   */
  public ListInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView tvCreatedBy, @NonNull TextView tvCreatedByTitle,
      @NonNull TextView tvLastModified, @NonNull TextView tvLastModifiedTitle,
      @NonNull TextView tvListName, @NonNull TextView tvNumberOfCollaborators,
      @NonNull TextView tvNumberOfCollaboratorsTitle, @NonNull TextView tvNumberOfItems,
      @NonNull TextView tvNumberOfItemsTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.tvCreatedBy = tvCreatedBy;
    this.tvCreatedByTitle = tvCreatedByTitle;
    this.tvLastModified = tvLastModified;
    this.tvLastModifiedTitle = tvLastModifiedTitle;
    this.tvListName = tvListName;
    this.tvNumberOfCollaborators = tvNumberOfCollaborators;
    this.tvNumberOfCollaboratorsTitle = tvNumberOfCollaboratorsTitle;
    this.tvNumberOfItems = tvNumberOfItems;
    this.tvNumberOfItemsTitle = tvNumberOfItemsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListInfoBinding bind(@NonNull View rootView) {
    // Holds the id being resolved; the error path reads it to name the missing child.
    int id;
    // Lookups run barrier first, then each value before its title; for example, if
    // tv_number_of_collaborators is absent, the first six succeed and the seventh breaks out, so
    // only that id is reported even if later ones are missing too.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.tv_created_by;
      TextView tvCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedBy == null) {
        break missingId;
      }

      id = R.id.tv_created_by_title;
      TextView tvCreatedByTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedByTitle == null) {
        break missingId;
      }

      id = R.id.tv_last_modified;
      TextView tvLastModified = ViewBindings.findChildViewById(rootView, id);
      if (tvLastModified == null) {
        break missingId;
      }

      id = R.id.tv_last_modified_title;
      TextView tvLastModifiedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastModifiedTitle == null) {
        break missingId;
      }

      id = R.id.tv_list_name;
      TextView tvListName = ViewBindings.findChildViewById(rootView, id);
      if (tvListName == null) {
        break missingId;
      }

      id = R.id.tv_number_of_collaborators;
      TextView tvNumberOfCollaborators = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfCollaborators == null) {
        break missingId;
      }

      id = R.id.tv_number_of_collaborators_title;
      TextView tvNumberOfCollaboratorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfCollaboratorsTitle == null) {
        break missingId;
      }

      id = R.id.tv_number_of_items;
      TextView tvNumberOfItems = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfItems == null) {
        break missingId;
      }

      id = R.id.tv_number_of_items_title;
      TextView tvNumberOfItemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfItemsTitle == null) {
        break missingId;
      }

      return new ListInfoBinding((ConstraintLayout) rootView, barrier, tvCreatedBy,
          tvCreatedByTitle, tvLastModified, tvLastModifiedTitle, tvListName,
          tvNumberOfCollaborators, tvNumberOfCollaboratorsTitle, tvNumberOfItems,
          tvNumberOfItemsTitle);
    }
    // getResourceName turns the integer id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
