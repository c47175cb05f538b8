/*
 * List adapter for a sort picker that shows a header, the chosen sorts, a second header, then the
 * titles still available. The constructor splits allTitles into selected and available using the
 * given SortOption list. Clicking an available row appends it to the selected list, the remove
 * button returns a selected sort to the end of the available list, and the order button flips a
 * sort's descending flag in place. getItem, getItemId and getView all turn row positions into list
 * indices through getItemViewType.
 */
package app.ui.sort;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvozo.diamonds.api.data.models.SortOption;
import com.zenvozo.diamonds.impl.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SortByAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public enum ItemType {
        HEADER, AVAILABLE, SELECTED,
    }

    /**
     * Position of each title in allTitles, used as the row id; duplicate titles keep the last
     * index.
     */
    public final Map<String, Integer> indexByTitle = new HashMap<>();
    /**
     * Titles not yet chosen, in allTitles order at first; titles that are removed and come back go
     * to the end.
     */
    public final List<String> availableTitles = new LinkedList<>();
    /**
     * Titles of the selected sorts; getView only checks whether it is empty, to hide the first
     * header.
     */
    public final List<String> selectedTitles = new LinkedList<>();

    public final LayoutInflater inflater;
    /**
     * This is the caller's list itself rather than a copy, so adds, removals, swaps and order
     * toggles made here are visible to the caller and through getSelectedSorts.
     */
    public final List<SortOption> selectedSorts;
    public final String[] allTitles;

    public SortByAdapter(LayoutInflater inflater, List<SortOption> sorts, String[] allTitles) {
        this.allTitles = allTitles;

        for (int i = 0; i < this.allTitles.length; i++) {
            indexByTitle.put(this.allTitles[i], i);
        }

        this.selectedSorts = sorts;
        for (SortOption sort : sorts) {
            this.selectedTitles.add(sort.getTitle());
        }
        availableTitles.addAll(Arrays.asList(this.allTitles));
        // Each selected title removes its first matching entry from the available list.
        for (SortOption sort : selectedSorts) {
            availableTitles.remove(sort.getTitle());
        }
        this.inflater = inflater;
    }

    public List<SortOption> getSelectedSorts() {
        return selectedSorts;
    }

    public boolean isSelectedPosition(int position) {
        return ItemType.values()[getItemViewType(position)] == ItemType.SELECTED;
    }

    /**
     * Positions are adapter rows, and both must be SELECTED rows; otherwise nothing changes and
     * false is returned. Row r maps to list index r - 1 because of the leading header, so rows 1
     * and 3 swap selectedSorts[0] and [2]. This method does not call notifyDataSetChanged itself.
     */
    public boolean swapSelected(int fromPosition, int toPosition) {
        if (ItemType.values()[getItemViewType(fromPosition)] != ItemType.SELECTED) {
            return false;
        }

        if (ItemType.values()[getItemViewType(toPosition)] != ItemType.SELECTED) {
            return false;
        }

        SortOption sort1 = selectedSorts.get(fromPosition - 1);
        selectedSorts.set(fromPosition - 1, selectedSorts.get(toPosition - 1));
        selectedSorts.set(toPosition - 1, sort1);

        return true;
    }

    @Override
    public int getCount() {
        // Two headers plus every title, which holds while selected and available together contain
        // each title of allTitles exactly once; for example, three titles give five rows.
        return allTitles.length + 2;
    }

    @Override
    public Object getItem(int position) {
        ItemType itemType = ItemType.values()[getItemViewType(position)];
        switch (itemType) {
            case HEADER:
                return null;
            case AVAILABLE:
                // Available rows start after the first header, the n selected rows and the second
                // header. With allTitles Price, Carat, Color and Carat selected, row 3 gives index
                // 3 - 1 - 2 = 0, which is Price.
                return availableTitles.get(position - selectedSorts.size() - 2);
            case SELECTED:
                return selectedSorts.get(position - 1);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        ItemType itemType = ItemType.values()[getItemViewType(position)];

        switch (itemType) {
            case HEADER:
                // The first header gets id -1 and the second gets -2.
                return position == 0 ? -1 : -2;
            case AVAILABLE:
            case SELECTED:
                String title = itemType == ItemType.AVAILABLE ? (String) getItem(position) : ((SortOption) getItem(position)).getTitle();
                // The id is the title's index in allTitles, so a title keeps its id when it moves
                // between sections; a title not found in allTitles gets -1.
                return indexByTitle.get(title) != null ? indexByTitle.get(title) : -1;
        }
        return -1;
    }

    // Rows: header, selected sorts, header, available titles.
    @Override
    public int getItemViewType(int position) {
        // With n selected, rows 0 and n + 1 are headers, rows 1 to n are selected and later rows
        // are available; for example, n = 0 puts both headers at rows 0 and 1.
        if (position == 0) {
            return ItemType.HEADER.ordinal();
        } else if (position < 1 + selectedSorts.size()) {
            return ItemType.SELECTED.ordinal();
        } else if (position == 1 + selectedSorts.size()) {
            return ItemType.HEADER.ordinal();
        } else {
            return ItemType.AVAILABLE.ordinal();
        }
    }

    /**
     * Appends the title to the end of the available list rather than at its original place, then
     * drops the sort from both selected lists and refreshes the view.
     */
    private void removeSelected(SortOption sort, View view) {
        availableTitles.add(sort.getTitle());
        selectedSorts.remove(sort);
        selectedTitles.remove(sort.getTitle());
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemType itemType = ItemType.values()[getItemViewType(position)];
        // A recycled view only comes back for the same view type, because getViewTypeCount reports
        // one type per ItemType, so inflating by type only when it is null is enough.
        if (convertView == null) {
            switch (itemType) {
                case HEADER:
                    convertView = inflater.inflate(R.layout.item_sort_by_header, parent, false);
                    break;
                case AVAILABLE:
                    convertView = inflater.inflate(R.layout.item_sort_by_available, parent, false);
                    break;
                case SELECTED:
                    convertView = inflater.inflate(R.layout.item_sort_by_selected, parent, false);
                    break;
            }
        }

        TextView textView = convertView.findViewById(R.id.titleText);
        if (itemType == ItemType.HEADER) {
            final int textRes;
            // The first header hides its title while nothing is selected, leaving only the
            // available header labeled.
            if (position == 0) {
                if (selectedTitles.isEmpty()) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
                textRes = R.string.diamond_list_sort_by_selected;
            } else {
                textRes = R.string.diamond_list_sort_by_available;
            }
            textView.setText(textRes);
        } else if (itemType == ItemType.SELECTED) {
            SortOption sort = (SortOption) getItem(position);
            // The listeners are reassigned on every bind, so a recycled row acts on the sort it
            // currently shows.
            convertView.findViewById(R.id.removeButton).setOnClickListener(button -> removeSelected(sort, button));
            textView.setText(sort.getTitle());

            View orderButton = convertView.findViewById(R.id.orderButton);
            orderButton.setSelected(sort.isDescending());
            orderButton.setOnClickListener(button -> toggleOrder(sort, orderButton, button));
        } else if (itemType == ItemType.AVAILABLE) {
            textView.setText((String) getItem(position));
        }
        return convertView;
    }

    public static void toggleOrder(SortOption sort, View orderButton, View button) {
        // Flips the flag on the shared SortOption and mirrors it in the button's selected state,
        // the same way getView initializes the button.
        sort.setDescending(!sort.isDescending());
        orderButton.setSelected(sort.isDescending());
    }

    @Override
    public int getViewTypeCount() {
        return ItemType.values().length;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only available rows react. A new SortOption carrying just the title is appended after
        // the current selection, and the title leaves the available list.
        if (ItemType.values()[getItemViewType(position)] == ItemType.AVAILABLE) {
            String title = (String) getItem(position);
            selectedTitles.add(title);
            SortOption newSort = new SortOption();
            newSort.setTitle(title);
            selectedSorts.add(newSort);
            availableTitles.remove(title);
            notifyDataSetChanged();
        }
    }
}
