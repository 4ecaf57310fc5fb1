/*
 * A CardView that measures itself square: onMeasure hands the width spec to the superclass for
 * both dimensions, so the height gets the same constraint as the width.
 */
package com.quaralia.bestscreenpranks.customviews;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

/**
 * A card whose height always equals its width; the colour picker's swatches.
 */
public class SquareCard extends CardView {

    public SquareCard(Context context) {
        super(context);
    }

    public SquareCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width of 120 px, the height spec is also exactly 120 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
