/*
 * Inflates the item_empty layout as a list row that shows no item data, since binding does
 * nothing.
 */
package ui.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import adapter.BaseViewHolder;

import com.zenvozo.base.presentation.R;

public class EmptyViewHolder<D> extends BaseViewHolder<D> {

    public EmptyViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_empty);
    }

    @Override
    public void bind(D item) {

    }
}
