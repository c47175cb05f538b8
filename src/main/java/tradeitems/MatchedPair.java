package tradeitems;

import com.zenvozo.diamonds.api.data.models.Diamond;

/** The two diamonds of a matched pair in a multi-item negotiation, shown in one row. */
public class MatchedPair implements TradeItem {
    public final Diamond first;
    public final Diamond second;

    public MatchedPair(Diamond first, Diamond second) {
        this.first = first;
        this.second = second;
    }

    public Diamond getFirst() {
        return first;
    }

    public Diamond getSecond() {
        return second;
    }
}
