/*
 * Click callback that receives the view, its item and the adapter position.
 */
package app.ui.items;

import android.view.View;

import recycleritem.RecyclerViewItem;

public interface OnItemClickListener {
  void onItemClick(View view, RecyclerViewItem item, int pos);
}
