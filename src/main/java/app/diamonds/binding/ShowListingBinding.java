/*
 * Gives typed access to the views of the fragment_show_listing layout under a LinearLayout root: a
 * booth location text, find-diamond and find-people buttons, a footer date text and a title.
 * inflate creates the view tree and hands its root to bind. bind resolves the five children in
 * order and either returns the binding or throws a NullPointerException naming the first absent
 * id.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.diamonds.impl.R;

public final class ShowListingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView boothLocation;

  @NonNull
  public final Button btnFindDiamond;

  @NonNull
  public final Button btnFindPeople;

  @NonNull
  public final TextView footerShowListingDate;

  @NonNull
  public final TextView showListingTitle;

  public ShowListingBinding(@NonNull LinearLayout rootView, @NonNull TextView boothLocation,
      @NonNull Button btnFindDiamond, @NonNull Button btnFindPeople,
      @NonNull TextView footerShowListingDate, @NonNull TextView showListingTitle) {
    this.rootView = rootView;
    this.boothLocation = boothLocation;
    this.btnFindDiamond = btnFindDiamond;
    this.btnFindPeople = btnFindPeople;
    this.footerShowListingDate = footerShowListingDate;
    this.showListingTitle = showListingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists; pass a null parent with attachToParent false to inflate a
   * standalone view.
   */
  @NonNull
  public static ShowListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own LinearLayout even when a
    // parent is given; the parent only lends layout parameters.
    View root = inflater.inflate(R.layout.fragment_show_listing, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowListingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any lookup that returns null breaks out with id still set to that view, so the exception
    // below names the first missing one, such as btn_find_people.
    missingId: {
      id = R.id.booth_location;
      TextView boothLocation = ViewBindings.findChildViewById(rootView, id);
      if (boothLocation == null) {
        break missingId;
      }

      id = R.id.btn_find_diamond;
      Button btnFindDiamond = ViewBindings.findChildViewById(rootView, id);
      if (btnFindDiamond == null) {
        break missingId;
      }

      id = R.id.btn_find_people;
      Button btnFindPeople = ViewBindings.findChildViewById(rootView, id);
      if (btnFindPeople == null) {
        break missingId;
      }

      id = R.id.footer_show_listing_date;
      TextView footerShowListingDate = ViewBindings.findChildViewById(rootView, id);
      if (footerShowListingDate == null) {
        break missingId;
      }

      id = R.id.show_listing_title;
      TextView showListingTitle = ViewBindings.findChildViewById(rootView, id);
      if (showListingTitle == null) {
        break missingId;
      }

      // Runs only when all five children exist; the cast requires the root to be a LinearLayout.
      return new ShowListingBinding((LinearLayout) rootView, boothLocation, btnFindDiamond,
          btnFindPeople, footerShowListingDate, showListingTitle);
    }
    // getResourceName gives the package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
