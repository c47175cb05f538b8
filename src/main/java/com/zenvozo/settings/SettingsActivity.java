/*
 * Hosts the settings list and the settings sub-screens in one container. onCreate places
 * SettingsFragment in R.id.fragment_container, and the fragment then calls back through the
 * interfaces this activity implements. Each callback adds the matching sub-screen to the same
 * container and sets its toolbar title, except onSelected, which opens a separate notifications
 * activity. onBackPressed restores the settings title when leaving a sub-screen.
 */
package com.zenvozo.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvozo.base.presentation.BaseActivity;
import com.zenvozo.core.utils.FragmentUtils;
import com.zenvozo.settings.contact.ContactUsFragment;
import com.zenvozo.settings.language.LanguageSelectionFragment;
import com.zenvozo.settings.license.LicenseFragment;
import com.zenvozo.settings.notifications.NotificationsSettingsActivity;
import com.zenvozo.settings.plan.CurrentPlanFragment;
import com.zenvozo.settings.price.PriceSettingsFragment;

import app.callbacks.Dismissable;
import app.callbacks.ErrorReporter;
import app.callbacks.Finishable;
import app.callbacks.ItemLoadListener;
import app.callbacks.Refreshable;
import app.callbacks.Selectable;
import pairs.LanguageTitleListener;

/**
 * Main activity that displays general list of settings
 */
public class SettingsActivity extends BaseActivity implements ItemLoadListener, Dismissable,
        Refreshable, Finishable, ErrorReporter, Selectable, LanguageTitleListener {

    /**
     * Plain explicit intent; this activity reads no extras from it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    public void onBackPressed() {
        // With more than one back-stack entry the title is reset to the settings title and the
        // default back handling runs; otherwise the activity finishes directly instead of popping.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            setTitleRes(R.string.settings);
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // After recreation the fragment manager restores the fragments it held, so the list is
        // added only on a fresh start to avoid a second copy.
        if (null == savedInstanceState) {
            FragmentUtils.addFragmentNoAnimation(SettingsFragment.newInstance(),
                    this,
                    R.id.fragment_container);
        }

        setupToolbarBackButton();

        setTitleRes(R.string.settings);
    }

    @Override
    public void onItemLoaded() {
        // Reached when SettingsFragment's regional offices row is tapped; the contact screen opens
        // with the regional offices title.
        FragmentUtils.addFragmentNoAnimation(new ContactUsFragment(),
                this,
                R.id.fragment_container);

        setTitleRes(R.string.regional_offices);
    }

    @Override
    public void onDismiss() {
        FragmentUtils.addFragmentNoAnimation(new CurrentPlanFragment(),
                this,
                R.id.fragment_container);

        setTitleRes(R.string.settings_current_plan);
    }

    @Override
    public void onRefresh() {
        FragmentUtils.addFragmentNoAnimation(new LanguageSelectionFragment(),
                this,
                R.id.fragment_container);

        setTitleRes(R.string.language_settings);
    }

    @Override
    public void onFinished() {
        FragmentUtils.addFragmentNoAnimation(new PriceSettingsFragment(),
                this,
                R.id.fragment_container);

        setTitleRes(R.string.settings_price_settings);
    }

    @Override
    public void onError(String title, int type) {
        // title and type come from SettingsFragment's three legal rows (types 1, 2 and 3); the
        // toolbar shows the given text rather than a string resource.
        FragmentUtils.addFragmentNoAnimation(LicenseFragment.newInstance(title, type),
                this,
                R.id.fragment_container);

        setToolbarTitle(title);
    }

    @Override
    public void onSelected() {
        startActivity(NotificationsSettingsActivity.createIntent(this));
    }

    @Override
    public void updateLanguageTitle() {
        setTitleRes(R.string.language_settings);
    }
}
