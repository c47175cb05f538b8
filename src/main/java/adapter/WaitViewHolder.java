/*
 * Row holder for the wait layout that the footer factory uses for view type 1. bind is empty
 * because the footer has no item.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenvozo.base.presentation.R;

public class WaitViewHolder<D> extends BaseViewHolder<D> {

  public WaitViewHolder(LayoutInflater inflater, ViewGroup parent) {
    super(inflater, parent, R.layout.wait_item);
  }

  @Override
  public void bind(D item) {

  }
}
