/*
 * Presents a parcel's price adjusted by a markup. refresh adds the range's middle value to the
 * parcel's original total, derives the per carat price from the parcel size and rescales the list
 * discount. It writes all three back onto the parcel before showing the model. share sends the
 * range's minimum, middle and maximum as markup percentage, markup dollars and total price.
 */
package app.pricing2;

import app.calculator2.PriceRange;

import app.ui.presenter.BasePresenter;
import presenter.PresenterView;

import com.zenvozo.diamonds.api.data.models.Parcel;

import app.account.CurrentUserInformation;

import share.ShareItemDetails;
import share.ShareItemDetailsBuilder;

public class DiamondPriceTask extends BasePresenter<PriceRange<Parcel>> {

    // Price values of the parcel as they were before refresh first wrote onto them.
    private Object basePrice;
    private Double baseTotalPrice;
    private Double basePricePerCarat;
    private Double baseListDiscount;

    public DiamondPriceTask(PresenterView<PriceRange<Parcel>> view, PriceRange<Parcel> model, CurrentUserInformation cashSettings) {
        super(view, model, cashSettings);
    }

    @Override
    public void refresh() {
        super.refresh();
        Double totalValue = model.getMiddle();
        Parcel parcel = model.getValue();
        // Compared by reference: a new price object in the model recaptures the base values, while
        // the same object, already overwritten below, keeps the first ones.
        if (parcel.getPrice() != basePrice) {
            basePrice = parcel.getPrice();
            baseTotalPrice = parcel.getPrice().getTotalPrice();
            basePricePerCarat = parcel.getPrice().getPricePerCarat();
            baseListDiscount = parcel.getPrice().getListDiscount();
        }

        // When a base value is null, the cash variant of the same value is used instead.
        Double totalPriceDefault = baseTotalPrice == null ? parcel.getPrice().getCashTotalPrice() : baseTotalPrice;
        Double pricePerCaratDefault = basePricePerCarat == null ? parcel.getPrice().getCashPricePerCarat() : basePricePerCarat;
        Double discountPercentageDefault = baseListDiscount == null ? parcel.getPrice().getCashListDiscount() : baseListDiscount;

        // Example: base total 1000, middle 100 and size 2 give a total of 1100 and 550 per carat.
        // With no middle value the defaults stay; with no size only the total changes.
        if (totalValue != null) {
            if (totalPriceDefault != null) {
                totalValue += totalPriceDefault;
            }
            if (model.getValue().getSize() != null)
                pricePerCaratDefault = totalValue / model.getValue().getSize();
            totalPriceDefault = totalValue;
        }

        // The discount is rescaled against the parcel's own per carat price, as it was before
        // refresh first overwrote it.
        if (discountPercentageDefault != null) {
            discountPercentageDefault = computeDiscount(discountPercentageDefault,
                    basePricePerCarat,
                    pricePerCaratDefault);
        }

        // These setters change the parcel inside the model; later refreshes start again from the
        // stored original values.
        parcel.getPrice().setPricePerCarat(pricePerCaratDefault);
        parcel.getPrice().setListDiscount(discountPercentageDefault);
        parcel.getPrice().setTotalPrice(totalPriceDefault);
        view.showResult(model);
    }

    @Override
    public void share(String sharedVia) {
        Parcel value = model.getValue();
        // Nothing is shared when either id is missing.
        if (value.getDiamondID() == null || value.getSeller().getAccountID() == null) return;

        String diamondId = value.getDiamondID().toString();
        String sellerCompanyName = value.getSeller().getCompanyName();
        String sellerAccountId = value.getSeller().getAccountID().toString();
        Double markupPercentage = model.getMinimum();
        Double markupDollars = model.getMiddle();
        Double totalPrice = model.getMaximum();
        ShareItemDetails shareItemDetails = ShareItemDetailsBuilder.create()
                .withItemType("Parcel")
                .withSharedVia(sharedVia)
                .withDiamondId(diamondId)
                .withSellerAccountId(sellerAccountId)
                .withSellerCompanyName(sellerCompanyName)
                .withMarkupPercentage(markupPercentage)
                .withMarkupDollars(markupDollars)
                .withTotalPrice(totalPrice)
                .build();

        view.shareMessage(shareItemDetails);
    }

    // Rescales the discount to the adjusted price per carat
    public final Double computeDiscount(Double discountPercent, Double listPrice,
                                        Double pricePerCarat) {
        // The result is the new per carat price times (1 + discount) divided by the base price,
        // minus 1: a discount of -0.2 with base 500 and new 550 gives 0.88 - 1 = -0.12. A zero or
        // null new price, or a null base or discount, returns the discount unchanged.
        if (pricePerCarat != null && !pricePerCarat.equals(0d)) {
            if (listPrice != null && discountPercent != null) {
                Double priceRatio = pricePerCarat * (discountPercent + 1d) / listPrice;
                return -(1d - priceRatio);
            }
        }
        return discountPercent;
    }

}
