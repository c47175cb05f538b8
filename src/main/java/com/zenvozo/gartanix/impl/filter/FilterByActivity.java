/*
 * Hosts the buyer search screen. onCreate inflates activity_trade_filter, titles the screen with
 * search_for_buyer, enables the toolbar back button and places a new FilterByBuyersFragment into
 * the filter_by_fragment container. createIntent builds the explicit Intent that starts this
 * activity.
 */
package com.zenvozo.gartanix.impl.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.zenvozo.base.presentation.BaseActivity;
import com.zenvozo.core.utils.FragmentUtils;
import com.zenvozo.gartanix.impl.filter.selling.FilterByBuyersFragment;

import comr.zenvozo.gartanix.impl.R;

public class FilterByActivity extends BaseActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, FilterByActivity.class);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_trade_filter);
        setTitleRes(R.string.search_for_buyer);
        setupToolbarBackButton();
        FilterByBuyersFragment newInstance = FilterByBuyersFragment.newInstance();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentUtils.addFragmentToManager(newInstance, supportFragmentManager, R.id.filter_by_fragment);
    }
}
