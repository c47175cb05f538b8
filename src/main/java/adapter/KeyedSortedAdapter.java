/*
 * Keeps a list that can show a footer, sorted by a KeyComparator and indexed by each item's string
 * key, so rows can be found, replaced or filtered by key. Batches are added only for unseen keys;
 * then the whole list is sorted and the key map rebuilt. Single items go to the front, or, for a
 * known key, replace the old row and trigger a re-sort. The default comparator keys each item by
 * its current list index and treats all items as equal.
 */
package adapter;

import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KeyedSortedAdapter<T> extends FooterListAdapter<T> {


  public final KeyComparator<T> keyer;
  /**
   * Maps each key to its row index. Most changes rebuild it from the list, so it stays valid only
   * while the list and the map are updated together.
   */
  public final Map<String, Integer> indexByKey;

  public KeyedSortedAdapter(List<T> items,
          ViewHolderFactory<BaseViewHolder<T>> factory, ItemViewTypeResolver<T> itemViewTypeResolver) {
    super(items, factory, itemViewTypeResolver);
    // IndexKeyComparator is an inner class that reads this adapter's items, so it is created here
    // instead of being passed in.
    keyer = new IndexKeyComparator();
    indexByKey = new LinkedHashMap<>();
  }

  public KeyedSortedAdapter(List<T> items,
          ViewHolderFactory<BaseViewHolder<T>> factory,
          KeyComparator<T> keyComparator,
                            ItemViewTypeResolver<T> itemViewTypeResolver) {
    super(items, factory, itemViewTypeResolver);
    this.keyer = keyComparator;
    indexByKey = new LinkedHashMap<>();
  }

  @Override
  public void setItems(Collection<T> items) {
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
    // A single item always goes to the front, unsorted and without a key check.
    addFirst(item);
  }

  @Override
  public void addItems(Collection<T> items) {
    // Skips items whose key is already in the map, including repeats within the same batch, since
    // each added item is put into the map right away.
    for (T item : items)
      if (!indexByKey.containsKey(keyer.key(item))) {
        this.items.add(item);
        indexByKey.put(keyer.key(item), this.items.size() - 1);
      }

    // Sorting moves rows, so the indexes recorded during the loop are rewritten by rebuildIndex.
    // For example, keys b then a, with a comparator placing a first, end with a at 0 and b at 1.
    Collections.sort(this.items, this.keyer::compare);
    rebuildIndex();
    notifyDataSetChanged();
  }

  @Override
  public void clearItems() {
    indexByKey.clear();
    super.clearItems();
  }

  @Override
  public void removeItem(int position) {
    // Only the upper bound is checked, so the footer position is ignored. The key is read before
    // removal because the default key depends on the item still being in the list.
    if (position < items.size()) {
      T item = items.get(position);
      String key = keyer.key(item);
      this.items.remove(position);
      indexByKey.remove(key);
      rebuildIndex();
      // Notifies only the removed position rather than the whole list.
      notifyItemRemoved(position);
    }
  }

  @Override
  public void setItemsWithFooter(Collection<T> items, boolean hasFooter) {
    setHasFooter(hasFooter);
    addItems(items);
  }

  public void addFirst(T item) {
    this.items.add(0, item);
    rebuildIndex();
    notifyDataSetChanged();
  }

  public void putItem(T item) {
    // A known key overwrites its row, then the list is re-sorted and reindexed because the new
    // item may belong elsewhere. An unknown key goes to the front through addFirst.
    if (indexByKey.containsKey(keyer.key(item))) {
      int index = indexByKey.get(keyer.key(item));
      items.set(index, item);
      Collections.sort(items, keyer::compare);
      rebuildIndex();
      notifyDataSetChanged();
    } else {
      addFirst(item);
    }
  }

  public void filter(Predicate<T> matcher) {
    List<T> destination = new ArrayList<>();
    // The map is rebuilt from scratch against the filtered list, so its indexes refer to positions
    // in the destination list, which becomes the new content.
    indexByKey.clear();
    try {
      for (T item : items) {
        if (matcher.test(item)) {
          destination.add(item);
          indexByKey.put(keyer.key(item), destination.size() - 1);
        }
      }
    } catch (Exception e) {
      timber.log.Timber.e(e);
    }

    items.clear();
    items.addAll(destination);
    notifyDataSetChanged();
  }


  public boolean hasKey(String key) {
    return indexByKey.containsKey(key);
  }

  public T getByKey(String key) {
    Integer index = indexByKey.get(key);
    // A missing or out-of-range index yields null instead of throwing.
    if (index == null || index < 0 || index >= items.size())
      return null;
    return getItem(index);
  }

  public void replaceByKey(String key, T item) {
    if (indexByKey.containsKey(key)) {
      int index = indexByKey.get(key);
      // Removing and then adding at the same index keeps the row's place. The old key is dropped
      // and the new item's key is mapped to that index, so a differently keyed item renames the
      // entry.
      items.remove(index);
      items.add(index, item);

      indexByKey.remove(key);
      indexByKey.put(keyer.key(item), index);
      notifyDataSetChanged();
    }
  }

  public final void rebuildIndex() {
    for (int i = 0; i < items.size(); i++) {
      indexByKey.put(keyer.key(items.get(i)), i);
    }
  }

  public class IndexKeyComparator implements KeyComparator<T> {
    @Override
    public String key(T item) {
      // The key is the item's current position as text, or empty when the item is not in the list.
      // Since compare returns 0, a stable sort leaves the order unchanged.
      if (items.contains(item))
        return String.valueOf(items.indexOf(item));
      return "";
    }

    @Override
    public int compare(T o1, T o2) {
      return 0;
    }
  }
}
