/*
 * Shows and shares a matched pair of diamonds priced with a dollar markup from the model's middle
 * value. refresh adds the markup to the pair's total and asks the injected priceCalculator for a
 * derived price. It then shows a new PriceRange holding a new DiamondPair. share joins both
 * diamond ids and reports the first diamond's seller.
 */
package app.ui.presenter;

import com.zenvozo.core.utils.CollectionUtils;
import com.zenvozo.diamonds.api.data.models.DiamondPair;

import app.account.CurrentUserInformation;

import app.calculator2.PriceRange;

import logging.Logger;

import share.ShareItemDetails;
import share.ShareItemDetailsBuilder;

import io.reactivex.functions.BiFunction;

import java.util.Arrays;

public class MatchedPairSharePresenter extends BasePresenter<PriceRange<DiamondPair>> {

    /**
     * Given the pair and its marked-up total, returns a second price, which is placed in the
     * displayed DiamondPair.
     */
    public final BiFunction<DiamondPair, Double, Double> priceCalculator;

    public MatchedPairSharePresenter(View2<PriceRange<DiamondPair>> view,
                                     PriceRange<DiamondPair> pr,
                                     CurrentUserInformation settings,
                                     BiFunction<DiamondPair, Double, Double> priceCalculator) {
        super(view, pr, settings);
        this.priceCalculator = priceCalculator;
    }

    @Override
    public void refresh() {
        super.refresh();

        DiamondPair dp = model.getValue();
        Double price = dp.getTotalPrice();
        Double markupDollars = model.getMiddle();
        Double calculatedPrice = null;

        // Without a markup, the pair's total is shown as it is and the calculated price stays
        // null; the calculator is not called.
        if (markupDollars != null) {
            if (price != null) {
                price += markupDollars;
            } else {
                price = markupDollars;
            }
            // A calculator failure is logged and leaves calculatedPrice null, so the result is
            // still shown.
            try {
                calculatedPrice = priceCalculator.apply(dp, price);
            } catch (Exception e) {
                Logger.e(e);
            }
        }

        // The markup is added only to a local value, not written into the model's pair, so each
        // refresh starts again from dp.getTotalPrice().
        view.showResult(new PriceRange<>(new DiamondPair(model.getValue(), price, calculatedPrice), model.getMinimum(), markupDollars, model.getMaximum()));
    }

    @Override
    public void share(String sharedVia) {
        DiamondPair pair = model.getValue();

        // CollectionUtils.join combines the ids of diamond A and then diamond B into one string.
        String diamondIds = CollectionUtils.join(Arrays.asList(pair.getDiamondA().getDiamondID(), pair.getDiamondB().getDiamondID()));

        String sellerCompanyName = pair.getDiamondA().getSeller().getCompanyName();
        String accountId = pair.getDiamondA().getSeller().getAccountID().toString();

        Double markupPercentage = model.getMinimum();
        Double markupDollars = model.getMiddle();
        Double totalPrice = model.getMaximum();

        ShareItemDetails shareItemDetails = ShareItemDetailsBuilder.create()
                .withItemType("Matched Pair")
                .withSharedVia(sharedVia)
                .withDiamondId(diamondIds)
                .withSellerAccountId(accountId)
                .withSellerCompanyName(sellerCompanyName)
                .withMarkupPercentage(markupPercentage)
                .withMarkupDollars(markupDollars)
                .withTotalPrice(totalPrice)
                .build();

        view.shareMessage(shareItemDetails);
    }
}
