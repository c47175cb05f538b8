/*
 * Hosts the price-change screen as a ViewPager with two tabs, one PriceChangeFragment for the
 * round shape and one for the pear shape. The tabs take their titles from a string array, and the
 * screen sets its toolbar title.
 */
package com.zenvozo.price.impl.changes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import adapter.FragmentTabAdapter;

import com.google.android.material.tabs.TabLayout;
import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment;
import com.zenvozo.price.api.data.models.DiamondShape;
import com.zenvozo.price.impl.R;

public class PriceChangesFragment extends BaseReplaceAbleToolbarFragment {

    public static PriceChangesFragment createInstance() {
        return new PriceChangesFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_price_changes, container, false);

        // The array needs at least two entries, in the same order as the shapes added below.
        String[] titles = getResources().getStringArray(R.array.price_changes_toolbar_titles);

        ViewPager pager = root.findViewById(R.id.view_pager);
        TabLayout tabLayout = root.findViewById(R.id.changes_tab_layout);

        // Uses the child fragment manager to host the tab fragments.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());

        adapter.addFragment(PriceChangeFragment.createWithShape(DiamondShape.ROUND.shape()), titles[0]);
        adapter.addFragment(PriceChangeFragment.createWithShape(DiamondShape.PEAR.shape()), titles[1]);

        pager.setAdapter(adapter);
        // Links the tabs to the pager. It runs after setAdapter so that the pager already holds
        // both pages.
        tabLayout.setupWithViewPager(pager);
        setToolbarTitleRes(R.string.price_changes);
        return root;
    }
}
