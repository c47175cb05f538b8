/*
 * Callback for a tap on a list row, receiving the tapped view and the item shown in that row.
 */
package adapter;

import android.view.View;

public interface ItemClickListener<D> {
  void onItemClick(View view, D item);
}
