/*
 * Turns a Parcel2's price fields and attributes into display strings. The three price entry points
 * each read a regular value and its cash counterpart, pick one with selectCashOrPrice, and pass it
 * to formatPrice, formatDiscount or formatTotal, each of which prints "-" for null. describeParcel
 * builds a one-line, comma-separated summary from whichever parcel attributes are present. The
 * class has no fields and every method is static.
 */
package app.diamonds.format;

import android.content.Context;
import android.text.TextUtils;

import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.diamonds.api.R;
import com.zenvozo.diamonds.api.data.models.Parcel2;

import java.util.Locale;

public final class DiamondFormatter2 {

    /**
     * Reads getPrice() twice without a check, so it must be non-null; the same holds for the
     * discount and total variants below.
     */
    public static String formatPricePerCarat(Parcel2 diamond) {
        return formatPrice(
            selectCashOrPrice(
                diamond.getPrice().getPricePerCarat(),
                diamond.getPrice().getCashPricePerCarat()
            )
        );
    }

    public static String formatListDiscount(Context context, Parcel2 diamond) {
        return formatDiscount(
            context,
            selectCashOrPrice(
                diamond.getPrice().getListDiscount(),
                diamond.getPrice().getCashListDiscount()
            )
        );
    }

    public static String formatTotalPrice(Parcel2 diamond) {
        return formatTotal(
            selectCashOrPrice(
                diamond.getPrice().getTotalPrice(),
                diamond.getPrice().getCashTotalPrice()
            )
        );
    }

    /**
     * Appends in a fixed order (stock number, shape, weights, color, clarity, type title, stone
     * count, pieces per carat, sieve number), each later part after ", ". Null attributes are
     * skipped, but getInfo(), getType() and getSieve() are dereferenced unchecked and must be
     * non-null.
     */
    public static String describeParcel(Parcel2 parcel, boolean includeStockNumber) {
        StringBuilder descriptionBuilder = new StringBuilder();
        // The stock number is written only when the caller asks for it and it exists.
        if (parcel.getVendorStockNumber() != null && includeStockNumber) {
            descriptionBuilder.append(parcel.getVendorStockNumber()).append(", ");
        }
        if (parcel.getShape() != null) {
            descriptionBuilder.append(parcel.getShape());
        }
        // Weight text needs both the average and the total weight; the total part prints
        // getSize().
        if (parcel.getInfo().getParcelAverageWeight() != null && parcel.getInfo().getParcelTotalWeight() != null) {
            descriptionBuilder.append(", ");
            descriptionBuilder.append(String.format(Locale.getDefault(), "Avg.: %s", parcel.getInfo().getParcelAverageWeight().toString()));
            descriptionBuilder.append(String.format(Locale.getDefault(), " (Total: %s)", parcel.getSize()));
        }
        if (parcel.getColor() != null) {
            descriptionBuilder.append(", ").append(parcel.getColor());
        }
        if (parcel.getClarity() != null) {
            descriptionBuilder.append(", ").append(parcel.getClarity());
        }
        if (parcel.getType().getParcelTypeTitle() != null) {
            descriptionBuilder.append(", ").append(parcel.getType().getParcelTypeTitle());
        }
        if (parcel.getInfo().getParcelStoneCount() != null) {
            descriptionBuilder.append(", ").append(parcel.getInfo().getParcelStoneCount());
        }
        if (parcel.getInfo().getPiecePerCarat() != null) {
            descriptionBuilder.append(", ").append(NumberUtils.formatUpToTwoDecimals(parcel.getInfo().getPiecePerCarat()));
        }
        if (parcel.getSieve().getSieveNo() != null) {
            descriptionBuilder.append(", ").append(parcel.getSieve().getSieveNo());
        }
        return descriptionBuilder.toString();
    }

    /**
     * Null and empty strings both become "-".
     */
    public static String orDash(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }

    public static String formatPrice(Double price) {
        if (price == null) {
            return "-";
        }
        return String.format("$%s", NumberUtils.formatWholeNumber(price));
    }

    public static String formatDiscount(Context context, Double discountAsFraction) {
        if (discountAsFraction == null) {
            return "-";
        }
        // Exactly zero, including -0.0, shows the localized list label instead of "0%". Otherwise
        // -0.25 is scaled to -25.0 before formatting and then gets a trailing percent sign.
        if (discountAsFraction == 0) {
            return context.getString(R.string.list);
        }
        return String.format("%s%%", NumberUtils.formatUpToTwoDecimals(discountAsFraction * 100.0));
    }

    public static String formatTotal(Double total) {
        if (total == null) {
            return "-";
        }
        return String.format("$%s", NumberUtils.formatWholeNumber(total));
    }

    /**
     * The smaller of the two amounts wins via NumberUtils.minOf, which also decides how a null
     * argument is handled.
     */
    public static Double selectCashOrPrice(Double price, Double cash) {
        return NumberUtils.minOf(price, cash);
    }
}
