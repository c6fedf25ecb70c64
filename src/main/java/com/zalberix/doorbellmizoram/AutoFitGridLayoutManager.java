/*
 * Picks the grid's span count by dividing the available width (or height, when horizontal) by a
 * fixed column size. The span count is recomputed lazily on the next layout pass after the column
 * size changes.
 */
package com.zalberix.doorbellmizoram;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {

    private int columnWidth;
    /**
     * Starts true so the first layout pass computes spans; it is cleared once spans are set, so a
     * later change in view size alone does not recompute them.
     */
    private boolean columnWidthChanged = true;


    public AutoFitGridLayoutManager(Context context, int columnWidth) {
        super(context, 1);
        setColumnWidth(columnWidth);
    }


    public void setColumnWidth(int newColumnWidth) {
        // Non-positive or unchanged widths are ignored, leaving the current span count as it is.
        if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
            columnWidth = newColumnWidth;
            columnWidthChanged = true;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        if ((columnWidthChanged) && (columnWidth > 0)) {
            int totalSpace;
            if (getOrientation() == LinearLayoutManager.VERTICAL) {
                totalSpace = getWidth() - getPaddingRight() - getPaddingLeft();

            } else {
                totalSpace = getHeight() - getPaddingTop() - getPaddingBottom();
            }

            // Integer division floors the result; e.g. 1080 px of space and 300 px columns give 3
            // spans, and space narrower than one column still yields 1.
            int spanCount = Math.max(1, totalSpace / columnWidth);

            setSpanCount(spanCount);

            columnWidthChanged = false;
        }
        super.onLayoutChildren(recycler, state);
    }
}
