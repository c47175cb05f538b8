package app.diamonds.pricing;

import android.content.Context;
import android.text.TextUtils;

import com.zenvozo.core.utils.GroupedNumberParser;
import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.diamonds.api.data.models.Diamond;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import app.price.convert.PriceConverter;
import app.price.convert.PriceConverterFactory;
import logging.Logger;

/**
 * Common logic to calculate diamond price fields.
 * <p>
 * You should provide implementation of {@link DiamondPriceControls} to control application
 * user interface in response to user actions.
 */
public class DiamondPricePresenter implements DiamondPriceView {

    /**
     * Carats below this value count as below minimum for bounds and hints; the check is strict, so
     * 0.29 itself is in range.
     */
    public static final Double MIN_CARAT = 0.29;
    /**
     * Upper carat bound is exclusive: 10.0 and above fall outside the range, which leaves the
     * price bounds unlimited.
     */
    public static final Double MAX_CARAT = 10.0;

    public boolean fancy;
    public Double carat;
    public boolean fancyColored;
    /*
     * Cached max price.
     */
    public Double maxPrice;
    /*
     * Cached min price.
     */
    public Double minPrice;
    /*
     * Service to calculate prices.
     */
    public PriceConverter calculator;

    /**
     * Starts true, so isValid() reports valid until some input handler calls markInvalid().
     */
    public        boolean valid = true;
    public final CompositeDisposable     disposables;
    public final DiamondPriceControls    view;

    public DiamondPricePresenter(final DiamondPriceControls view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Bind diamond to user interface.
     *
     * @param context  context of usage.
     * @param diamond  non-null diamond to bind.
     */
    @Override
    public void bindDiamond(final Context context, final Diamond diamond) {
        carat = diamond.getSize();
        /* @formatter:off */
        fancyColored = diamond.isFancyColored();
        // Either the diamond's own fancy flag or a color letter from O to Z makes it fancy; fancy
        // stones show no discount text.
        fancy = diamond.isFancyColored() || isFancyColor(diamond);
        view.setFancyVisible(!fancy);
        showPriceInfo(diamond.getPrice().getTotalPrice(), diamond.getPrice().getPricePerCarat(), diamond.getPrice().getListDiscount());
        view.setLoading(true);
        /* @formatter:on */
        disposables.clear();
        disposables.add(PriceConverterFactory.createConverter(context, diamond)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(converter -> this.onDataLoaded(converter), error -> this.onDataError(error)));
    }

    /*
     * Store the loaded converter and recalculate the price bounds.
     */
    private void onDataLoaded(PriceConverter converter) throws Exception {
        // Until this runs, calculator is null and every input handler that uses it would throw a
        // NullPointerException.
        calculator = converter;
        view.showLoading();
        view.setLoading(false);
        // Bounds rely on both carat from bindDiamond and the calculator, so they can only be
        // computed here.
        updateBounds();
    }

    /*
     * Check is it fancy dimond.
     */
    public final boolean isFancyColor(Diamond diamond) {
        // A null diamond or null color counts as not fancy.
        final String col = diamond != null ? diamond.getColor() : null;
        if (col != null) {
            switch (col) {
                case "O":
                case "P":
                case "Q":
                case "R":
                case "S":
                case "T":
                case "U":
                case "V":
                case "W":
                case "X":
                case "Y":
                case "Z":
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /*
     * Hide the price hint and log the loading error.
     */
    private void onDataError(Throwable error) throws Exception {
        view.hidePriceHint();
        Logger.e(error);
    }

    /**
     * Handles carat input.
     * Mostly update prices for specified carat and domain.
     *
     * @param s an input with carats
     */
    @Override
    public void onCaratInput(String s) {
        /* @formatter:off */
        if (isEmptyInput(s)) {
            view.setCaratText("");
            view.setDiscountText("");
            return;
        }
        final Double carat = GroupedNumberParser.parseGroupedDouble(s);
        // The parsed value feeds both the discount and the normalized price, and the price goes
        // into the carat field.
        final Double discountDouble = calculator.toDiscountPercent(carat);
        final Double priceDouble = calculator.toNormalizedPrice(carat);
        showDiscount(discountDouble);
        view.setCaratText(formatPrice(priceDouble));
        /* @formatter:on */
    }

    /**
     * Handles discountD input.
     * Mostly update carat and price for specified discount percentage and domain.
     *
     * @param s an input with discount percentage
     */
    @Override
    public void onDiscountInput(String s) {
        if(isEmptyInput(s)) {
            view.setCaratText("");
            view.setPriceText("");
            // Clearing, showing the range hint and then the no-value hint must run in this order,
            // since clearFields hides the carat error that showRange would also hide.
            clearFields();
            showRange();
            view.showNoValueHint();
            markInvalid();
            return;
        }
        final Double discountD = GroupedNumberParser.parseGroupedDouble(s);
        final Double priceDouble = calculator.fromDiscountPercent(discountD);
        final Double price = calculator.toTotalPrice(priceDouble);
        view.setCaratText(formatPrice(priceDouble));
        view.setPriceText(formatPrice(price));
        // Validation runs on the text of the computed value, so it is never blank and only the
        // range and below-20 checks apply here.
        if(validateInput(String.valueOf(priceDouble), priceDouble)) {
            valid = true;
        }
    }

    /**
     * Handles 'price each' input.
     * Mostly update carat for specified price each and domain.
     *
     * @param s an input with price each
     */
    @Override
    public void onPriceInput(String s) {
        if (isEmptyInput(s)) {
            view.setPriceText("");
            view.setDiscountText("");
            clearFields();
            markInvalid();
            return;
        }
        Double priceDouble = GroupedNumberParser.parseGroupedDouble(s);
        onInput(s, priceDouble);
    }

    /**
     * Handles 'price per carat' input.
     * Mostly update carat for specified price per carat and domain.
     *
     * @param s an input with price per carat
     */
    @Override
    public void onPricePerCaratInput(String s) {
        // Price per carat uses the same path as price each, so both inputs are validated against
        // the same bounds.
        onPriceInput(s);
    }

    /*
     * Mark diamond as invalid.
     */
    public final void markInvalid() {
        valid = false;
    }

    /*
     * Update bounds cache.
     */
    public final void updateBounds() {
        // Bounds rely on a non-null carat, since unboxing a null Double here throws. Example: with
        // carat 0.25 the range is the prices at +100% and -90% discount.
        if(isBelowMin(carat)) {
            maxPrice = calculator.fromDiscountPercent(100.0);
            minPrice = calculator.fromDiscountPercent(-90.0);
        } else if(isInRange(carat)) {
            maxPrice = calculator.fromDiscountPercent(300.0);
            minPrice = calculator.fromDiscountPercent(-90.0);
        } else {
            maxPrice = Double.MAX_VALUE;
            // Double.MIN_VALUE is the smallest positive double, not a negative number, so any
            // value above zero passes the lower check.
            minPrice = Double.MIN_VALUE;
        }
    }

    /*
     * Show discount percent to view.
     */
    public final void showDiscount(Double discountDouble) {
        // Fancy stones never show a discount, and a null discount leaves the text field unchanged.
        if(!fancy && discountDouble != null)
            view.setDiscountText(formatPrice(discountDouble));
    }

    /*
     * Hide hints from view.
     */
    public final void clearFields() {
        view.hideCaratError();
        view.clearPriceHint();
    }

    /*
     * Check is carat in range.
     */
    public final boolean isInRange(final Double carat) {
        return carat >= MIN_CARAT
                && carat < MAX_CARAT;
    }

    /*
     * Check is carat below minimal.
     */
    public final boolean isBelowMin(Double carat) {
        return carat < MIN_CARAT;
    }

    /*
     * Check is input empty.
     */
    public final boolean isEmptyInput(final String s) {
        // A lone "-" or "-." counts as empty, so a partly typed negative number is not handed to
        // the parser.
        return s == null
                || s.equals("-")
                || s.equals("-.")
                || s.equals("");
    }

    /*
     * Check is input empty while diamond is not fancy.
     */
    public final boolean isBlankNonFancy(String s) {
        return TextUtils.isEmpty(s) && !fancy;
    }

    /*
     * Check is value below 20 with non-empty input.
     */
    public final boolean isSmallCaratWithText(Double priceDouble, String s) {
        // 20 is compared with the value itself, not with a carat.
        return priceDouble < 20 && !TextUtils.isEmpty(s);
    }

    /*
     * Format given price to view format.
     */
    public final String formatPrice(Double price) {
        // A null price gives an empty string, so a field is cleared rather than showing "null".
        return price != null ? String.format("%s", NumberUtils.formatUpToTwoDecimals(price)) : "";
    }

    /*
     * Check does carat above min or below max and call corresponding methods.
     */
    public final boolean validateInput(String s, Double priceDouble) {
        // Callers must set both bounds first: unboxing a null maxPrice or minPrice throws here.
        if(priceDouble > maxPrice || minPrice > priceDouble) {
            showRange();
            markInvalid();
            return false;
        }
        view.hideCaratError();
        if(isBlankNonFancy(s)) {
            view.clearPriceHint();
            markInvalid();
            return false;
        }
        // The small-carat hint is shown first and is then replaced by the no-value hint when the
        // value is below 20.
        view.showSmallCaratHint();
        if(isSmallCaratWithText(priceDouble, s)) {
            view.showNoValueHint();
            markInvalid();
            return false;
        }
        view.showValidHint();
        return true;
    }

    /*
     * Show price information.
     */
    public final void showPriceInfo(Double totalPrice, Double pricePerCarat, Double discount) {
        /* @formatter:off */
        view.setPriceText(formatPrice(totalPrice));
        view.setCaratText(formatPrice(pricePerCarat));
        if (discount != null) {
            // The stored discount is a fraction; for example, -0.25 is shown as -25.
            showDiscount(discount * 100);
        }
        /* @formatter:on */
    }

    /*
     * Show carat range.
     */
    public final void showRange() {
        view.hideCaratError();
        // With no carat bound, the carat error stays hidden and no range hint is shown.
        if(carat == null)
            return;
        if(isBelowMin(carat)) {
            view.showLowPriceHint();
        } else if(isInRange(carat)) {
            view.showRangeHint();
        }
    }

    /*
     * Handle entering value, if diamond is fancy.
     */
    public final void handleFancy(String s, Double priceDouble) {
        // For fancy stones only the below-20 check applies, since isBlankNonFancy is always false
        // once fancy is true.
        if(isSmallCaratWithText(priceDouble, s)) {
            view.showNoValueHint();
            markInvalid();
            return;
        }

        view.showValidHint();
        valid = true;
        if(isBlankNonFancy(s)) {
            view.clearPriceHint();
            markInvalid();
            return;
        }

        view.showSmallCaratHint();
        valid = true;
    }

    /*
     * Update field on input change.
     */
    public final void onInput(String s, Double priceDouble) {

        view.hideCaratError();

        if(!fancy) {
            // Bounds stay null until the converter loads, so range checks are skipped before then.
            if(maxPrice != null && minPrice != null) {
                if(validateInput(s, priceDouble)) {
                    valid = true;
                }
            }
        } else {
            handleFancy(s, priceDouble);
        }

        // The fields update even when validation fails, so the user still sees the converted
        // price.
        final Double totalPrice = calculator.toTotalPrice(priceDouble);
        final Double discountD = calculator.toDiscountPercent(totalPrice);
        view.setPriceText(formatPrice(totalPrice));
        showDiscount(discountD);
    }

    /**
     * Check if provided input values valid.
     *
     * @return <code>true</code> if all input values are valid
     */
    @Override
    public boolean isValid() {
        return valid;
    }
}
