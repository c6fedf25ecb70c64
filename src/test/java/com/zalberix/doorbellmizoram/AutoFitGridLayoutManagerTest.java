/*
 * Checks AutoFitGridLayoutManager by laying out an empty RecyclerView at chosen widths with a
 * column width of 300 px. An adapter with no items is enough, because the span count changes
 * through layout passes alone. layOut forces an exact measure and layout, as a parent would.
 */
package com.zalberix.doorbellmizoram;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 15: the span count is the width over the column width, at least 1, set anew only after a new width. */
@RunWith(RobolectricTestRunner.class)
public class AutoFitGridLayoutManagerTest {

    /**
     * Both specs are EXACTLY, so the list is exactly width by 400 whatever its content.
     */
    static void layOut(RecyclerView list, int width) {
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, 400);
    }

    @Test
    public void spanCountFollowsTheColumnWidth() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        AutoFitGridLayoutManager manager = new AutoFitGridLayoutManager(RuntimeEnvironment.getApplication(), 300);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        });

        layOut(list, 1080);
        // 1080 / 300 gives 3 whole columns; the remaining 180 px is dropped.
        assertEquals(3, manager.getSpanCount());
        layOut(list, 200);
        // Still 3, although 200 / 300 would give 0: with the column width unchanged, this layout
        // does not recompute the count.
        assertEquals(3, manager.getSpanCount());
        // After a new column width, the next layout recomputes the count: 200 / 500 is 0, raised
        // to the minimum of 1.
        manager.setColumnWidth(500);
        list.requestLayout();
        layOut(list, 200);
        assertEquals(1, manager.getSpanCount());
    }
}
