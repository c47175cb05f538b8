/*
 * Gives each list row a view inflated from a layout resource, plus a bind hook that fills that
 * view from one item.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
  public BaseViewHolder(LayoutInflater inflater, ViewGroup parent, int layout) {
    // Passing false with the parent lets the inflater use the parent's layout params without
    // attaching the view, since RecyclerView attaches it itself.
    super(inflater.inflate(layout, parent, false));
  }


  public abstract void bind(T item);
}
