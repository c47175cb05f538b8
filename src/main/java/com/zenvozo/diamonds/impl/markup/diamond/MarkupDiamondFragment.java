/*
 * Markup screen for one diamond. The diamond comes from the fragment arguments in onCreate. It is
 * summarised in the item view through DiamondFormatter and handed to a DiamondMarkupPresenter with
 * this fragment as its view. When the presenter reports the target reached, the three field values
 * are parsed and passed to the host activity as a PriceRange.
 */
package com.zenvozo.diamonds.impl.markup.diamond;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.calculator2.CalculatorPresenter;
import app.calculator2.PriceRange;
import app.diamonds.format.DiamondFormatter;

import com.zenvozo.core.utils.FormatStrings;
import com.zenvozo.core.utils.GroupedNumberParser;
import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.impl.R;
import com.zenvozo.diamonds.impl.markup.MarkupFragment;

import diamondmarkup.DiamondMarkupPresenter;
import diamondmarkup.MarkupListener;

import java.util.Objects;

public class MarkupDiamondFragment extends MarkupFragment<Diamond> {

    public Diamond diamond;
    public MarkupListener<Diamond> listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement MarkupListener; otherwise this cast throws
        // ClassCastException on attach.
        listener = (MarkupListener<Diamond>) context;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Reads the key "diamond argument", so whoever creates this fragment must store the
        // diamond under exactly that key. Without arguments, diamond stays null.
        if (getArguments() != null) {
            diamond = (Diamond) getArguments().getSerializable("diamond argument");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the activity reference on detach means onTargetReached must only run while
        // attached.
        listener = null;
    }

    @Override
    public View createItemView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.view_markup_diamond_item, viewGroup, false);
        ImageView diamondShapeImage = view.findViewById(R.id.diamondShapeImage);
        TextView titleView = view.findViewById(R.id.descriptive_title);
        TextView labReportNumberView = view.findViewById(R.id.lab_report_number);
        TextView pricePerCaratView = view.findViewById(R.id.pricePerCaratText);
        TextView rapPriceView = view.findViewById(R.id.priceRapListText);
        TextView priceTotalText = view.findViewById(R.id.priceTotalText);

        titleView.setText(DiamondFormatter.descriptiveTitle(diamond));
        pricePerCaratView.setText(DiamondFormatter.pricePerCarat(diamond));
        rapPriceView.setText(DiamondFormatter.priceRapList(diamond, getContext()));
        priceTotalText.setText(DiamondFormatter.totalPrice(diamond));
        diamondShapeImage.setImageResource(DiamondFormatter.shapeResource(diamond.getShape(), requireContext()));

        // The report number line is hidden when the lab name is null or empty; otherwise it shows
        // the formatted report number.
        if (FormatStrings.isNullOrEmpty(diamond.getLab().getLab())) {
            labReportNumberView.setVisibility(View.GONE);
        } else {
            labReportNumberView.setText(DiamondFormatter.labReportNumber(diamond));
        }
        return view;
    }

    @Override
    public CalculatorPresenter createPresenter() {
        // Passing this fragment lets the presenter call back the CalculatorView methods and
        // onTargetReached.
        return new DiamondMarkupPresenter(diamond, this);
    }

    @Override
    public void onTargetReached(Diamond target) {
        final String cash = Objects.requireNonNull(cashMarkupEdit.getText()).toString();
        final String percent = Objects.requireNonNull(percentageEdit.getText()).toString();
        final String totalPrice = Objects.requireNonNull(totalPriceEdit.getText()).toString();
        // Field text can hold comma groups (onFocusReceived strips them only while editing), so
        // the grouped-number parser is used for all three values.
        final double cashValue = GroupedNumberParser.parseGroupedDouble(cash);
        final double percentValue = GroupedNumberParser.parseGroupedDouble(percent);
        final double totalPriceValue = GroupedNumberParser.parseGroupedDouble(totalPrice);
        // PriceRange takes percent, cash and total in that order, which differs from the order the
        // strings are read above.
        listener.onRangeChosen(new PriceRange<>(target,
                percentValue,
                cashValue,
                totalPriceValue)
        );
    }
}
