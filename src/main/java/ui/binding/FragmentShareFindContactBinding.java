/*
 * Binds fragment_share_find_contact: inflate builds the tree and passes the root to bind, which
 * resolves six children (an EditText, a constraint Group, an ImageView, an AutoLoadRecyclerView,
 * an UnderlinedTextView and a TextView) and returns them with the root cast to ConstraintLayout.
 * Any missing ID aborts with a NullPointerException that names it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.AutoLoadRecyclerView;
import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.share.impl.R;

public final class FragmentShareFindContactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText etSearchQuery;

  /**
   * The field name groupNewContact maps to the g_new_contact ID, so look for both when renaming.
   */
  @NonNull
  public final Group groupNewContact;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final AutoLoadRecyclerView rvContacts;

  @NonNull
  public final UnderlinedTextView tvNewContact;

  @NonNull
  public final TextView tvNewContactName;

  public FragmentShareFindContactBinding(@NonNull ConstraintLayout root,
      @NonNull EditText etSearchQuery, @NonNull Group groupNewContact, @NonNull ImageView ivProfile,
      @NonNull AutoLoadRecyclerView rvContacts, @NonNull UnderlinedTextView tvNewContact,
      @NonNull TextView tvNewContactName) {
    this.root = root;
    this.etSearchQuery = etSearchQuery;
    this.groupNewContact = groupNewContact;
    this.ivProfile = ivProfile;
    this.rvContacts = rvContacts;
    this.tvNewContact = tvNewContact;
    this.tvNewContactName = tvNewContactName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentShareFindContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless overload; the root's XML layout params are not applied without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareFindContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when asked; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_share_find_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareFindContactBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path with
    // id set to the last ID tried.
    missingId: {
      id = R.id.et_search_query;
      EditText etSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (etSearchQuery == null) {
        break missingId;
      }

      id = R.id.g_new_contact;
      Group groupNewContact = ViewBindings.findChildViewById(rootView, id);
      if (groupNewContact == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.rv_contacts;
      // The local's declared type drives the cast of the generic lookup result, so a different
      // class at rv_contacts throws ClassCastException rather than reporting a missing view.
      AutoLoadRecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.tv_new_contact;
      UnderlinedTextView tvNewContact = ViewBindings.findChildViewById(rootView, id);
      if (tvNewContact == null) {
        break missingId;
      }

      id = R.id.tv_new_contact_name;
      TextView tvNewContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvNewContactName == null) {
        break missingId;
      }

      // Arguments follow the constructor's positional order; swapping two of the same type would
      // compile yet wire the wrong views.
      return new FragmentShareFindContactBinding((ConstraintLayout) rootView, etSearchQuery,
          groupNewContact, ivProfile, rvContacts, tvNewContact, tvNewContactName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
