/*
 * Hosts the user's diamond listings. Every onCreate logs a view event. On first creation it picks
 * the opening fragment from the launch intent: a filtered list for a DiamondSearch, or the default
 * list. The two factory methods build intents carrying the matching extra.
 */
package com.zenvozo.diamonds.impl.mylistings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import analytics.MyDiamondsListViewEvent;

import app.storage.StorageFactory;
import userinfo.UserInfoProvider;

import com.zenvozo.base.presentation.BaseToolbarActivity;
import com.zenvozo.core.utils.FragmentUtils;
import com.zenvozo.diamonds.api.network.request.DiamondSearch;
import com.zenvozo.diamonds.impl.R;

public class MyListingsActivity extends BaseToolbarActivity {

    public static Intent createSearchIntent(Context context, DiamondSearch search) {
        return new Intent(context, MyListingsActivity.class).putExtra("DIAMOND_SEARCH_ARG", search);
    }

    public static Intent createMyListingsIntent(Context context) {
        return new Intent(context, MyListingsActivity.class).putExtra("OPEN_MY_LISTING", true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_listings);
        setToolbarContainer((ViewGroup) findViewById(R.id.toolbar));
        // This runs on every onCreate, so recreation logs the event again.
        StorageFactory.openSession(this).reportEvent(new MyDiamondsListViewEvent(UserInfoProvider.getCurrentUser(this)));
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding again would duplicate it. If the intent has neither extra, the
        // container stays empty.
        if (savedInstanceState == null && getIntent().getExtras() != null) {
            Bundle args = getIntent().getExtras();
            // The search extra is checked first, so it wins when both extras are present.
            if (args.containsKey("DIAMOND_SEARCH_ARG")) {
                DiamondSearch diamondSearch = (DiamondSearch) args.getSerializable("DIAMOND_SEARCH_ARG");
                FragmentUtils.addFragmentNoAnimation(FilterMyListingsFragment.newInstance(diamondSearch), this, R.id.fragment_container);
            } else if (args.containsKey("OPEN_MY_LISTING")) {
                FragmentUtils.addFragmentNoAnimation(MyListingsFragment.createDefault(), this, R.id.fragment_container);
            }
        }
    }
}
