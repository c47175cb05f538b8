package tradeitems;

/** One row of a multi-item negotiation's diamonds: a single diamond or a matched pair. */
public interface TradeItem {
}
