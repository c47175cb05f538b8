/*
 * Binds activity_notifications_settings, a ConstraintLayout whose children are a Barrier, a
 * CardView, a FrameLayout, image and text views, a Toolbar, a FragmentContainerView and six
 * NotificationsSettingsView instances. inflate creates the tree and passes its root to bind. bind
 * looks up eighteen children by id in a fixed order and either returns a binding holding all of
 * them or throws, naming the first id it could not find. Callers reach each view through the final
 * fields. The binding keeps no state beyond these references.
 */
package app.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.settings.R;
import com.zenvozo.settings.notifications.NotificationsSettingsView;

public final class NotificationsSettingsActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier draws nothing and only positions other views inside the ConstraintLayout. bind still
   * requires it, so removing it from the layout makes binding fail.
   */
  @NonNull
  public final Barrier barrierContentTop;

  @NonNull
  public final CardView cardNotificationsDisabled;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final LinearLayout llSettingsContainer;

  /**
   * Holds only the container view. Any fragment placed in it is managed through a FragmentManager,
   * not through this binding.
   */
  @NonNull
  public final FragmentContainerView networkState;

  /**
   * toolbar, toolbarLeftButton and toolbarTitle are three separate lookups under the same root
   * rather than a nested binding, so each id must be found under rootView on its own.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLeftButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvEnableNotificationsHint;

  @NonNull
  public final TextView tvNotificationsDisabled;

  /**
   * The local receiving this lookup is typed UnderlinedTextView, so if the layout put that id on a
   * plain TextView, binding would throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final UnderlinedTextView tvOpenSettingsApp;

  @NonNull
  public final NotificationsSettingsView viewListsSettings;

  @NonNull
  public final NotificationsSettingsView viewNewsSettings;

  @NonNull
  public final NotificationsSettingsView viewPriceListSettings;

  @NonNull
  public final NotificationsSettingsView viewSavedSearchSettings;

  @NonNull
  public final NotificationsSettingsView viewGartaNixSettings;

  @NonNull
  public final NotificationsSettingsView viewUploadReportsSettings;

  /**
   * Stores references without checking them, so calling this constructor directly skips the
   * presence checks that bind performs.
   */
  public NotificationsSettingsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierContentTop, @NonNull CardView cardNotificationsDisabled,
      @NonNull FrameLayout flProgress, @NonNull ImageView ivAlert,
      @NonNull LinearLayout llSettingsContainer, @NonNull FragmentContainerView networkState,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarLeftButton,
      @NonNull TextView toolbarTitle, @NonNull TextView tvEnableNotificationsHint,
      @NonNull TextView tvNotificationsDisabled, @NonNull UnderlinedTextView tvOpenSettingsApp,
      @NonNull NotificationsSettingsView viewListsSettings,
      @NonNull NotificationsSettingsView viewNewsSettings,
      @NonNull NotificationsSettingsView viewPriceListSettings,
      @NonNull NotificationsSettingsView viewSavedSearchSettings,
      @NonNull NotificationsSettingsView viewGartaNixSettings,
      @NonNull NotificationsSettingsView viewUploadReportsSettings) {
    this.rootView = rootView;
    this.barrierContentTop = barrierContentTop;
    this.cardNotificationsDisabled = cardNotificationsDisabled;
    this.flProgress = flProgress;
    this.ivAlert = ivAlert;
    this.llSettingsContainer = llSettingsContainer;
    this.networkState = networkState;
    this.toolbar = toolbar;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarTitle = toolbarTitle;
    this.tvEnableNotificationsHint = tvEnableNotificationsHint;
    this.tvNotificationsDisabled = tvNotificationsDisabled;
    this.tvOpenSettingsApp = tvOpenSettingsApp;
    this.viewListsSettings = viewListsSettings;
    this.viewNewsSettings = viewNewsSettings;
    this.viewPriceListSettings = viewPriceListSettings;
    this.viewSavedSearchSettings = viewSavedSearchSettings;
    this.viewGartaNixSettings = viewGartaNixSettings;
    this.viewUploadReportsSettings = viewUploadReportsSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent discards any root layout params in the XML, and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout params; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_notifications_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsSettingsActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported below.
    int id;
    // The eighteen checks run in the order of the constructor's parameters. When several views are
    // missing, the earliest in this sequence is the one reported, since id keeps the value
    // assigned just before the break.
    missingId: {
      id = R.id.barrier_content_top;
      Barrier barrierContentTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierContentTop == null) {
        break missingId;
      }

      id = R.id.card_notifications_disabled;
      CardView cardNotificationsDisabled = ViewBindings.findChildViewById(rootView, id);
      if (cardNotificationsDisabled == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.ll_settings_container;
      LinearLayout llSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsContainer == null) {
        break missingId;
      }

      id = R.id.network_state;
      FragmentContainerView networkState = ViewBindings.findChildViewById(rootView, id);
      if (networkState == null) {
        break missingId;
      }

      // This is the same R.id.toolbar that LicenseActivityBinding uses. Here the view must be an
      // appcompat Toolbar, whereas that binding wraps it in a nested binding.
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

      id = R.id.tv_enable_notifications_hint;
      TextView tvEnableNotificationsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableNotificationsHint == null) {
        break missingId;
      }

      id = R.id.tv_notifications_disabled;
      TextView tvNotificationsDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsDisabled == null) {
        break missingId;
      }

      id = R.id.tv_open_settings_app;
      UnderlinedTextView tvOpenSettingsApp = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenSettingsApp == null) {
        break missingId;
      }

      id = R.id.view_lists_settings;
      NotificationsSettingsView viewListsSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewListsSettings == null) {
        break missingId;
      }

      id = R.id.view_news_settings;
      NotificationsSettingsView viewNewsSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewNewsSettings == null) {
        break missingId;
      }

      id = R.id.view_price_list_settings;
      NotificationsSettingsView viewPriceListSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceListSettings == null) {
        break missingId;
      }

      id = R.id.view_saved_search_settings;
      NotificationsSettingsView viewSavedSearchSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewSavedSearchSettings == null) {
        break missingId;
      }

      // The id looked up is view_trade_center_settings, while the field is named
      // viewGartaNixSettings. If the view is missing, the message carries the id's name, not the
      // field's.
      id = R.id.view_trade_center_settings;
      NotificationsSettingsView viewGartaNixSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewGartaNixSettings == null) {
        break missingId;
      }

      id = R.id.view_upload_reports_settings;
      NotificationsSettingsView viewUploadReportsSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewUploadReportsSettings == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The six NotificationsSettingsView
      // arguments share one type, so swapping any two of them would still compile and silently mix
      // up the sections.
      return new NotificationsSettingsActivityBinding((ConstraintLayout) rootView,
          barrierContentTop, cardNotificationsDisabled, flProgress, ivAlert, llSettingsContainer,
          networkState, toolbar, toolbarLeftButton, toolbarTitle, tvEnableNotificationsHint,
          tvNotificationsDisabled, tvOpenSettingsApp, viewListsSettings, viewNewsSettings,
          viewPriceListSettings, viewSavedSearchSettings, viewGartaNixSettings,
          viewUploadReportsSettings);
    }
    // For example, if only network_state were absent, the message would end in
    // <package>:id/network_state. The exception type is NullPointerException even though nothing
    // null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
