/*
 * Gives each item a string key for lookup and an ordering between two items for sorting.
 */
package adapter;

public interface KeyComparator<T> {
  String key(T item);

  int compare(T o1, T o2);
}
