package negotiation.list;

/**
 * Callback for retrying a failed list load.
 */
public interface NegotiationListListener {
    void onRetry2();
}
