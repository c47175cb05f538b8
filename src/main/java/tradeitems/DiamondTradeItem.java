package tradeitems;

import com.zenvozo.diamonds.api.data.models.Diamond;

/** A single diamond of a multi-item negotiation. */
public class DiamondTradeItem implements TradeItem {
    public final Diamond diamond;

    public DiamondTradeItem(Diamond diamond) {
        this.diamond = diamond;
    }

    public Diamond getDiamond() {
        return diamond;
    }
}
