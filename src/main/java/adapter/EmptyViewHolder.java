/*
 * Row holder for an empty placeholder layout. bind does nothing, so the row looks the same
 * whatever item it gets.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenvozo.base.presentation.R;

public class EmptyViewHolder<T> extends BaseViewHolder<T> {
  public EmptyViewHolder(LayoutInflater inflater, ViewGroup parent) {
    super(inflater, parent, R.layout.item_empty_view);
  }

  @Override
  public void bind(T item) {

  }
}
