/*
 * A tappable row that shows a title and how many strings are chosen, and opens a full-screen popup
 * for picking entries from the `data` array. The popup edits a copy of `selectedData` held by a
 * SelectionAdapter, which toggles rows (or keeps a single row in single-select mode). Only Save
 * writes that copy back and refreshes the row; Cancel drops it. The contains/does-not-contain
 * switch works the same way: `containsOptionsValue` is the pending value edited in the popup, and
 * `containsOption` is the committed one.
 */
package com.zenvozo.diamonds.impl.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zenvozo.core.utils.BitmapUtils;
import com.zenvozo.core.utils.KeyboardUtils;
import com.zenvozo.diamonds.impl.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectMultiItemView extends LinearLayout {

    /**
     * When false, a tap replaces the selection with that one item, and the count label stays
     * hidden.
     */
    public boolean multiSelect = true;

    /**
     * Committed selection. Save and setSelectedData(Set) replace this reference outright, so a set
     * passed in or returned by getSelectedData is shared, not copied.
     */
    public Set<String> selectedData = new HashSet<>();
    /**
     * Options listed in the popup. The adapter reads `data.length`, so this must be set before the
     * dialog opens.
     */
    public String[] data;

    public TextView nameText;
    public TextView amountText;
    public String title;
    public ImageView upgradeImage;


    public SelectMultiItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_select_multi_item, this);

        // Reads only the titleText attribute. recycle() hands the TypedArray back to the framework
        // once the value is copied out.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.com_zenvozo_diamonds_impl_widget_SelectMultiItemView,
                0, 0
        );

        title = a.getString(R.styleable.com_zenvozo_diamonds_impl_widget_SelectMultiItemView_titleText);
        a.recycle();

        // Runs after `title` is read, so that init can put it into nameText.
        init();
    }

    private void onRootClicked(View view) {
        showSelectDialog();
    }

    /**
     * The popup's background is a blurred capture of the whole window, taken after the keyboard is
     * hidden. The context is cast to Activity, so this view must be created with an Activity
     * context or the cast throws ClassCastException.
     */
    public final void showSelectDialog() {
        KeyboardUtils.hideSoftInput(getContext(), SelectMultiItemView.this);
        Bitmap image = BitmapUtils.captureView(getRootView());
        Bitmap blurredImage = BitmapUtils.blur(getContext(), image, 1.0f, 9.0f);
        View popUpWindowView = ((Activity) getContext()).getLayoutInflater()
                .inflate(R.layout.dialog_select_multi_item, (ViewGroup) getRootView(), false);

        TextView titleText = (TextView) popUpWindowView.findViewById(R.id.titleText);
        titleText.setText(title);

        ((ImageView) popUpWindowView.findViewById(R.id.blurImage)).setImageBitmap(blurredImage);

        RelativeLayout containGroup = (RelativeLayout) popUpWindowView.findViewById(R.id.contain_group);
        containsText = (TextView) popUpWindowView.findViewById(R.id.contains);
        doesNotContainText = (TextView) popUpWindowView.findViewById(R.id.does_not_contain);

        SwitchCompat containsSwitch = (SwitchCompat) popUpWindowView.findViewById(R.id.is_contains);
        // The switch is set from the pending value before its listener is attached, so this
        // initial setChecked does not call updateTypefaces.
        containsSwitch.setChecked(containsOptionsValue);
        // This only ever makes the group visible; when the flag is false, the group keeps the
        // visibility the layout gives it.
        if (showContainGroup) {
            containGroup.setVisibility(View.VISIBLE);
        }
        containsSwitch.setOnCheckedChangeListener(this::onContainsToggled);

        // Full-screen and focusable, so the popup takes input focus and touches while it is shown.
        PopupWindow popupWindow = new PopupWindow(popUpWindowView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);

        SelectionAdapter adapter = new SelectionAdapter();

        // The adapter gets a copy, so taps in the list leave `selectedData` untouched until Save.
        adapter.setSelection(new HashSet<>(selectedData));
        ((Button) popUpWindowView.findViewById(R.id.cancelButton)).setOnClickListener(v -> onCancelClicked(popupWindow, v));
        ((Button) popUpWindowView.findViewById(R.id.saveButton)).setOnClickListener(v -> onSaveClicked(adapter, popupWindow, v));

        ListView listView = (ListView) popUpWindowView.findViewById(R.id.diamonds_list);
        listView.setAdapter(adapter);
        // The same adapter draws the rows and handles taps on them.
        listView.setOnItemClickListener(adapter);

        // Set the animation style
        popupWindow.setAnimationStyle(R.style.PopUpWindowAnimation);
        popupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);

    }

    private void onContainsToggled(CompoundButton containSwitch, boolean isChecked) {
        updateTypefaces(isChecked);
    }

    /**
     * Records the pending value and bolds the chosen label: true bolds "contains", false bolds
     * "does not contain". It relies on the label fields, which are only set while building the
     * popup.
     */
    public final void updateTypefaces(boolean isChecked) {
        setContainsOptionsValue(isChecked);
        if (isChecked) {
            setTypefaces(Typeface.DEFAULT_BOLD, Typeface.DEFAULT);
        } else {
            setTypefaces(Typeface.DEFAULT, Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Reverts the pending switch value to the committed one, throwing away any toggles made in
     * this popup.
     */
    private void onCancelClicked(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
        setContainsOptionsValue(containsOption);
    }

    public final void setTypefaces(Typeface containsTypeface, Typeface doesNotContainTypeface) {
        containsText.setTypeface(containsTypeface);
        doesNotContainText.setTypeface(doesNotContainTypeface);
    }

    /**
     * Adopts the adapter's edited copy as the new selection and commits the switch value. The row
     * is refreshed before the popup closes.
     */
    private void onSaveClicked(SelectionAdapter adapter, PopupWindow popupWindow, View v) {
        selectedData = adapter.getSelection();
        containsOption = containsOptionsValue;
        updateDisplay();
        popupWindow.dismiss();
    }

    public void init() {

        nameText = (TextView) findViewById(R.id.nameText);
        nameText.setText(title);
        amountText = (TextView) findViewById(R.id.amountText);
        updateDisplay();

        setOnClickListener(this::onRootClicked);
        upgradeImage = (ImageView) findViewById(R.id.upgradeImage);
        // The upgrade icon follows the activated state; setActivated keeps it in sync after this.
        upgradeImage.setVisibility(isActivated() ? VISIBLE : GONE);
        setContainsOptionsValue(false);
    }

    /**
     * The count shows only in multi-select mode with a non-empty set. For example, three chosen
     * items display "3". INVISIBLE keeps the label's space in the layout.
     */
    public final void updateDisplay() {

        if (selectedData != null && !selectedData.isEmpty() && multiSelect) {
            amountText.setVisibility(VISIBLE);
            amountText.setText(String.valueOf(selectedData.size()));
        } else {
            amountText.setVisibility(INVISIBLE);
        }

        // In single-select mode with no title, the name shows the chosen item instead. With an
        // empty set, the one-slot array yields null.
        if (!multiSelect && (title == null || title.length() == 0)) {
            String sel = selectedData.toArray(new String[1])[0];
            nameText.setText(sel);
        }

    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        upgradeImage.setVisibility(activated ? VISIBLE : GONE);
    }

    public void setData(String[] data) {
        this.data = data;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * A null argument clears the current set in place rather than replacing it. A non-null set is
     * stored by reference.
     */
    public void setSelectedData(Set<String> data) {
        if (data == null) {
            this.selectedData.clear();
        } else {
            this.selectedData = data;
        }
        updateDisplay();
    }

    /**
     * Copies the list into a new HashSet, so duplicates collapse: ["A","A","B"] gives a count of
     * 2.
     */
    public void setSelectedData(List<String> data) {
        if (data == null) {
            this.selectedData.clear();
        } else {
            this.selectedData = new HashSet<>(data);
        }
        updateDisplay();
    }

    public Set<String> getSelectedData() {
        return selectedData;
    }

    /**
     * Set by callers to show the contains/does-not-contain group in the popup.
     */
    public boolean showContainGroup;

    /**
     * An inner class, so it reads the outer view's `data` and `multiSelect` at call time.
     */
    public class SelectionAdapter extends BaseAdapter implements ListView.OnItemClickListener {

        public final LayoutInflater inflater;
        /**
         * Must be set before the list is drawn, because getView calls `selection.contains` for
         * every row.
         */
        public Set<String> selection;


        public Set<String> getSelection() {
            return selection;
        }

        public void setSelection(Set<String> data) {
            this.selection = data;
        }

        public SelectionAdapter() {
            this.inflater = ((Activity) getContext()).getLayoutInflater();
        }

        @Override
        public int getCount() {
            return data.length;
        }

        @Override
        public Object getItem(int position) {
            return data[position];
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView supplies one and inflates a new row only
            // otherwise.
            View view = convertView;
            if (view == null) {
                view = inflater.inflate(R.layout.item_select, parent, false);
            }
            String item = (String) getItem(position);
            boolean isSelected = selection.contains(item);
            TextView name = (TextView) view.findViewById(R.id.nameText);
            if (item != null) {
                name.setText(item);
            } else {
                name.setText("");
            }
            View selectedImage = view.findViewById(R.id.selectedImage);
            // INVISIBLE rather than GONE, so the checkmark's space stays reserved and rows keep
            // the same width.
            selectedImage.setVisibility(isSelected ? VISIBLE : INVISIBLE);
            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            String item = (String) getItem(position);
            // Multi-select toggles the tapped item. Single-select clears the set first, so it
            // always holds exactly that item.
            if (multiSelect) {
                boolean isSelected = selection.contains(item);
                if (isSelected) {
                    selection.remove(item);
                } else {
                    selection.add(item);
                }
            } else {
                selection.clear();
                selection.add(item);
            }
            // Redraws the visible rows so their checkmarks match the updated set.
            notifyDataSetChanged();

        }
    }

    /**
     * Committed contains option; it changes only on Save or through setContainsOption.
     */
    public boolean containsOption;
    /**
     * Pending value that the popup's switch edits; Cancel resets it from `containsOption`.
     */
    public boolean containsOptionsValue;
    public TextView containsText;
    public TextView doesNotContainText;

    public boolean getContainsOptionsValue() {
        return containsOptionsValue;
    }

    public final void setContainsOptionsValue(boolean containstOption) {
        this.containsOptionsValue = containstOption;
    }

    /**
     * Sets the committed and pending values together, so the next popup opens showing this value.
     */
    public void setContainsOption(boolean containsOptions) {
        this.containsOption = containsOptions;
        setContainsOptionsValue(containsOptions);
    }

    // The listener is ignored.
    public void setOnSelectDataChangedListener(OnSelectDataChangedListener listener) {
    }

    public interface OnSelectDataChangedListener {
    }
}
