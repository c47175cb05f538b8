/*
 * Chooses a row's view type from its item alone, for use by adapters when asking their holder
 * factory.
 */
package adapter;

public interface ItemViewTypeResolver<T> {
  int getViewType(T item);
}
