/*
 * Feeds a PageLoader from a Resource, turning item offsets into 1-based page numbers that are
 * passed to the resource's page provider.
 */
package com.zenvozo.base.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

import loader.PageLoader;

import ui.widget.AutoLoadResponse;
import ui.widget.Resource;

public class AutoLoadRecyclerView extends RecyclerView {

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Pages are numbered from 1
    public static Observable pageForOffset(Resource resource, int offset) {
        int page = 1;

        if (offset != 0) {
            page += offset / resource.getPageSize();
        }

        return resource.getPageProvider().loadPage(page);
    }

    private Observable buildPagingObservable(Resource resource) {
        // The value the loader passes in is treated as an item offset; loading continues while no
        // layout type is set or the layout type reports canLoadMore.
        return PageLoader.create(this, firstPage -> pageForOffset(resource, firstPage))
                .setThreshold(resource.getThreshold())
                .setStartOffset(resource.getStartOffset())
                .setPageSize(resource.getPageSize())
                .setMoreCondition(() -> resource.getLayoutType() == null || resource.getLayoutType().canLoadMore())
                .build()
                .toObservable();
    }

    public <T> AutoLoadResponse<T> paginate(Resource<T> resource) {
        // The paging observable is built each time the returned response is invoked, not when
        // paginate is called.
        return () -> buildPagingObservable(resource);
    }
}
