package chat3;

/**
 * Receives a single Long id, such as a seller's company id.
 */
public interface ItemIdCallback {
    void onItemId(Long itemId);
}
