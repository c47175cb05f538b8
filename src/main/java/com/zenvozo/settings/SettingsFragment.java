package com.zenvozo.settings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment;
import com.zenvozo.settings.chat.ChatSettingsActivity;
import com.zenvozo.settings.permissions.PermissionsActivity;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.settings.binding.SettingsFragmentBinding;
import app.callbacks.Dismissable;
import app.callbacks.ErrorReporter;
import app.callbacks.Finishable;
import app.callbacks.ItemLoadListener;
import app.callbacks.Refreshable;
import app.callbacks.Selectable;
import functions.SettingsFunctions;
import logging.AppLogger;
import report.ContactUsReport;
import app.sdk.SdkConfig;
import app.storage.StorageFactory;
import app.support2.IntercomLauncher;
import app.ui.EventObserver;
import app.ui.ViewExtensionsKt;
import app.account.CurrentUserInformation;
import userinfo.UserInfoProvider;
import kotlin.Unit;

/**
 * Fragment that is used to list all of the available settings
 */
public class SettingsFragment extends BaseViewModelFragment<SettingsViewModel> {

    // listeners
    public ItemLoadListener contactUsListener;
    /**
     * Set in onAttach from the host and cleared in onDetach, so the click handlers depend on the
     * fragment being attached.
     */
    public Dismissable planListener;
    public Refreshable languageListener;
    public Finishable priceSettingsListener;
    public ErrorReporter legalListener;
    public Selectable notificationsListener;
    /**
     * Loaded in createViewModel and shared with the view model; onViewCreated reads its
     * permissions, so it must be set by then.
     */
    public @Nullable CurrentUserInformation featureConfig;
    /**
     * debugTapCount and lastDebugTapTime track the current streak of quick taps on the version
     * row, and both go back to 0 when a streak breaks.
     */
    public int debugTapCount;
    public long lastDebugTapTime;

    /**
     * Valid from onCreateView until onDestroyView sets it to null.
     */
    public SettingsFragmentBinding binding;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public @NonNull SettingsViewModel createViewModel(@Nullable Bundle savedInstanceState) {
        // ViewModelProvider returns the SettingsViewModel already kept for this fragment if there
        // is one, so the factory and its arguments are only used when none exists.
        featureConfig = UserInfoProvider.provideCurrentUserInformation(requireContext());
        return new ViewModelProvider(this, new SettingsViewModel.SettingsViewModelFactory(
                SettingsFunctions.createChatToggler(requireContext()),
                SettingsFunctions.createAccountHandler(requireContext()),
                SdkConfig.getSessionProvider(requireContext()), featureConfig))
                .get(SettingsViewModel.class);
    }

    /**
     * Reached only from onLoggedOut, after a logout or staging toggle has succeeded.
     */
    public final void logoutAndFinish() {
        SdkConfig.getAppConfig().navigate("clear_login", requireContext());
        requireActivity().finish();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host must implement all six interfaces or this cast throws ClassCastException;
        // SettingsActivity implements all of them.
        contactUsListener = (ItemLoadListener) context;
        planListener = (Dismissable) context;
        languageListener = (Refreshable) context;
        priceSettingsListener = (Finishable) context;
        legalListener = (ErrorReporter) context;
        notificationsListener = (Selectable) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = SettingsFragmentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping the binding releases the destroyed view hierarchy while the fragment itself may
        // live on.
        binding = null;
    }

    @Override
    public void onDetach() {
        contactUsListener = null;
        planListener = null;
        languageListener = null;
        legalListener = null;
        priceSettingsListener = null;
        notificationsListener = null;

        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // The version is shown as the version name followed by the version code in
            // parentheses; if the lookup fails, the error is logged and the text keeps its layout
            // default.
            PackageInfo pInfo = requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0);
            binding.tvAppVersion.setText(String.format(Locale.getDefault(), "%s (%d)", pInfo.versionName, pInfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.error(e);
        }

        binding.priceSettingsButton.setOnClickListener(this::onPriceSettingsClick);
        binding.chatButton.setVisibility(View.GONE);

        binding.languagesButton.setOnClickListener(v -> languageListener.onRefresh());

        // The chat permission flag is passed to setEnabledAndAlpha, and the click listener is
        // attached whatever the flag.
        ViewExtensionsKt.setEnabledAndAlpha(binding.chatLanguagesButton, featureConfig.getPermissions().getFeatureChat().isEnabled());
        binding.chatLanguagesButton.setOnClickListener(this::onChatSettingsClick);

        ViewExtensionsKt.setEnabledAndAlpha(binding.notificationsButton, featureConfig.getPermissions().getFeatureNotifications().isEnabled());
        binding.notificationsButton.setOnClickListener(this::onNotificationsClick);

        binding.regionalOffices.setOnClickListener(this::onContactUsClick);
        // The feedback row calls IntercomLauncher.presentIntercom and records a ContactUsReport;
        // the contact screen is opened by the regionalOffices row instead.
        binding.feedbackButton.setOnClickListener(this::onClearDataClick);
        binding.currentPlanButton.setOnClickListener(this::onCurrentPlanClick);
        binding.licenseAgreementButton.setOnClickListener(this::onLicenseClick);
        binding.codeOfConductButton.setOnClickListener(this::onCodeOfConductClick);
        binding.privacyPolicyButton.setOnClickListener(this::onPrivacyPolicyClick);
        binding.versionLayout.setOnClickListener(this::onDebugTapClick);
        binding.logoutButton.setOnClickListener(this::onSettingsButtonClick);

        // bind the view
        viewModel.getChatEnabled().observe(getViewLifecycleOwner(), this::bindChatEnabled);
        // Observed with the view lifecycle owner, so these observers stop with the view and do not
        // touch binding after onDestroyView.
        viewModel.getNotificationsEnabled().observe(getViewLifecycleOwner(), this::bindDebugVisibility);
        // A logout event follows a successful logout or staging toggle and leads to
        // logoutAndFinish.
        viewModel.getLogoutEvents().observe(getViewLifecycleOwner(), new EventObserver<>(this::onLoggedOut));

        binding.btnPermissions.setOnClickListener(this::onPermissionsClick);

        int year = Calendar.getInstance().get(Calendar.YEAR);
        binding.tvCopyrightAllRightsReserved.setText(requireContext().getString(R.string.copyright_obdevo_all_rights_reserved, year));
    }

    private void onChatSettingsClick(View view) {
        requireActivity().startActivity(ChatSettingsActivity.newIntent(getContext()));
    }

    private void onNotificationsClick(View view) {
        notificationsListener.onSelected();
    }

    private void onContactUsClick(View view) {
        contactUsListener.onItemLoaded();
    }

    private void onClearDataClick(View view) {
        IntercomLauncher.presentIntercom();
        StorageFactory.openSession(getContext()).trackEvent(new ContactUsReport(featureConfig));
    }

    private void onCurrentPlanClick(View view) {
        planListener.onDismiss();
    }

    private void onLicenseClick(View view) {
        // The type numbers 1 for license, 3 for code of conduct and 2 for privacy policy go to
        // SettingsActivity.onError, which hands them to LicenseFragment.
        legalListener.onError(getString(R.string.settings_license_agreement), 1);
    }

    private void onCodeOfConductClick(View view) {
        legalListener.onError(getString(R.string.settings_code_of_conduct), 3);
    }

    private void onPrivacyPolicyClick(View view) {
        legalListener.onError(getString(R.string.privacy_policy), 2);
    }

    private void onPriceSettingsClick(View view) {
        priceSettingsListener.onFinished();
    }

    // seven taps less than a second apart reveal the debug section
    private void onDebugTapClick(View view) {
        if (debugTapCount == 0) {
            debugTapCount++;
            lastDebugTapTime = System.currentTimeMillis();
        } else {
            // toSeconds truncates, so any gap under 1000 ms counts: 999 ms gives 0 and extends the
            // streak, while 1000 ms gives 1 and resets it. The resetting tap is not counted
            // itself, so the next tap starts a new streak at 1.
            long timePassedSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - lastDebugTapTime);
            if (timePassedSeconds < 1) {
                debugTapCount++;
                lastDebugTapTime = System.currentTimeMillis();
            } else {
                debugTapCount = 0;
                lastDebugTapTime = 0;
            }
        }

        // The check is for exactly 7, so taps 8 and later in the same streak do nothing more; a
        // new streak is needed to show the toast again.
        if (debugTapCount == 7) {
            binding.stagingLayout.setVisibility(View.VISIBLE);
            // Persists the flag through the view model; notificationsEnabled is not updated, so
            // the layout is made visible directly on the line above.
            viewModel.setDebugEnabled(true);
            Toast.makeText(getActivity(), R.string.settings_debug_toast, Toast.LENGTH_SHORT).show();
        }
    }

    private void onSettingsButtonClick(View view) {
        viewModel.logout(requireContext());
    }

    private void onChatToggled(CompoundButton compoundButton, boolean enabled) {
        // A successful toggle emits the logout event, so flipping the switch ends in
        // logoutAndFinish.
        viewModel.toggleChat(requireContext(), enabled);
    }

    private void bindChatEnabled(Boolean enabled) {
        // The listener is attached after setChecked, so the first bind applies the stored state
        // without calling toggleChat. On later emissions the listener is already in place, and a
        // changed value would trigger it.
        binding.stagingSwitch.setChecked(enabled);
        binding.stagingSwitch.setOnCheckedChangeListener(this::onChatToggled);

        // The permissions button is visible only while the value is true.
        ViewExtensionsKt.setVisibleOrGone(binding.btnPermissions, enabled);
    }

    private void bindDebugVisibility(Boolean visible) {
        // Only ever shows the section; a false value leaves its visibility as the layout or an
        // earlier debug tap set it.
        if (visible) {
            binding.stagingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The return type matches the signature EventObserver needs. The returned value is Unit.INSTANCE
     * instance.
     */
    private Unit onLoggedOut(Unit unit) {
        logoutAndFinish();
        return Unit.INSTANCE;
    }

    private void onPermissionsClick(View v) {
        startActivity(PermissionsActivity.newIntent(requireContext()));
    }
}
