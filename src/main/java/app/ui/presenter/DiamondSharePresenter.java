/*
 * Shows and shares one diamond priced with a dollar markup taken from the model's middle value.
 * The first time a diamond object is seen, refresh captures its base prices. From these it derives
 * the marked-up total, price per carat and list discount, writes them into the diamond and shows
 * the same model. share sends the diamond, its seller and the model's minimum, middle and maximum
 * as ShareItemDetails.
 */
package app.ui.presenter;

import com.zenvozo.diamonds.api.data.models.Diamond;

import app.account.CurrentUserInformation;

import app.calculator2.PriceRange;

import share.ShareItemDetails;
import share.ShareItemDetailsBuilder;

public class DiamondSharePresenter extends BasePresenter<PriceRange<Diamond>> {

    /**
     * refresh compares this by reference, so a different Diamond object, even one with equal
     * values, re-captures the base prices below.
     */
    private Diamond baseDiamond;
    private Double baseTotalPrice;
    private Double basePpc;
    private Double baseDiscount;
    private Double baseListPpc;

    public DiamondSharePresenter(View2<PriceRange<Diamond>> view, PriceRange<Diamond> pr, CurrentUserInformation settings) {
        super(view, pr, settings);
    }

    @Override
    public void refresh() {
        super.refresh();

        Double markupDollars = model.getMiddle();
        Diamond diamond = model.getValue();
        if (diamond != baseDiamond) {
            baseDiamond = diamond;
            // Each base value falls back to its cash counterpart when the regular one is null,
            // while baseListPpc always takes the regular price per carat.
            baseTotalPrice = diamond.getPrice().getTotalPrice() == null ? diamond.getPrice().getCashTotalPrice() : diamond.getPrice().getTotalPrice();
            basePpc = diamond.getPrice().getPricePerCarat() == null ? diamond.getPrice().getCashPricePerCarat() : diamond.getPrice().getPricePerCarat();
            baseDiscount = diamond.getPrice().getListDiscount() == null ? diamond.getPrice().getCashListDiscount() : diamond.getPrice().getListDiscount();
            baseListPpc = diamond.getPrice().getPricePerCarat();
        }
        Double totalPrice = baseTotalPrice;
        Double ppc = basePpc;
        Double discount = baseDiscount;

        if (markupDollars != null) {
            if (totalPrice != null) {
                totalPrice += markupDollars;
            } else {
                totalPrice = markupDollars;
            }

            // Example: base total 10000 plus a markup of 500 on a diamond of size 2.0 gives a
            // total of 10500 and a ppc of 5250.
            ppc = totalPrice / model.getValue().getSize();
        }

        discount = discount == null ? null
                : calcDiscount(discount, baseListPpc, ppc);

        // These setters change the diamond inside the model itself, so figures are always worked
        // out from the prices first seen for this diamond.
        diamond.getPrice().setPricePerCarat(ppc);
        diamond.getPrice().setListDiscount(discount);
        diamond.getPrice().setTotalPrice(totalPrice);

        view.showResult(model);
    }

    @Override
    public void share(String sharedVia) {
        Diamond dm = model.getValue();
        String diamondId = dm.getDiamondID().toString();
        String sellerCompanyName = dm.getSeller().getCompanyName();
        String accountId = dm.getSeller().getAccountID().toString();
        Double markupPercentage = model.getMinimum();
        Double markupDollars = model.getMiddle();
        Double totalPrice = model.getMaximum();

        ShareItemDetails shareItemDetails = ShareItemDetailsBuilder.builder()
                .type("Diamond")
                .sharedVia(sharedVia)
                .itemId(diamondId)
                .accountId(accountId)
                .sellerCompanyName(sellerCompanyName)
                .markupPercentage(markupPercentage)
                .markupDollars(markupDollars)
                .totalPrice(totalPrice)
                .build();

        view.shareMessage(shareItemDetails);
    }

    // Rescales the list discount from the original price per carat to the new one
    public final Double calcDiscount(Double discount, Double originalPpc, Double ppc) {
        // Taking the list price as originalPpc/(1 + discount), the result is ppc divided by that
        // list price, minus 1. Example: discount -0.30, originalPpc 5000 and ppc 5250 give -(1 -
        // 5250 × 0.70 / 5000) = -0.265. A null or zero ppc, or a null originalPpc, returns the
        // discount unchanged.
        return ppc != null && !ppc.equals(Double.valueOf(0.0)) && originalPpc != null && discount != null
                ? Double.valueOf(-(1.0 - ppc.doubleValue() * (discount.doubleValue() + 1.0) / originalPpc.doubleValue()))
                : discount;
    }

}
