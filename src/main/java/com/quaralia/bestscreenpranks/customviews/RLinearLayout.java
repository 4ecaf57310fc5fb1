package com.quaralia.bestscreenpranks.customviews;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Root view of the prank overlay. Its children carry FrameLayout.LayoutParams, and it places each
 * one by that gravity and those margins.
 */
public class RLinearLayout extends FrameLayout {

    public RLinearLayout(Context context) {
        super(context);
    }
}
