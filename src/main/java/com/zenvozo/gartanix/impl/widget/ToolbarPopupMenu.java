/*
 * Shows a drop-down popup listing groups of filter options and reports on dismiss whether any
 * option changed. The groups are serialized to JSON when the menu is built, reset or dismissed.
 * Dismiss compares the new JSON with the last snapshot to set the changed flag, and showAt clears
 * that flag on every show. Each group row is a GroupViewHolder holding a nested list of its
 * options. Single-choice groups route taps through toggleItem and onItemSelected, which share the
 * menu's checkedItem and adapter, while multi-choice groups pass taps straight to the item
 * listener.
 */
package com.zenvozo.gartanix.impl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import comr.zenvozo.gartanix.impl.R;

import app.filters.SelectableGroup;
import app.filters.FilterOption;
import app.filters.NegotiationFilter;

import ui.widget.DividerItemDecoration2;

import java.util.List;

import items.SimpleItemViewHolder;

import json.GsonProvider;

import adapter.BaseViewHolder;
import adapter.ItemClickListener;
import adapter.FooterListAdapter;
import adapter.SimpleListAdapter;
import adapter.ViewHolderFactory;
import adapter.ItemViewTypeResolver;

public class ToolbarPopupMenu extends PopupWindow {

    public final List<SelectableGroup> groups;
    public final Context context;
    public final ViewHolderFactory<BaseViewHolder<SelectableGroup>> holderFactory;
    public final ItemViewTypeResolver<SelectableGroup> callbacks;

    public FooterListAdapter<SelectableGroup> adapter;

    /**
     * Set in onItemSelected and cleared by onItemDeselected and reset; the next selection unchecks
     * it if it is still checked.
     */
    public FilterOption checkedItem; // Remember more than 1 can't be selected
    public final boolean selectable;
    public final Gson gson;
    /**
     * JSON snapshot of groups that dismiss compares against; it is replaced on each dismiss and
     * reset.
     */
    public String savedState;
    /**
     * Starts true, is cleared by showAt and recomputed by dismiss, so after a show and dismiss it
     * is true only when the serialized groups differ.
     */
    public boolean changed = true;
    public boolean allowUncheck; // Control if item allowed to be unchecked (make unselectable)

    public ToolbarPopupMenu(final Context context, final List<SelectableGroup> groups,
                            final ViewHolderFactory<BaseViewHolder<SelectableGroup>> holderFactory,
                            boolean selectable, boolean allowUncheck, Gson gson) {
        // initView runs inside the delegated constructor before allowUncheck is assigned; the flag
        // is read only in createItemHolder, not during construction.
        this(context, groups, holderFactory, null, selectable, gson);
        this.allowUncheck = allowUncheck;
    }

    public ToolbarPopupMenu(final Context context, final List<SelectableGroup> groups,
                            final ViewHolderFactory<BaseViewHolder<SelectableGroup>> holderFactory,
                            final ItemViewTypeResolver<SelectableGroup> callbacks,
                            boolean selectable, Gson gson) {
        super(context);
        this.context = context;
        this.savedState = GsonProvider.getGson().toJson(groups);
        this.holderFactory = holderFactory;
        this.callbacks = callbacks;
        this.selectable = selectable;
        this.groups = groups;
        this.gson = gson;
        initView();
    }

    public ToolbarPopupMenu(final Context context, final List<SelectableGroup> groups,
                     final ViewHolderFactory<BaseViewHolder<SelectableGroup>> holderFactory, Gson gson) {
        // Non-selectable, with no view-type resolver, and allowUncheck left at false.
        this(context, groups, holderFactory, null, false, gson);
    }

    @Override
    public void dismiss() {
        // compare the serialized groups with the last saved state to detect changes
        String newState = gson.toJson(groups);
        // Example: ticking one option flips its checked flag, so the JSON differs and changed
        // becomes true; dismissing again with no edits yields false because savedState was updated
        // here.
        changed = !savedState.equals(newState);
        savedState = newState;
        super.dismiss();
    }

    public final int dpToPx(float dp) {
        // Scales by densityDpi over the 160 dpi baseline and truncates. Example: 8 dp at 480 dpi
        // is 8 * 3 = 24 px, and 1.5 dp at 240 dpi is 2.25, cast to 2 px.
        return (int) (dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public List<SelectableGroup> getGroups() {
        return groups;
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // When no inflater is available nothing is built, so adapter stays null and the popup has
        // no content.
        if (inflater != null) {
            View view = inflater.inflate(R.layout.toolbar_popup_menu, null);
            setContentView(view);

            RecyclerView recyclerView = view.findViewById(R.id.rv_toolbar_popup_menu);
            adapter = new FooterListAdapter<>(groups, holderFactory, callbacks);
            // Group rows are the only rows; no footer row is added.
            adapter.setHasFooter(false);
            recyclerView.setAdapter(adapter);

            // Reads the theme's list divider drawable to draw lines between group rows; the
            // TypedArray is recycled once the drawable is taken.
            TypedArray a = context.obtainStyledAttributes(
                    new int[]{android.R.attr.listDivider}
            );
            Drawable d = a.getDrawable(0);
            recyclerView.addItemDecoration(new DividerItemDecoration2(d));
            a.recycle();

            // The transparent background (color 0) leaves the look to the inflated layout;
            // focusable lets the popup receive key events such as back.
            setBackgroundDrawable(new ColorDrawable(0));
            setFocusable(true);
        }
    }

    /**
     * Clears the remembered selection and takes a fresh snapshot, so the next dismiss reports only
     * changes made after this call; changed stays true until the next showAt.
     */
    public void reset() {
        // reset checked state
        checkedItem = null;

        // mark as changed
        changed = true;

        // reset saved state
        savedState = gson.toJson(groups);
    }

    public boolean isChanged() {
        return changed;
    }

    public void showAt(View anchor, float x, float y) {
        changed = false; // force mark as "not changed"

        // x and y are dp offsets from the anchor's bottom-left corner, converted to pixels; for
        // example 0 and 4 dp at 320 dpi give 0 and 8 px.
        showAsDropDown(anchor, dpToPx(x), dpToPx(y));
    }

    public void refresh() {
        // Rebinds every group row, and bind also rebuilds each checkable group's inner adapter.
        adapter.notifyDataSetChanged();
    }

    /**
     * One group row: the group name plus a nested RecyclerView of the group's options, wired back
     * to the owning menu for selection state and refreshes.
     */
    public static class GroupViewHolder extends BaseViewHolder<SelectableGroup> {

        public final ToolbarPopupMenu menu;
        public final RecyclerView itemsView;
        public final TextView nameView;
        public final ItemClickListener<FilterOption> itemListener;
        public final LayoutInflater inflater;
        /**
         * The group this holder last bound; toggleItem unchecks options only within this group.
         */
        public SelectableGroup currentGroup;

        public GroupViewHolder(ToolbarPopupMenu menu, LayoutInflater inflater, ViewGroup parent, ItemClickListener<FilterOption> itemListener) {
            super(inflater, parent, R.layout.popup_menu_group);
            this.menu = menu;
            this.itemListener = itemListener;
            this.inflater = inflater;
            this.nameView = itemView.findViewById(R.id.tv_group_name);
            this.itemsView = itemView.findViewById(R.id.rv_popup_menu_group_items);
        }

        private BaseViewHolder createSimpleHolder(ViewGroup parent, int viewType) {
            return new SimpleItemViewHolder(inflater, parent, itemListener);
        }

        /**
         * When the menu is not selectable, taps are ignored and itemListener is not called.
         * Otherwise the previously remembered option, which may be in another group, is unchecked
         * before the new one is recorded, so only one selection is remembered across groups.
         */
        private void onItemSelected(View v, FilterOption option) {
            if(menu.selectable){
                if (menu.checkedItem != null && menu.checkedItem.isChecked()) {
                    menu.checkedItem.setChecked(false);
                }
                menu.checkedItem = option;
                itemListener.onItemClick(v, option);
            }
        }

        /**
         * Clears the remembered selection, whichever option was unchecked.
         */
        private void onItemDeselected(FilterOption option) {
            menu.checkedItem = null;
        }

        /**
         * toggleItem is passed as the check listener and onItemSelected as the click listener, so
         * syncing within the group runs before selection is tracked across groups.
         */
        private BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(
                    inflater,
                    parent,
                    this::toggleItem,
                    this::onItemSelected,
                    this::onItemDeselected,
                    menu.allowUncheck);
        }

        @Override
        public void bind(SelectableGroup item) {
            currentGroup = item;
            nameView.setText(item.getGroupName());
            // Non-checkable groups get no new adapter here. Multi-choice groups use
            // SimpleItemViewHolder, which hands taps to itemListener directly and skips toggleItem
            // and checkedItem tracking.
            if (item.isCheckable()) {
                RecyclerView.Adapter adapter = item.isMultipleCheckAllowed()
                        ? new SimpleListAdapter<>(item.getItems(), this::createSimpleHolder)
                        : new SimpleListAdapter<>(item.getItems(), this::createItemHolder);
                itemsView.setAdapter(adapter);
            }
        }

        /**
         * Options are matched by title: any option sharing the tapped title keeps its state, and
         * every other option in the group is unchecked.
         */
        public final void toggleItem(FilterOption item) {
            // Sync # items checked state
            for (FilterOption filterOption : currentGroup.getItems()) {
                // By title
                if(!filterOption.getTitle().equals(item.getTitle())){
                    filterOption.setChecked(false);
                }
            }

            // Only the status sub-filters affect other groups. INACTIVE or DELETED disables every
            // option in the by-status, by-assigning and unread-status groups, and ACTIVE enables
            // them again. Example: tapping DELETED sets isDisabled to true, and those groups stay
            // disabled until ACTIVE is tapped. Tags must be non-null or equals throws.
            if (item.getTag().equals(NegotiationFilter.SubFilter.ACTIVE.subFilter()) ||
                    item.getTag().equals(NegotiationFilter.SubFilter.INACTIVE.subFilter()) ||
                    item.getTag().equals(NegotiationFilter.SubFilter.DELETED.subFilter())) {
                boolean isDisabled = item.getTag().equals(NegotiationFilter.SubFilter.INACTIVE.subFilter())
                        || item.getTag().equals(NegotiationFilter.SubFilter.DELETED.subFilter());
                for (SelectableGroup group : menu.adapter.getItems()) {
                    if (group.getTag().equals(NegotiationFilter.BY_STATUS.filter()) ||
                            group.getTag().equals(NegotiationFilter.BY_ASSIGNING.filter()) ||
                            group.getTag().equals(NegotiationFilter.UNREAD_STATUS.filter())) {
                        for (FilterOption option : group.getItems()) {
                            option.setDisabled(isDisabled);
                        }
                    }
                }
            }

            // Rebinding the outer adapter refreshes every group, including the disabled flags just
            // set.
            this.menu.adapter.notifyDataSetChanged();
        }
    }
}
