/*
 * Scroll listener for paging a list. On each scroll it compares the last visible position with the
 * item count. When the end is near and no page is pending, it bumps the page number and calls
 * onLoadMore. The loading flag blocks further calls until the adapter's count grows past the count
 * recorded at the last request. A load that adds no items therefore stops all further pages for
 * this listener.
 */
package com.CC.Christmas.Candles.Utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore once for each new page when the list is scrolled near its end. A page counts
 * as loaded once the list has grown.
 */
public abstract class EndlessRecyclerViewScrollListener_cndl extends RecyclerView.OnScrollListener {

    // How many items may still lie below the screen when the next page is asked for.
    private static final int VISIBLE_THRESHOLD = 5;

    private LinearLayoutManager layoutManager;
    /**
     * Incremented before each call, so the first onLoadMore receives page 1.
     */
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = false;

    public EndlessRecyclerViewScrollListener_cndl(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // Growth marks the pending page as arrived, and the new count becomes the baseline.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // With 20 items and the last visible at 15, 15 + 5 >= 20 asks for the next page. With the
        // last visible at 14, 19 < 20, so nothing happens. An empty list never asks.
        if (!loading && totalItemCount > 0 && lastVisibleItemPosition + VISIBLE_THRESHOLD >= totalItemCount) {
            currentPage++;
            loading = true;
            previousTotalItemCount = totalItemCount;
            onLoadMore(currentPage, totalItemCount);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
