package chat3;

/**
 * Receives a shared item's id and whether it is a diamond.
 */
public interface ItemActionCallback {
    void onItemAction(Long itemId, boolean isDiamond);
}
