package widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvozo.R;

import adapter.BaseViewHolder;

/** A plain row with the item's text as its title (written from its caller, the trade items lists' fallback row). */
public class ItemTitleDescriptionBinding<T> extends BaseViewHolder<T> {

    public ItemTitleDescriptionBinding(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_title_description);
    }

    @Override
    public void bind(T item) {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(String.valueOf(item));
    }
}
