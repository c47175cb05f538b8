package recycleritem;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of a multi-level list: its level is its view type (0 top level, 1 and 2 nested), and it
 * holds its child rows, which the list shows under it while it is selected (open).
 */
public abstract class RecyclerViewItem {

    private final int viewType;
    private final List<RecyclerViewItem> children = new ArrayList<>();
    private boolean selected;

    protected RecyclerViewItem(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public List<RecyclerViewItem> getChildren() {
        return children;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
