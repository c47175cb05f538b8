/*
 * Adds a single selected position to the plain list adapter and marks that row's view as selected
 * during binding. The position starts at -1, meaning none, and getSelectedItem returns null for
 * any position outside the list.
 */
package adapter;

import java.util.List;

public class SelectableListAdapter<T> extends SimpleListAdapter<T> {
  public int selectedPosition = -1;

  public SelectableListAdapter(List<T> items, ViewHolderFactory<BaseViewHolder<T>> factory) {
    super(items, factory);
  }

  @Override
  public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
    holder.itemView.setSelected(selectedPosition == position);
    super.onBindViewHolder(holder, position);
  }

  public T getSelectedItem() {
    if (selectedPosition < 0 || selectedPosition >= items.size())
      return null;
    return getItem(selectedPosition);
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  /**
   * Only stores the value without redrawing, so callers notify the adapter to update the
   * highlight.
   */
  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }
}
