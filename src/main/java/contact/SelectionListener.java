/*
 * Single callback receiving a chosen FilterOption.
 */
package contact;

import app.filters.FilterOption;

public interface SelectionListener {
    void onSelected(FilterOption option);
}
