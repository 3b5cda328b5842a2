/*
 * Adds the same fixed padding around every RecyclerView item. getItemOffsets overwrites all four
 * sides of the item's rect on each layout pass.
 */
package com.cb.ganeshtv.screens.meeting;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpacing;
    private int verticalSpacing;

    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        System.out.println("GridSpacingItemDecoration.getItemOffsets");
        System.out.println("horizontalSpacing: "+outRect.left);
        // Each item gets the inset on both sides, so neighbours end up twice the value apart while
        // outer edges get it once. For example, 8 gives 16 between columns and 8 at the edges.
        outRect.left = horizontalSpacing;
        outRect.right = horizontalSpacing;
        outRect.top = verticalSpacing;
        outRect.bottom = verticalSpacing;
    }
}
