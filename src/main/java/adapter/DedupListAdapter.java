/*
 * Keeps a list that can show a footer, where each item has a string key and a map records the list
 * position for each key. addItem replaces an existing row in place or appends a new one. putItem
 * moves or updates an item at the front. Removals rebuild the map from the list. The map and the
 * list must change together, so inserting at an arbitrary position is refused.
 */
package adapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DedupListAdapter<T> extends FooterListAdapter<T> {

  public interface KeyProvider<T> {
    String keyOf(T item);
  }

  public interface ItemEquality<T> {
    boolean isSame(T a, T b);
  }

  public final KeyProvider<T> keyer;
  public final ItemEquality<T> equalityChecker;
  /**
   * Maps each key to the index of its row in items. rebuildIndex rewrites these entries from the
   * list's current order.
   */
  public final Map<String, Integer> indexByKey;

  public DedupListAdapter(List<T> items,
                          ViewHolderFactory<BaseViewHolder<T>> factory,
                          KeyProvider<T> keyProvider,
                          ItemEquality<T> equality,
                          boolean hasFooter) {
    this(items, factory, keyProvider, equality);
    this.hasFooter = hasFooter;
  }

  public DedupListAdapter(List<T> items,
                          ViewHolderFactory<BaseViewHolder<T>> factory,
                          KeyProvider<T> keyProvider,
                          ItemEquality<T> equality) {
    // The parent gets a fresh empty list, and the given items go through addItems so each is
    // keyed. For example, items A, B, A2, where A2 shares A's key, give two rows: A2 at index 0
    // and B at index 1.
    super(new ArrayList<>(), factory);
    this.keyer = keyProvider;
    this.equalityChecker = equality;
    this.indexByKey = new LinkedHashMap<>();
    addItems(items);
  }

  @Override
  public void setItems(Collection<T> items) {
    // Clears the map before the parent clears the list and re-adds through the overridden
    // addItems, so the new items are keyed from scratch.
    indexByKey.clear();
    super.setItems(items);
  }

  /**
   * This method is unsupported as it doesn't help with insertion in the lookup table.
   * NOTE : Data in this list can only be added from front or back and not middle.
   *
   * @param position position to insert
   * @param item     item to insert
   */
  @Override
  public void insertItem(int position, T item) {
    throw new UnsupportedOperationException("Cannot insert at specific position in the lookup table");
  }

  @Override
  public void addItem(T item) {
    // Replacing keeps position.
    String key = keyer.keyOf(item);
    if (indexByKey.containsKey(key)) {
      int idx = indexByKey.get(key);
      items.set(idx, item); // replace in place
    } else {
      items.add(item);
      indexByKey.put(key, items.size() - 1);
    }
    notifyDataSetChanged();
  }

  @Override
  public void addItems(Collection<T> items) {
    // Each addItem already notifies. The notify after the loop also covers an empty collection.
    for (T item : items)
      addItem(item);
    notifyDataSetChanged();
  }


  @Override
  public void clearItems() {
    indexByKey.clear();
    super.clearItems();
  }

  @Override
  public void removeItem(int position) {
    // Only the upper bound is checked, so a position at or past the last item, such as the footer
    // slot, is ignored.
    if (position < items.size()) {
      T item = items.get(position);
      String key = keyer.keyOf(item);
      this.indexByKey.remove(key);
      this.items.remove(position);
      // Items after the removed one shift down by one, so their stored indexes are rewritten. For
      // example, removing index 1 from keys a, b, c leaves c mapped to 1 instead of 2.
      rebuildIndex();
      notifyDataSetChanged();
    }
  }

  @Override
  public void setItemsWithFooter(Collection<T> items, boolean hasFooter) {
    setHasFooter(hasFooter);
    addItems(items);
  }

  /**
   * Puts the item at the front without touching the key map or notifying. putItem rebuilds and
   * notifies afterwards.
   */
  public final void addFirst(T item) {
    items.add(0, item);
  }

  /**
   * Changing the front shifts the other rows, so the whole map is rebuilt before the list is
   * redrawn.
   */
  public void putItem(T item) {
    replaceOrMoveToFront(item);
    rebuildIndex();
    notifyDataSetChanged();
  }

  public final void replaceOrMoveToFront(T item) {
    String key = keyer.keyOf(item);
    // For a known key, the checker decides the outcome. A match removes the old row and puts the
    // new item at index 0; otherwise the item overwrites the old row in place. An unknown key goes
    // to the front.
    if (indexByKey.containsKey(key)) {
      int idx = indexByKey.get(key);
      T existing = items.get(idx);
      if (equalityChecker.isSame(item, existing)) {
        items.remove(idx);
        items.add(0, item);
      } else {
        items.set(idx, item);
      }
    } else {
      addFirst(item);
    }
  }

  public void removeMatching(T item) {
    String key = keyer.keyOf(item);
    if (indexByKey.containsKey(key)) {
      // The row is found by the given item's key, not by equality, so any item with the same key
      // removes the stored one.
      int idx = indexByKey.get(key);
      items.remove(idx);
      indexByKey.remove(key);
      rebuildIndex();
      notifyDataSetChanged();
    }
  }

  /**
   * The consumer gets the stored item for the key, so it can change it in place before the list is
   * redrawn. An unknown key does nothing.
   */
  public void consumeItem(String key, ItemConsumer<T> consumer) {
    if (indexByKey.containsKey(key)) {
      int index = indexByKey.get(key);
      consumer.accept(items.get(index));
      notifyDataSetChanged();
    }
  }

  /**
   * Only overwrites or adds entries. Keys no longer in the list must be removed first, as
   * removeItem and removeMatching do.
   */
  public final void rebuildIndex() {
    for (int i = 0; i < items.size(); i++) {
      indexByKey.put(keyer.keyOf(items.get(i)), i);
    }
  }

  public interface ItemConsumer<T> {
    void accept(T item);
  }
}
