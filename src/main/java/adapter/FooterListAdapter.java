/*
 * Extends the plain list adapter with an optional extra row after the last item, drawn with view
 * type 1. The item count adds one for that row when hasFooter is set. Any position past the items
 * gets type 1, and binding skips it. FooterViewHolderFactory turns type 1 into a wait holder and
 * passes other types to another factory.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

public class FooterListAdapter<T> extends SimpleListAdapter<T> {
    /**
     * Gives the view type for real items. Without it, every item gets type 0.
     */
    public final ItemViewTypeResolver<T> footerTypeResolver;
    public boolean hasFooter = true;

    /**
     * By default all views should have footer. To remove it call setHasFooter with
     * _false_
     *
     * @param items  Items to be displayed in list
     * @param factory View holder factory for various view types
     */
    public FooterListAdapter(List<T> items, ViewHolderFactory<BaseViewHolder<T>> factory) {
        this(items, factory, null);
    }

    public FooterListAdapter(
            List<T> items,
            ViewHolderFactory<BaseViewHolder<T>> factory,
            ItemViewTypeResolver<T> footerTypeResolver) {
        super(items, factory);
        this.footerTypeResolver = footerTypeResolver;
    }

    @Override
    public int getItemCount() {
        int regSize = super.getItemCount();
        return hasFooter ? regSize + 1 : regSize;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or beyond the item count are the footer. For example, with 3 items and
        // hasFooter set, the count is 4 and position 3 yields type 1.
        if (position >= items.size())
            return 1;
        else
            return footerTypeResolver != null ? footerTypeResolver.getViewType(items.get(position)) : 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        // The footer row has no backing item, so binding it would read past the list.
        if (getItemViewType(position) != 1)
            holder.bind(items.get(position));
    }

    public void setItemsWithFooter(Collection<T> items, boolean hasFooter) {
        // Sets the flag without its own notify, because addItems redraws the list.
        this.hasFooter = hasFooter;
        addItems(items);
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        notifyDataSetChanged();
    }

    public static final class FooterViewHolderFactory<T extends RecyclerView.ViewHolder> implements ViewHolderFactory<T> {
        public final ViewHolderFactory<T> delegate;
        public final LayoutInflater inflater;

        public FooterViewHolderFactory(ViewHolderFactory<T> factory, LayoutInflater inflater) {
            this.delegate = factory;
            this.inflater = inflater;
        }

        @Override
        public T createViewHolder(ViewGroup parent, int viewType) {
            // Type 1 matches the footer type from getItemViewType. The cast is unchecked, so T
            // must be a type that a WaitViewHolder can stand for.
            if (viewType == 1)
                return (T) new WaitViewHolder<>(inflater, parent);
            return delegate.createViewHolder(parent, viewType);
        }
    }
}
