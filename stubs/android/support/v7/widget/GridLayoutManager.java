/* Stand-in for the support library's GridLayoutManager: it carries the column count to RecyclerView. */
package android.support.v7.widget;

import android.content.Context;

/**
 * Keeps only the count; the library's class also lays out the grid.
 */
public class GridLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
