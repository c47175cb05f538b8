package pricing;

import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.diamonds.api.data.models.DiamondPair;

import app.calculator2.CalculatorView;
import app.calculator2.BaseCalculatorPresenter;

/**
 * Supplies the pair's total price as the calculator base value.
 */
public class TotalPriceItem extends BaseCalculatorPresenter<DiamondPair> {

    /**
     * @param value    item whose total price is shown
     * @param viewType view that shows the calculated value
     */
    public TotalPriceItem(DiamondPair value, CalculatorView<DiamondPair> viewType) {
        super(value, viewType);
    }

    @Override
    public Double computeBaseValue() {
        // Rounds to 2 places, e.g. 1234.567 gives 1234.57; a missing total clears focus and yields
        // 0.
        if (value.getTotalPrice() != null) {
            return NumberUtils.roundToPlaces(value.getTotalPrice(), 2);
        } else {
            view.clearFocus2();
            return 0d;
        }
    }
}
