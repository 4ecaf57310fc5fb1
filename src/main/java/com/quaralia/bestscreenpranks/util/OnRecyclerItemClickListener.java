package com.quaralia.bestscreenpranks.util;

import android.view.View;

/**
 * Reports a click on an adapter's item with its position and data.
 */
public interface OnRecyclerItemClickListener<T> {

    void onItemClick(View view, int position, T item);
}
