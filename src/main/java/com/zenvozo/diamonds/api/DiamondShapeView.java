package com.zenvozo.diamonds.api;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;

import com.zenvozo.diamonds.impl.widget.SearchMultiSelect;

import java.util.List;
import java.util.Set;

/**
 * The shape picker of the trade-show search form (FragmentShowListingSearchBinding): a row of
 * shape buttons, any number selected. Written from its callers over SearchMultiSelect.
 */
public class DiamondShapeView extends SearchMultiSelect {

    public Fragment hostFragment;

    public DiamondShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHostFragment(Fragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    /** Builds one button per shape; the selection starts empty. */
    public void setAllShapes(String[] shapes) {
        setData(shapes);
        populate();
    }

    public void refreshShapes() {
        refreshSelection();
    }

    public Set<String> getSelectedShapes() {
        return getSelectedData();
    }

    public void setSelectedShapes(List<String> shapes) {
        setSelectedData(shapes);
    }
}
