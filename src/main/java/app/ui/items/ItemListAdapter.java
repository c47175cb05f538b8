/*
 * Base RecyclerView adapter over a list of RecyclerViewItem, where each item reports its own view
 * type. Subclasses still create and bind view holders.
 */
package app.ui.items;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import recycleritem.RecyclerViewItem;

public abstract class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public List<RecyclerViewItem> items;

  public ItemListAdapter(List<?> items) {
    // Only the first element is checked, so an empty list throws IndexOutOfBoundsException, and
    // later elements are cast unchecked.
    if (items.get(0) instanceof RecyclerViewItem) {
      this.items = (List<RecyclerViewItem>) items;
      return;
    }
    throw new IllegalArgumentException("Please Add Items Of Class extending RecyclerViewItem");
  }

  public List<RecyclerViewItem> getItems() {
    return items;
  }

  public void setItems(List<RecyclerViewItem> items) {
    // No check is made here, unlike the constructor.
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The view type comes from the item, so subclasses switch on these values when creating
    // holders.
    return items.get(position).getViewType();
  }
}
