/*
 * Shows the price changes for one diamond shape as a two-level list: each category row holds its
 * own nested list of colour and clarity entries. The shape comes from saved state or the creation
 * arguments. The PriceChangesPresenter created in onCreateView receives pause and resume calls and
 * calls back into showLoading, showPriceChanges and showChangesSummary. Tapping any entry flips a
 * fragment-wide flag between dollar and percent display and rebinds every category, so all entries
 * switch together.
 */
package com.zenvozo.price.impl.changes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.price.changes.PauseResumeListener;
import app.price.changes.PriceChangesPresenter;
import app.price.changes.PriceChangesView;
import app.price.di.PriceServiceModule;
import app.util.DateUtils;

import adapter.BaseViewHolder;
import adapter.SimpleListAdapter;

import com.zenvozo.base.presentation.mvp.BaseMvpFragment;
import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.price.api.data.models.PriceChange;
import com.zenvozo.price.api.data.models.PriceChangeCategory;
import com.zenvozo.price.impl.R;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PriceChangeFragment extends BaseMvpFragment implements PriceChangesView {

    /**
     * Bundle key used both for the creation arguments and for the saved-state lookup in onCreate.
     */
    public static final String SHAPE_ARG = "shape arg";
    public TextView changeDateView;
    public TextView changesCountView;
    public RecyclerView changesList;
    public PauseResumeListener presenter;

    /**
     * Read by every ChangeItemViewHolder at bind time and flipped by a tap on any entry.
     */
    public boolean showingPercent;
    /**
     * The outer category adapter. A tap notifies it so that the nested lists are rebuilt in the
     * new display mode.
     */
    public SimpleListAdapter<PriceChangeCategory> adapter;

    public String shape;

    /**
     * The expected way to create this fragment. onCreate reads the shape from these arguments when
     * no saved value exists, and a fragment built without arguments fails there.
     */
    public static PriceChangeFragment createWithShape(String shape) {
        PriceChangeFragment fragment = new PriceChangeFragment();

        Bundle args = new Bundle();
        args.putString(SHAPE_ARG, shape);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved shape takes precedence over the creation arguments.
        if (savedInstanceState != null && savedInstanceState.containsKey(SHAPE_ARG)) {
            shape = savedInstanceState.getString(SHAPE_ARG);
        } else {
            shape = getArguments().getString(SHAPE_ARG);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_price_change, container, false);

        changeDateView = root.findViewById(R.id.change_date);
        changesCountView = root.findViewById(R.id.changes_count);

        changesList = root.findViewById(R.id.changes);

        // Created here, after onCreate has set shape, so the presenter receives the resolved
        // shape. onPause and onResume forward to it.
        presenter = new PriceChangesPresenter(this,
                PriceServiceModule.provideLabelMapper(getContext()), shape);

        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    // The presenter's loading calls are the base fragment's loading dialog.
    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showPriceChanges(List<PriceChangeCategory> changes) {
        // Each call replaces the adapter that onItemClicked later notifies.
        adapter = new SimpleListAdapter<>(changes, this::createCategoryHolder);
        changesList.setAdapter(adapter);
    }

    @Override
    public void showChangesSummary(Date date, int changesCount) {
        changeDateView.setText(DateUtils.formatShortDate(date));

        // The count fills the format argument of the price_changes_changes string.
        changesCountView.setText(getString(R.string.price_changes_changes, changesCount));
    }

    private BaseViewHolder createCategoryHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(getLayoutInflater(), parent);
    }

    /**
     * An inner, non-static class, so it can reach the fragment's context, inflater and shared
     * display flag.
     */
    public class CategoryViewHolder extends BaseViewHolder<PriceChangeCategory> {

        public final TextView categoryText;
        public final RecyclerView priceChangesList;

        public CategoryViewHolder(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup parent) {
            super(inflater, parent, R.layout.price_changes_header_item);

            categoryText = itemView.findViewById(R.id.categoryText);
            priceChangesList = itemView.findViewById(R.id.price_changes);
            // Added once when the holder is created, not in bind, so a reused holder does not
            // stack dividers.
            priceChangesList.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        }

        @Override
        public void bind(PriceChangeCategory item) {
            // A size category of 0.5 shows as "0.5 CT".
            categoryText.setText(String.format("%s CT", item.getSizeCategory()));
            // A new inner adapter is built on every bind; this is how a display toggle reaches the
            // nested entries.
            SimpleListAdapter<PriceChange> adapter = new SimpleListAdapter<>(item.getPriceChanges(), this::createItemHolder);
            priceChangesList.setAdapter(adapter);
        }

        private BaseViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChangeItemViewHolder(getLayoutInflater(), parent);
        }

    }

    public class ChangeItemViewHolder extends BaseViewHolder<PriceChange> {

        public final TextView colorText;
        public final TextView clarityText;
        public final TextView pricePerCarat;
        public final TextView priceChangeText;

        public ChangeItemViewHolder(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
            super(inflater, parent, R.layout.price_changes_change_item);

            colorText = itemView.findViewById(R.id.colorText);
            clarityText = itemView.findViewById(R.id.clarityText);
            pricePerCarat = itemView.findViewById(R.id.pricePerCtText);
            priceChangeText = itemView.findViewById(R.id.pricePerCtChangeText);

            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            showingPercent = !showingPercent;
            // Notifies the outer adapter, not this holder's own list, so every category rebinds
            // and rebuilds its entries.
            PriceChangeFragment.this.adapter.notifyDataSetChanged();
        }

        @Override
        public void bind(PriceChange item) {
            colorText.setText(item.getColor());
            clarityText.setText(item.getClarity());
            String priceText = "$" + NumberUtils.formatWholeNumber(item.getNewPrice());
            pricePerCarat.setText(priceText);

            // A change of zero counts as an increase and gets the plus background.
            if (item.getChangeDollar() >= 0) {
                priceChangeText.setBackground(getResources().getDrawable(R.drawable.price_changes_change_plus));
            } else {
                priceChangeText.setBackground(getResources().getDrawable(R.drawable.price_changes_change_minus));
            }

            if (showingPercent) {
                // The stored change is a fraction, so 0.0523 shows as "5.2%", with the decimal
                // separator of the default locale.
                priceChangeText
                        .setText(String.format(Locale.getDefault(), "%.1f%%", item.getChangePercent() * 100));
            } else {
                priceChangeText
                        .setText(String.format("$%s",
                                NumberUtils.formatWholeNumber(item.getChangeDollar())));
            }
        }
    }
}
