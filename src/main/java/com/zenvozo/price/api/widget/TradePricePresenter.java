/*
 * Keeps three linked price fields in step. An edit to the per-carat price, total price or discount
 * is parsed and run through the current PriceConverter, and the results are formatted and written
 * to the other fields on the DiamondSearchControls view, then validated. A converter is built from
 * a diamond on an io thread and delivered on the main thread, or created directly as a
 * SizeRateConverter in initialize; until one exists, each edit handler returns early. Flags such
 * as fancyColored, discountDisabled and the limit settings are shared state read by the formatting
 * and validation steps, and priceValid records the latest outcome.
 */
package com.zenvozo.price.api.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenvozo.core.utils.GroupedNumberParser;
import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.diamonds.api.data.models.Diamond;

import app.price.convert.PriceConverter;
import app.price.convert.PriceConverterFactory;
import app.price.convert.SizeRateConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import logging.Logger;

import app.diamonds.pricing.DiamondSearchControls;

public class TradePricePresenter implements TradePriceContract {

    public final DiamondSearchControls view;
    /**
     * Holds the pending converter subscriptions. prepareDiamond and initialize clear it, which
     * disposes an earlier request so its converter is never installed after a newer load.
     */
    public final CompositeDisposable disposables;
    /**
     * Null until a converter arrives or initialize runs; every edit handler checks it first.
     */
    public PriceConverter calculator;
    /**
     * The latest validation outcome. initCalculator sets it to true before any check has run, and
     * validatePrice overwrites it.
     */
    public boolean priceValid = false;
    /**
     * When true, updateDiscount writes nothing and validatePrice skips the ceiling rule.
     */
    public boolean discountDisabled;
    public boolean fancyColored;
    public boolean negativeBlocked = false;
    public boolean ceilingEnabled = false;
    public Double ceilingPrice;
    public boolean floorEnabled = false;
    public Double floorPrice;

    public TradePricePresenter(DiamondSearchControls view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    public final String formatDollars(Double value) {
        // A missing value shows as "0" and is not passed to the formatter.
        if (value == null) {
            return "0";
        }
        return String.format("%s", NumberUtils.formatWholeNumber(value));
    }

    public final String formatPercentValue(Double value) {
        return String.format("%s", NumberUtils.formatUpToTwoDecimals(value));
    }

    public final String formatPricePerCarat(String edit) {
        double converted = GroupedNumberParser.parseGroupedDouble(edit);
        return formatPrice(converted);
    }

    public final String formatPercentInput(String edit) {
        double discount = GroupedNumberParser.parseGroupedDouble(edit);
        return formatPercentValue(discount);
    }

    public final String formatPrice(Double value) {
        return formatDollars(value);
    }

    /**
     * Installs the converter, writes the formatted edit through setDiscountText, then replays the
     * edit through onPricePerCaratEdited so the other fields and validation follow.
     */
    private void applyCalculator(String edit, PriceConverter calculator) throws Exception {
        initCalculator(calculator);
        String converted = formatPricePerCarat(edit);
        view.setDiscountText(converted);
        onPricePerCaratEdited(edit);
    }

    /**
     * Shared first step of both diamond loads. It records the colour flag, fills the fields from
     * the diamond's stored values, and disposes pending converter requests before the caller
     * subscribes a new one.
     */
    public final void prepareDiamond(@NonNull Diamond diamond) {
        fancyColored = diamond.isFancyColored();
        view.setLoading(!fancyColored);
        fillFromDiamond(diamond);
        disposables.clear();
        view.showRange();
    }

    public final void fillFromDiamond(@NonNull Diamond diamond) {
        Double pricePerCarat = diamond.getPricePerCarat();
        if (pricePerCarat != null) {
            String value = formatPrice(pricePerCarat);
            view.setPriceHint(value);
        }
        Double listDiscount = diamond.getListDiscount();
        if (listDiscount != null) {
            // The stored discount is a fraction, so 0.25 becomes 25 before formatting.
            Double discount = listDiscount * 100;
            String value = formatPercentValue(discount);
            view.showMessage(value, discountDisabled);
        }
        Double totalPrice = diamond.getTotalPrice();
        if (totalPrice != null) {
            String value = formatPrice(totalPrice);
            view.setDiscountText(value);
        }
    }

    @Override
    public void onPricePerCaratEdited(String edit) {
        // Edits made before a converter exists are ignored, and no validation runs.
        if (calculator == null) {
            return;
        }

        double value = GroupedNumberParser.parseGroupedDouble(edit);

        // Both values come from the same parsed input, and only the price is rounded to two
        // places. Validation below uses the raw parsed value, not the rounded price.
        Double price = NumberUtils.roundToPlaces(calculator.toNormalizedPrice(value), 2);
        Double discount = calculator.toDiscountPercent(value);

        String formatPrice = formatPrice(price);
        view.setPriceHint(formatPrice);

        updateDiscount(discount);

        validatePrice(value);
    }

    /**
     * Also the success callback in loadDiamond, so there it runs on the main thread once the
     * converter is ready.
     */
    public final void initCalculator(PriceConverter calculator) {
        this.calculator = calculator;
        view.showLoadingState();
        priceValid = true;
    }

    public final void updateDiscount(Double discount) {
        // A null discount from the converter leaves the discount field as it was.
        if (fancyColored || discount == null) {
            return;
        }

        String formatted = formatPercentValue(discount);
        view.showMessage(formatted, discountDisabled);
    }

    // Checks the price against the negative, ceiling and floor rules and updates the view.
    public final void validatePrice(Double price) {
        view.clearFields();

        boolean valid1 = true;
        if (negativeBlocked && price.compareTo(0d) < 0) {
            valid1 = false;
        }

        boolean valid2 = true;
        // The ceiling skips fancy stones and is off when unset or zero. With a ceiling of 5000, a
        // price of 5000 passes and 5000.01 fails.
        if (ceilingEnabled && !fancyColored &&
                ceilingPrice != null && ceilingPrice != 0 &&
                price.compareTo(ceilingPrice) > 0) {
            valid2 = false;
        }

        boolean valid3 = true;
        // Reaching the floor fails: with a floor of 100, a price of 100 fails and 100.01 passes. A
        // null or zero floor turns the rule off.
        if (floorEnabled && floorPrice != null && floorPrice != 0 &&
                price.compareTo(floorPrice) <= 0) {
            valid3 = false;
        }

        // This local shadows the field, so the field is assigned explicitly in both branches.
        boolean priceValid = valid1 && valid2 && valid3;
        if (priceValid) {
            view.showFancy();
            this.priceValid = true;
        } else {
            // clearError runs first, then one view call for each failed rule, so several can fire
            // together. With negatives blocked and a floor of 100, a price of -5 triggers both
            // showValidHint and showInvalid.
            view.clearError();
            if (!valid2) {
                view.hideError();
            }
            if (!valid3) {
                view.showValidHint();
            }
            if (!valid1) {
                view.showInvalid();
            }
            this.priceValid = false;
        }
    }

    @Override
    public void onTotalPriceEdited(String edit) {
        if (calculator == null) {
            return;
        }
        double tempTotal = GroupedNumberParser.parseGroupedDouble(edit);
        // The parsed total is rounded before conversion. The converted value is then passed
        // through formatWholeNumber and parsed back, so the discount and validation use the same
        // number that formatPrice displays.
        tempTotal = NumberUtils.roundToPlaces(tempTotal, 2);
        Double pricePerCarat = calculator.toTotalPrice(tempTotal);
        Double total = NumberUtils.parseDouble(NumberUtils.formatWholeNumber(pricePerCarat));

        Double discount = calculator.toDiscountPercent(total);

        String formatted = formatPrice(total);
        view.setDiscountText(formatted);

        updateDiscount(discount);

        validatePrice(total);
    }

    @Override
    public void showPricePerCarat(String edit) {

        String value = formatPricePerCarat(edit);
        view.setPriceHint(value);
    }

    @Override
    public void loadDiamond(Context context, Diamond diamond) {
        prepareDiamond(diamond);

        // The converter is built on an io thread and handled on the main thread. A failure is only
        // logged, and calculator keeps its previous value.
        Disposable d = PriceConverterFactory.createConverter(context, diamond)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::initCalculator, Logger::e);
        disposables.add(d);
        discountDisabled = diamond.isDiscountDisabled();
        view.setLoading(!discountDisabled);
    }

    @Override
    public void onDiscountEdited(String edit) {
        if (calculator == null) {
            return;
        }

        double value = GroupedNumberParser.parseGroupedDouble(edit);

        // Here the discount is the input. The per-carat price comes from the converter and is
        // rounded, and the total is derived from that rounded price; the total is what gets
        // validated.
        Double price = NumberUtils.roundToPlaces(calculator.fromDiscountPercent(value), 2);
        Double totalPrice = calculator.toTotalPrice(price);

        String totalVal = formatPrice(totalPrice);
        view.setDiscountText(totalVal);
        String pricePerCarat = formatPrice(price);
        view.setPriceHint(pricePerCarat);

        validatePrice(totalPrice);
    }

    @Override
    public void initialize(Context context, TradePriceView.PriceInput input) {
        // Fixed-input path: fancyColored is forced on, so discount updates and the ceiling rule
        // are skipped, and the converter is built at once from input.minValue.
        fancyColored = true;
        view.setLoading(false);
        disposables.clear();
        view.showRange();
        calculator = new SizeRateConverter(input.minValue);
        view.showLoadingState();
        priceValid = true;
        // Holds input.maxValue as text. It fills the setDiscountText field and drives
        // onPricePerCaratEdited.
        String minVal = String.valueOf(input.maxValue);
        String converted = formatPricePerCarat(minVal);
        view.setDiscountText(converted);
        onPricePerCaratEdited(minVal);

        // Because fancyColored makes updateDiscount return early, this is the only discount value
        // written here.
        view.showMessage(formatPrice(0d), discountDisabled);
    }

    @Override
    public void setPriceCeiling(boolean show, Double price) {
        ceilingEnabled = show;
        // The ceiling is passed through formatWholeNumber and parsed back, the same way
        // onTotalPriceEdited normalizes a total.
        ceilingPrice = NumberUtils.parseDouble(NumberUtils.formatWholeNumber(price));
    }

    @Override
    public void setBlockNegative(boolean block) {
        negativeBlocked = block;
    }

    @Override
    public void loadDiamondAndApply(Context context, Diamond diamond, String edit) {
        prepareDiamond(diamond);

        Disposable d = PriceConverterFactory.createConverter(context, diamond)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(calculator -> applyCalculator(edit, calculator), Logger::e);
        disposables.add(d);
    }

    @Override
    public void resetValidation() {
        view.clearFields();
    }

    @Override
    public void setDiscountText(String discount) {
        String converted = formatPercentInput(discount);
        view.showMessage(converted, discountDisabled);
    }

    @Override
    public boolean isPriceValid() {
        // Reflects the last validatePrice run or converter installation, not the current field
        // text.
        return priceValid;
    }

    @Override
    public void setTotalPriceText(String totalPrice) {

        String converted = formatPricePerCarat(totalPrice);
        view.setDiscountText(converted);
    }
}
