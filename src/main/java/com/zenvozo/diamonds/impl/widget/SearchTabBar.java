/*
 * Shows a row of tab buttons built from the titles styleable attribute and keeps a single selected
 * index. The constructor builds the buttons only when that attribute is present. A tap on a
 * different tab calls setButtonSelected, which updates every button's selected state and then
 * notifies the listener with the previous and new index.
 */
package com.zenvozo.diamonds.impl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenvozo.diamonds.impl.R;

public class SearchTabBar extends LinearLayout {
    public String[] titles;
    /**
     * Starts at 0 with no button marked selected until setButtonSelected is called.
     */
    public int selectedIndex;
    public Button[] tabButtons;
    public OnIndexChangedListener indexChangedListener;

    public SearchTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.item_search_tab_bar, this);
        // The titles are copied into Strings straight after the read, because the TypedArray is
        // recycled before buildTabs runs.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.com_zenvozo_diamonds_impl_widget_SearchTabBar, 0, 0);
        CharSequence[] tabTitles = typedArray.getTextArray(R.styleable.com_zenvozo_diamonds_impl_widget_SearchTabBar_titles);
        typedArray.recycle();
        if (tabTitles != null) {
            titles = new String[tabTitles.length];
            int i = 0;
            for (CharSequence tab : tabTitles) {
                titles[i++] = tab.toString();
            }
            buildTabs();
        }
    }

    /**
     * Adds a 1-pixel spacer before every tab except the first; the itemLayout is not cleared, so a
     * second call appends another full set of tabs.
     */
    public void buildTabs() {
        final LinearLayout itemLayout = this.findViewById(R.id.itemLinearLayout);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tabButtons = new Button[titles.length];
        for (int i = 0; i < titles.length; i++) {
            if (i > 0) {
                View v = new View(getContext());
                v.setLayoutParams(new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.WRAP_CONTENT));
                itemLayout.addView(v);
            }
            String item = titles[i];
            android.widget.Button button = (android.widget.Button) inflater.inflate(R.layout.search_tab_bar_item, this, false);
            button.setText(item);
            // The loop index is copied to an effectively final local so each click lambda captures
            // its own tab position.
            int finalI = i;
            button.setOnClickListener(v -> onTabClicked(finalI, v));
            itemLayout.addView(button);
            tabButtons[i] = button;
        }
    }

    public int getButtonSelected() {
        return selectedIndex;
    }

    /**
     * The index is not range-checked; one outside tabButtons leaves every button unselected. When
     * called directly, the listener fires even if the index is unchanged.
     */
    public void setButtonSelected(int buttonSelected) {
        int prevSelected = selectedIndex;
        selectedIndex = buttonSelected;

        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i].setSelected(i == selectedIndex);
        }

        if (indexChangedListener != null) {
            indexChangedListener.onIndexChanged(prevSelected, selectedIndex);
        }
    }

    public void setOnIndexChangedListener(OnIndexChangedListener indexChangedListener) {
        this.indexChangedListener = indexChangedListener;
    }

    /**
     * Tapping the already-selected tab returns early, so taps only notify the listener on a real
     * change.
     */
    private void onTabClicked(int index, View view) {
        if (index == selectedIndex) return;
        setButtonSelected(index);
    }

    public interface OnIndexChangedListener {
        void onIndexChanged(int previousIndex, int newIndex);
    }
}
