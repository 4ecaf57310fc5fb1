/*
 * Spaces out the recommended-apps cells, with the pixel size worked out once from the display
 * density.
 */
package com.quaralia.bestscreenpranks.recommendedapps;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts 8 dp around each cell of the recommended-apps grid.
 */
public class RecommendedItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public RecommendedItemDecoration(Context context) {
        // At density 2.0 this gives 16 px, and at 1.5 it gives 12 px.
        space = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring cells each add their own offset, so two cells sit twice this far apart.
        outRect.set(space, space, space, space);
    }
}
