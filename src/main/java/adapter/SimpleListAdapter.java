/*
 * Backs a RecyclerView with a list supplied by the caller and changed in place. It asks a
 * ViewHolderFactory for a holder per view type and binds each holder to the item at its position.
 * View types come from an item-based resolver if one is given, else from a position-based one,
 * else 0. Each change method edits the list and then redraws the whole list.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

public class SimpleListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>>
    implements ItemSetter<T> {
  /**
   * The same list object the caller passed in. getItems returns it directly, so changes made
   * through either reference show on the next redraw.
   */
  public final List<T> items;
  public final ItemViewTypeResolver<T> itemTypeResolver;
  public final ViewTypeProvider<T> positionTypeResolver;
  public ViewHolderFactory<BaseViewHolder<T>> factory;

  public SimpleListAdapter(List<T> items, ViewHolderFactory<BaseViewHolder<T>> factory) {
    this(items, factory, null, null);
  }

  public SimpleListAdapter(
          List<T> items, ViewHolderFactory<BaseViewHolder<T>> factory, ItemViewTypeResolver<T> itemViewType) {
    this(items, factory, itemViewType, null);
  }

  public SimpleListAdapter(
          List<T> items,
          ViewHolderFactory<BaseViewHolder<T>> factory,
          ViewTypeProvider<T> positionViewHolderType) {
    this(items, factory, null, positionViewHolderType);
  }

  // Master constructor currently allows client to specify either/none/both
  // view type providers
  public SimpleListAdapter(
          List<T> items,
          ViewHolderFactory<BaseViewHolder<T>>   factory,
          ItemViewTypeResolver<T> itemViewType,
          ViewTypeProvider<T> positionViewHolderType) {

    // No copy is made, so subclasses that need an empty start pass a fresh list here.
    this.items = items;
    this.factory = factory;
    this.itemTypeResolver = itemViewType;
    this.positionTypeResolver = positionViewHolderType;
  }

  @Override
  public void setItems(Collection<T> items) {
    // Clearing first and then going through addItems lets subclasses that override addItems key or
    // sort the new content.
    this.items.clear();
    addItems(items);
  }

  public void insertItem(int index, T item) {
    this.items.add(index, item);
    notifyDataSetChanged();
  }

  public void addItem(T item) {
    items.add(item);
    notifyDataSetChanged();
  }

  public void addItems(Collection<T> items) {
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The item resolver wins when both are set, so the position provider is asked only when no
    // item resolver exists.
    if (itemTypeResolver != null) return itemTypeResolver.getViewType(items.get(position));
    return positionTypeResolver != null ? positionTypeResolver.getViewType(position, items.get(position)) : 0;
  }

  public void clearItems() {
    this.items.clear();
    notifyDataSetChanged();
  }

  public Collection<T> getItems() {
    return items;
  }

  public T getItem(int position) {
    return items.get(position);
  }

  @Override
  public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
    holder.bind(items.get(position));
  }

  @Override
  public BaseViewHolder<T> onCreateViewHolder(ViewGroup viewGroup, int type) {
    return factory.createViewHolder(viewGroup, type);
  }

  public void removeItem(int position) {
    // Positions at or past the end are ignored, so removing the footer slot of a subclass does
    // nothing.
    if (position < items.size()) {
      items.remove(position);
      notifyDataSetChanged();
    }
  }

  /**
   * Swaps the factory used by later onCreateViewHolder calls. Existing holders are not rebuilt
   * here.
   */
  public void setFactory(ViewHolderFactory<BaseViewHolder<T>> factory) {
    this.factory = factory;
  }
}
