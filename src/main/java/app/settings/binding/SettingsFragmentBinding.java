/*
 * Binds fragment_settings, a ScrollView holding fourteen Buttons, a SwitchCompat, two
 * LinearLayouts and two TextViews. The single inflate builds the tree and passes its root to bind.
 * bind looks up the nineteen children by id in a fixed order and either returns a binding holding
 * all of them or throws, naming the first id it could not find. Callers reach the views only
 * through the final fields, and the binding holds no other state.
 */
package app.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.settings.R;

public final class SettingsFragmentBinding implements ViewBinding {
  /**
   * bind casts the inflated root to ScrollView. A ScrollView accepts a single direct child, so all
   * nineteen views sit beneath that one child.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Looked up unconditionally like every other field, so the view must exist in the layout even if
   * it is hidden. Visibility does not affect the lookup.
   */
  @NonNull
  public final Button btnDebugInfo;

  @NonNull
  public final Button btnPermissions;

  @NonNull
  public final Button chatButton;

  @NonNull
  public final Button chatLanguagesButton;

  @NonNull
  public final Button codeOfConductButton;

  @NonNull
  public final Button currentPlanButton;

  @NonNull
  public final Button feedbackButton;

  @NonNull
  public final Button languagesButton;

  @NonNull
  public final Button licenseAgreementButton;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final Button notificationsButton;

  @NonNull
  public final Button priceSettingsButton;

  @NonNull
  public final Button privacyPolicyButton;

  @NonNull
  public final Button regionalOffices;

  /**
   * stagingLayout and stagingSwitch are separate lookups; the switch is not reached through the
   * layout field.
   */
  @NonNull
  public final LinearLayout stagingLayout;

  @NonNull
  public final SwitchCompat stagingSwitch;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCopyrightAllRightsReserved;

  @NonNull
  public final LinearLayout versionLayout;

  /**
   * Assigns the nineteen views without checks; going through bind is what guarantees none is
   * missing.
   */
  public SettingsFragmentBinding(@NonNull ScrollView rootView, @NonNull Button btnDebugInfo,
      @NonNull Button btnPermissions, @NonNull Button chatButton,
      @NonNull Button chatLanguagesButton, @NonNull Button codeOfConductButton,
      @NonNull Button currentPlanButton, @NonNull Button feedbackButton,
      @NonNull Button languagesButton, @NonNull Button licenseAgreementButton,
      @NonNull Button logoutButton, @NonNull Button notificationsButton,
      @NonNull Button priceSettingsButton, @NonNull Button privacyPolicyButton,
      @NonNull Button regionalOffices, @NonNull LinearLayout stagingLayout,
      @NonNull SwitchCompat stagingSwitch, @NonNull TextView tvAppVersion,
      @NonNull TextView tvCopyrightAllRightsReserved, @NonNull LinearLayout versionLayout) {
    this.rootView = rootView;
    this.btnDebugInfo = btnDebugInfo;
    this.btnPermissions = btnPermissions;
    this.chatButton = chatButton;
    this.chatLanguagesButton = chatLanguagesButton;
    this.codeOfConductButton = codeOfConductButton;
    this.currentPlanButton = currentPlanButton;
    this.feedbackButton = feedbackButton;
    this.languagesButton = languagesButton;
    this.licenseAgreementButton = licenseAgreementButton;
    this.logoutButton = logoutButton;
    this.notificationsButton = notificationsButton;
    this.priceSettingsButton = priceSettingsButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.regionalOffices = regionalOffices;
    this.stagingLayout = stagingLayout;
    this.stagingSwitch = stagingSwitch;
    this.tvAppVersion = tvAppVersion;
    this.tvCopyrightAllRightsReserved = tvCopyrightAllRightsReserved;
    this.versionLayout = versionLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here, so callers always pass a parent, possibly null, and an
   * attach flag. attachToRoot stays false so parent only provides layout params.
   */
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported below.
    int id;
    // The ids mix snake_case and camelCase names, such as btn_debug_info and chatButton. Each
    // lookup uses the exact R.id name, so the layout's ids must match as written.
    missingId: {
      id = R.id.btn_debug_info;
      Button btnDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnDebugInfo == null) {
        break missingId;
      }

      id = R.id.btn_permissions;
      Button btnPermissions = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissions == null) {
        break missingId;
      }

      id = R.id.chatButton;
      Button chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.chat_languages_button;
      Button chatLanguagesButton = ViewBindings.findChildViewById(rootView, id);
      if (chatLanguagesButton == null) {
        break missingId;
      }

      id = R.id.codeOfConductButton;
      Button codeOfConductButton = ViewBindings.findChildViewById(rootView, id);
      if (codeOfConductButton == null) {
        break missingId;
      }

      id = R.id.currentPlanButton;
      Button currentPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanButton == null) {
        break missingId;
      }

      id = R.id.feedbackButton;
      Button feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.languagesButton;
      Button languagesButton = ViewBindings.findChildViewById(rootView, id);
      if (languagesButton == null) {
        break missingId;
      }

      id = R.id.licenseAgreementButton;
      Button licenseAgreementButton = ViewBindings.findChildViewById(rootView, id);
      if (licenseAgreementButton == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.notificationsButton;
      Button notificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationsButton == null) {
        break missingId;
      }

      id = R.id.priceSettingsButton;
      Button priceSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (priceSettingsButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyButton;
      Button privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.regionalOffices;
      Button regionalOffices = ViewBindings.findChildViewById(rootView, id);
      if (regionalOffices == null) {
        break missingId;
      }

      id = R.id.stagingLayout;
      LinearLayout stagingLayout = ViewBindings.findChildViewById(rootView, id);
      if (stagingLayout == null) {
        break missingId;
      }

      // The local is typed SwitchCompat, so a plain Switch under this id would throw
      // ClassCastException rather than report a missing view.
      id = R.id.stagingSwitch;
      SwitchCompat stagingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (stagingSwitch == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_copyright_all_rights_reserved;
      TextView tvCopyrightAllRightsReserved = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyrightAllRightsReserved == null) {
        break missingId;
      }

      id = R.id.versionLayout;
      LinearLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      // Arguments follow the lookup order. The fourteen Button arguments share one type, so
      // reordering any of them would compile while binding the wrong buttons.
      return new SettingsFragmentBinding((ScrollView) rootView, btnDebugInfo, btnPermissions,
          chatButton, chatLanguagesButton, codeOfConductButton, currentPlanButton, feedbackButton,
          languagesButton, licenseAgreementButton, logoutButton, notificationsButton,
          priceSettingsButton, privacyPolicyButton, regionalOffices, stagingLayout, stagingSwitch,
          tvAppVersion, tvCopyrightAllRightsReserved, versionLayout);
    }
    // For example, if versionLayout were the only view absent, the message would end in
    // <package>:id/versionLayout, because id was assigned just before that break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
