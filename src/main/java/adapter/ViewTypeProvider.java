/*
 * Chooses a row's view type from both its position and its item, for layouts that depend on place
 * in the list.
 */
package adapter;

public interface ViewTypeProvider<T> {
  int getViewType(int position, T item);
}
