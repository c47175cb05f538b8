/*
 * Binds the individual chat info layout to typed references for its ConstraintLayout root and 14
 * required children. inflate creates the tree from the layout resource, optionally adds it to a
 * parent, and always passes the inflated root to bind. bind resolves each child by id in a fixed
 * order and throws a named exception at the first missing one. The constructor sets every final
 * field once, so the binding never changes which views it refers to.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.chat.impl.R;

public final class ActivityIndividualChatInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier networkStatusBarrier;

  /**
   * A plain View bound from the id divider. Any view class satisfies this lookup, so only the id's
   * presence is checked.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView mediaArrowRight;

  /**
   * Bound from iv_member_logo as an ImageView. A view of another class under that id throws
   * ClassCastException at bind's assignment.
   */
  @NonNull
  public final ImageView memberLogo;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLeftButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final TextView connectingStatus;

  @NonNull
  public final TextView mediaText;

  @NonNull
  public final TextView memberNameText;

  @NonNull
  public final TextView noInternetConnection;

  /**
   * A plain View under view_name_background. It is the last lookup in bind and the last
   * constructor argument, so it is reported missing only when every earlier id was found.
   */
  @NonNull
  public final View nameBackground;

  /**
   * There are fifteen positional arguments, including five TextViews from toolbarTitle to
   * memberNameText placed close together. bind's call must keep exactly this order, because
   * swapping same-typed views compiles silently.
   */
  public ActivityIndividualChatInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier networkStatusBarrier, @NonNull View divider,
      @NonNull ImageView mediaArrowRight, @NonNull ImageView memberLogo,
      @NonNull ImageView moreIcon, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarLeftButton, @NonNull TextView toolbarTitle,
      @NonNull TextView companyNameText, @NonNull TextView connectingStatus,
      @NonNull TextView mediaText, @NonNull TextView memberNameText,
      @NonNull TextView noInternetConnection, @NonNull View nameBackground) {
    this.rootView = rootView;
    this.networkStatusBarrier = networkStatusBarrier;
    this.divider = divider;
    this.mediaArrowRight = mediaArrowRight;
    this.memberLogo = memberLogo;
    this.moreIcon = moreIcon;
    this.toolbar = toolbar;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarTitle = toolbarTitle;
    this.companyNameText = companyNameText;
    this.connectingStatus = connectingStatus;
    this.mediaText = mediaText;
    this.memberNameText = memberNameText;
    this.noInternetConnection = noInternetConnection;
    this.nameBackground = nameBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndividualChatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndividualChatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the inflated root rather than parent, and
    // bind receives the tree it must search.
    View root = inflater.inflate(R.layout.activity_individual_chat_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the single-argument overload
      // avoids this by passing null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndividualChatInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out of this block to the exception code, so a successful return
    // implies all 14 children were found.
    missingId: {
      id = R.id.b_network_status;
      Barrier networkStatusBarrier = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusBarrier == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_media_arrow_right;
      ImageView mediaArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (mediaArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_member_logo;
      ImageView memberLogo = ViewBindings.findChildViewById(rootView, id);
      if (memberLogo == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_left_button;
      ImageView toolbarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView companyNameText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameText == null) {
        break missingId;
      }

      id = R.id.tv_connecting_status;
      TextView connectingStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectingStatus == null) {
        break missingId;
      }

      id = R.id.tv_media;
      TextView mediaText = ViewBindings.findChildViewById(rootView, id);
      if (mediaText == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView memberNameText = ViewBindings.findChildViewById(rootView, id);
      if (memberNameText == null) {
        break missingId;
      }

      id = R.id.tv_no_internet_connection;
      TextView noInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnection == null) {
        break missingId;
      }

      id = R.id.view_name_background;
      View nameBackground = ViewBindings.findChildViewById(rootView, id);
      if (nameBackground == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout and runs only after
      // the 14 lookups succeed.
      return new ActivityIndividualChatInfoBinding((ConstraintLayout) rootView, networkStatusBarrier,
          divider, mediaArrowRight, memberLogo, moreIcon, toolbar, toolbarLeftButton, toolbarTitle,
          companyNameText, connectingStatus, mediaText, memberNameText, noInternetConnection,
          nameBackground);
    }
    // The name has the form package:id/entry. For example, a missing tv_company_name yields a
    // message ending in ":id/tv_company_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
