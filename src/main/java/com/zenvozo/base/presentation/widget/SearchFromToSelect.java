/*
 * A horizontal row of buttons where the user picks a contiguous run of entries from data. Callers
 * set data, and optionally the button width, then call buildTabs. Taps and setRange move the
 * half-open range fromIndex to toIndex, and refreshSelection marks the buttons inside it as
 * selected. getFrom, getTo and getSelectedData read the range back, with -1 and -1 meaning nothing
 * chosen.
 */
package com.zenvozo.base.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zenvozo.base.presentation.R;
import com.zenvozo.core.utils.IndexOfHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SearchFromToSelect extends HorizontalScrollView {
    public Button[] buttons;
    public String[] data;

    /**
     * fromIndex is inclusive and toIndex exclusive; equal values mean an empty selection.
     */
    public int fromIndex = -1;
    public int toIndex = -1;

    public int buttonWidth = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

    public interface OnSelectDataChangedListener {
    }

    public SearchFromToSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.search_select, this);
    }

    /**
     * An empty range starts a one-item range at the tapped entry. A tap left of the range moves
     * its start, and a tap at or past its end moves its end. A tap inside shrinks the range from
     * the nearer side around mid. Example: range 2 to 6 gives mid 4; tapping 3 sets fromIndex to
     * 4, while tapping 5 sets toIndex to 5.
     */
    private void onTabClicked(int index, View view) {
        int len = toIndex - fromIndex;
        int mid = fromIndex + len / 2;

        if (fromIndex == toIndex) {
            fromIndex = index;
            toIndex = index + 1;
        } else if (index < fromIndex) {
            fromIndex = index;
        } else if (index >= toIndex) {
            toIndex = index + 1;
        } else if (index < mid) {
            fromIndex = index + 1;
        } else {
            toIndex = index;
        }

        refreshSelection();
    }

    /**
     * data must be set first. Each call rebuilds the buttons array and the layout, and puts a
     * 1-pixel-wide spacer between neighbouring buttons. buttonWidth is read here, so
     * setButtonWidth has to come before this call.
     */
    public void buildTabs() {
        setHorizontalScrollBarEnabled(false);
        buttons = new Button[data.length];
        LinearLayout lin = findViewById(R.id.itemLinearLayout);
        lin.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                View div = new View(getContext());
                div.setLayoutParams(new android.view.ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.WRAP_CONTENT));
                lin.addView(div);
            }

            final int index = i;
            Button b = (Button) inflater.inflate(R.layout.search_tab_bar_item, this, false);
            b.setMinimumWidth(buttonWidth);
            b.setText(data[index]);
            // index is a per-iteration final copy, so each listener reports its own position.
            b.setOnClickListener(view -> onTabClicked(index, view));
            lin.addView(b);
            buttons[index] = b;
        }
    }

    public final void refreshSelection() {
        for (int i = 0; i< buttons.length; i++) {
            buttons[i].setSelected(i >= fromIndex && i < toIndex);
        }
    }

    public void setOnSelectDataChangedListener(OnSelectDataChangedListener ls) {
    }

    /**
     * A null or empty bound clears the selection. Otherwise both strings are located in data, and
     * to gets one added to make it exclusive. Example: data a, b, c with setRange("a", "b") gives
     * fromIndex 0 and toIndex 2.
     */
    public void setRange(String from, String to) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            fromIndex = -1;
            toIndex = -1;
        } else {
            IndexOfHelper<String> ooh = new IndexOfHelper<>();
            fromIndex = ooh.indexOf(data, from);
            toIndex = ooh.indexOf(data, to) +1;
        }

        refreshSelection();
    }

    public String getFrom() {
        if (fromIndex >= toIndex) {
            return null;
        }

        return data[fromIndex];
    }

    /**
     * The fromIndex check keeps the cleared -1 state from selecting anything. The returned set
     * drops duplicate strings and keeps no order.
     */
    public Set<String> getSelectedData() {
        ArrayList<String> list = new ArrayList<>();

        for (int i = 0; i < data.length; i++) {
            if (i >= fromIndex && i < toIndex && fromIndex != -1) {
                list.add(data[i]);
            }
        }

        return new HashSet<>(list);
    }

    public String getTo() {
        if (fromIndex >= toIndex) {
            return null;
        }

        // toIndex is exclusive, so the last selected entry is at toIndex minus one.
        return data[toIndex-1];
    }

    public void setButtonWidth(int size) {
        buttonWidth = size;
    }

    public void setData(String[] data) {
        this.data = data;
    }
}
