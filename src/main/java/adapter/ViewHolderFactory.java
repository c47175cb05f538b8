/*
 * Creates a row holder for a given parent and view type. Adapters call it from onCreateViewHolder.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderFactory<H extends RecyclerView.ViewHolder> {
  H createViewHolder(ViewGroup parent, int viewType);
}
