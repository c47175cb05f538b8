/*
 * Shows a horizontally scrolling row of toggle buttons, one per string in items, and tracks which
 * item texts are selected. Callers set items, multiSelect and buttonWidth, then call populate,
 * which builds the buttons and resets the selection to empty. setSelectedData can then replace the
 * selection and refresh the button states. Selection is keyed by item text, so duplicate strings
 * share one entry. With multiSelect false, choosing a button first clears every other one.
 */
package com.zenvozo.diamonds.impl.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zenvozo.diamonds.impl.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchMultiSelect extends HorizontalScrollView {
    public boolean multiSelect = true;

    /**
     * Holds item texts rather than indices; clicks compare against the button text, and
     * refreshSelection compares against items[i].
     */
    public Set<String> selectedItems;
    public String[] items;
    public Button[] buttons;

    /**
     * Applied as each button's minimum width inside populate, so it must be set before populate
     * runs.
     */
    public int buttonWidth = LinearLayout.LayoutParams.WRAP_CONTENT;

    public SearchMultiSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.search_select, this);
    }

    public void populate() {
        setHorizontalScrollBarEnabled(false);
        selectedItems = new HashSet<>();
        // A null items array is treated as empty, so populate builds no buttons.
        if (items == null)
            items = new String[]{};
        buttons = new Button[items.length];
        final LinearLayout itemLayout = this.findViewById(R.id.itemLinearLayout);
        // Clearing first means calling populate again replaces the row instead of appending to it.
        itemLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < items.length; i++) {
            // A 1-pixel-wide spacer goes between consecutive buttons, so n items add n-1 spacers.
            if (i > 0) {
                View v = new View(getContext());
                v.setLayoutParams(new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.WRAP_CONTENT));
                itemLayout.addView(v);
            }
            String item = items[i];
            android.widget.Button button = (android.widget.Button) inflater.inflate(R.layout.search_tab_bar_item, this, false);
            button.setMinimumWidth(buttonWidth);
            // Only the first "RDC" in the string is colored red_dark; for "X/RDC", indexOf returns
            // 2, so characters 2 to 5 are colored. The spanned text still converts back to the
            // same string, so selection by text keeps working.
            if (item.contains("/RDC")) {
                SpannableString spanString = new SpannableString(item);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getColor(R.color.red_dark));
                spanString.setSpan(colorSpan, item.indexOf("RDC"), item.indexOf("RDC") + "RDC".length(), 0);
                button.setText(spanString);
            } else {
                button.setText(item);
            }
            button.setOnClickListener(this::onItemClicked);
            itemLayout.addView(button);
            buttons[i] = button;
        }

        // After the first layout with a non-zero size, if the buttons together are narrower than
        // this view, each button gets an equal share; for example, 400 px across 4 buttons gives
        // 100 px each. The listener then removes itself, so the resize happens once.
        ViewTreeObserver viewTreeObserver = itemLayout.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (itemLayout.getWidth() != 0 && itemLayout.getHeight() != 0) {
                    if (itemLayout.getWidth() < getWidth()) {
                        int wid = getWidth() / buttons.length;
                        for (Button button : buttons) {
                            button.setLayoutParams(new LinearLayout.LayoutParams(wid, LayoutParams.WRAP_CONTENT));
                        }
                    }
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * A click on a selected item deselects it. Otherwise, in single-select mode, every button and
     * the set are cleared before the item is added. This requires populate to have created
     * selectedItems.
     */
    private void onItemClicked(View v) {
        Button button = (Button) v;
        String textVal = button.getText().toString();
        if (selectedItems.contains(textVal)) {
            selectedItems.remove(button.getText().toString());
            button.setSelected(false);
        } else {
            if (!multiSelect) {
                for (Button b1 : buttons) {
                    b1.setSelected(false);
                }
                selectedItems.clear();
            }
            selectedItems.add(textVal);
            button.setSelected(true);
        }
    }

    /**
     * Requires the buttons from the last populate to line up index-for-index with the current
     * items array.
     */
    public final void refreshSelection() {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSelected(selectedItems.contains(items[i]));
        }
    }

    public void setOnSelectDataChangedListener(OnSelectDataChangedListener listener) {
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setData(String[] items) {
        this.items = items;
    }

    public void setButtonWidth(int buttonWidth) {
        this.buttonWidth = buttonWidth;
    }

    public Set<String> getSelectedData() {
        return selectedItems;
    }

    /**
     * Stores the caller's set itself, so later clicks change that same set; null becomes a new
     * empty set.
     */
    public void setSelectedData(Set<String> selectedItems) {
        this.selectedItems = selectedItems == null ? new HashSet<>() : selectedItems;
        refreshSelection();
    }

    /**
     * Copies the list into a new HashSet, so duplicate strings collapse to one entry.
     */
    public void setSelectedData(List<String> selectedItems) {
        if (selectedItems == null) {
            this.selectedItems = new HashSet<>();
        } else {
            this.selectedItems = new HashSet<>(selectedItems);
        }
        refreshSelection();
    }

    public interface OnSelectDataChangedListener {
    }
}
