/*
 * Lets callers replace the whole content of a list adapter with a new collection of items.
 */
package adapter;

import java.util.Collection;

public interface ItemSetter<T> {
  void setItems(Collection<T> items);
}
