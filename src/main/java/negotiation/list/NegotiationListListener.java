package negotiation.list;

/**
 * Told after the offers list changed, so the host reloads its unread counts.
 */
public interface NegotiationListListener {
    void reloadUnreadCounts();
}
