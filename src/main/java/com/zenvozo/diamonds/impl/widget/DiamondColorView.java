/*
 * Colour picker for a diamond search form, with two tabs. The White tab holds a from-to range of
 * white colours. The Fancy tab holds an intensity range plus multi-selects for overtones and fancy
 * colours. The constructor only inflates the layout. setOptions must run before any getter or
 * setter, because it looks up the child controls, fills them with data and wires the tab listener.
 * Switching tabs calls updateFancyVisibility to swap which controls show, while the getters read
 * each control whichever tab is showing.
 */
package com.zenvozo.diamonds.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvozo.base.presentation.widget.SearchFromToSelect;
import com.zenvozo.diamonds.impl.R;

import java.util.List;
import java.util.Set;

public class DiamondColorView extends LinearLayout {

    /**
     * The ordinals match the tab indexes, White 0 and Fancy 1, and setColorTab relies on this.
     */
    public static enum ColorTab {
        White, Fancy
    }

    public SearchTabBar colorTabBar;
    public SearchFromToSelect colorSelect;
    public SearchFromToSelect fancyIntensitySelect;
    public SearchMultiSelect fancyOvertoneSelect;
    public SearchMultiSelect fancyColorSelect;
    /**
     * This is read only when the tab changes. Setting it while the Fancy tab is open changes
     * nothing until the next switch.
     */
    public boolean shortFancy;

    public DiamondColorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.view_diamond_color, this);
    }

    private void updateFancyVisibility(LinearLayout fancyColorLayout,
                                       LinearLayout fancyColorLongLayout, int prev, int index) {
        // Index 0 is the White tab, where only the range selector shows. Any other index shows the
        // fancy block, and the long fancy layout stays hidden while shortFancy is true.
        if (index == 0) {
            fancyColorLayout.setVisibility(View.GONE);
            colorSelect.setVisibility(View.VISIBLE);
        } else {
            fancyColorLayout.setVisibility(View.VISIBLE);
            colorSelect.setVisibility(View.GONE);
            if (!shortFancy) {
                fancyColorLongLayout.setVisibility(View.VISIBLE);
            } else {
                fancyColorLongLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setOptions(String[] colorData, String[] fancyColorTypeData,
                           String[] fancyColorOvertoneData, String[] fancyColorData) {

        final LinearLayout fancyColorLayout = (LinearLayout) findViewById(R.id.fancyColorLayout);
        final LinearLayout fancyColorLongLayout = (LinearLayout) findViewById(R.id.fancyColorLongLayout);

        colorTabBar = (SearchTabBar) findViewById(R.id.colorTabBar);
        // Tab 0 is selected before the listener is attached, so this first selection skips
        // updateFancyVisibility. The initial visibility comes from the layout.
        colorTabBar.setButtonSelected(0);
        colorTabBar.setOnIndexChangedListener(new SearchTabBar.OnIndexChangedListener() {
            @Override
            public void onIndexChanged(int prev, int index) {
                updateFancyVisibility(fancyColorLayout, fancyColorLongLayout, prev, index);
            }
        });
        colorSelect = (SearchFromToSelect) findViewById(R.id.colorSelect);
        // Data and button width go in before buildTabs; the multi-selects below follow the same
        // order, with populate in place of buildTabs.
        colorSelect.setData(colorData);
        colorSelect.setButtonWidth(45);
        colorSelect.buildTabs();
        fancyIntensitySelect = (SearchFromToSelect) findViewById(R.id.fancyIntensitySelect);
        fancyIntensitySelect.setData(fancyColorTypeData);
        fancyIntensitySelect.buildTabs();
        fancyOvertoneSelect = (SearchMultiSelect) findViewById(R.id.fancyOvertoneSelect);
        fancyOvertoneSelect.setData(fancyColorOvertoneData);
        fancyOvertoneSelect.populate();
        fancyColorSelect = (SearchMultiSelect) findViewById(R.id.fancyColorSelect);
        fancyColorSelect.setData(fancyColorData);
        fancyColorSelect.populate();
    }

    public void setColorRange(String from, String to) {
        colorSelect.setRange(from, to);
    }

    public void setFancyIntensityRange(String from, String to) {
        fancyIntensitySelect.setRange(from, to);
    }

    public String getColorFrom() {
        return colorSelect.getFrom();
    }

    public Set<String> getColorSelectedData() {
        return colorSelect.getSelectedData();
    }

    public ColorTab getColorTab() {
        // Any index other than 0 is reported as Fancy.
        return colorTabBar.getButtonSelected() == 0 ? ColorTab.White : ColorTab.Fancy;
    }

    public String getColorTo() {
        return colorSelect.getTo();
    }

    public Set<String> getFancyColors() {
        return fancyColorSelect.getSelectedData();
    }

    public Set<String> getFancyIntensities() {
        return fancyIntensitySelect.getSelectedData();
    }

    public String getFancyIntensitiesFrom() {
        return fancyIntensitySelect.getFrom();
    }

    public String getFancyIntensitiesTo() {
        return fancyIntensitySelect.getTo();
    }

    /**
     * This returns the same value as getFancyIntensitiesFrom, and getFancyIntesitiesTo likewise
     * matches getFancyIntensitiesTo.
     */
    public String getFancyIntesitiesFrom() {
        return fancyIntensitySelect.getFrom();
    }

    public String getFancyIntesitiesTo() {
        return fancyIntensitySelect.getTo();
    }

    public Set<String> getFancyOvertones() {
        return fancyOvertoneSelect.getSelectedData();
    }

    public void setColorTab(ColorTab type) {
        colorTabBar.setButtonSelected(type.ordinal());
    }

    public void setFancyColors(Set<String> types) {
        fancyColorSelect.setSelectedData(types);
    }

    public void setFancyOvertones(Set<String> types) {
        fancyOvertoneSelect.setSelectedData(types);
    }

    public void setShortFancy(boolean isShortFancy) {
        shortFancy = isShortFancy;
    }

    /**
     * The List overloads of setFancyColors and setFancyOvertones forward to the same controls as
     * the Set versions.
     */
    public void setFancyColors(List<String> types) {
        fancyColorSelect.setSelectedData(types);
    }

    public void setFancyOvertones(List<String> types) {
        fancyOvertoneSelect.setSelectedData(types);
    }
}
