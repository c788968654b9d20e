package ru.melritra.charger.view.adapter.component;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Endless scroll listener for RecyclerView with layoutManager : GridLayoutManager, LinearLayoutManager and StaggeredGridLayoutManager.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 4;
    // The current offset index of data you have loaded
    private int currentLoadItem = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    public boolean loading = true;
    /**
     * currentLoadItem returns to this value on reset. It never changes, so load numbers restart
     * from 1.
     */
    private int startingItemIndex = 0;

    RecyclerView.LayoutManager mLayoutManager;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        // The threshold counts items, so it is scaled by span count: 4 rows times 3 spans means 12
        // items.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }


    public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * Returns the largest position in the array, or 0 for an empty array. A -1 for a span with no
     * visible item loses to any higher entry.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {

        int lastVisibleItemPosition = 0;
        int totalItemCount = mLayoutManager.getItemCount();

        // GridLayoutManager extends LinearLayoutManager, so the last branch would also cover it.
        // Any other manager leaves the position at 0.
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the layout manager allocate an array with one entry per span.
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        } else if (mLayoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }

        // If the total item count has decreased, assume the list is invalidated
        // and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            this.currentLoadItem = this.startingItemIndex;
            this.previousTotalItemCount = totalItemCount;
            // Only an emptied list re-arms loading. A shrunk but non-empty list keeps its current
            // loading flag.
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current load
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            // With 20 items and a threshold of 4, a load fires once the last visible position
            // reaches 17.
            currentLoadItem++;
            onLoadMore(currentLoadItem, totalItemCount, view);
            // Set after the callback, so later scroll events wait until the item count grows.
            loading = true;
        }
    }

    /**
     * Call this when the data set is replaced. Because loading starts true, onLoadMore cannot fire
     * until the count first grows above the stored total.
     */
    public void resetState() {
        this.currentLoadItem = this.startingItemIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }

    /**
     * Called when more data is required
     *
     * @param currentLoadItem Number of the load being requested
     * @param totalItemCount Current total items count
     * @param view Current RecyclerView
     */
    public abstract void onLoadMore(int currentLoadItem, int totalItemCount, RecyclerView view);
}
