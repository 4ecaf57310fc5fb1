package com.quaralia.bestscreenpranks.data;

import android.net.Uri;
import android.view.ViewGroup;

import java.util.Random;

/**
 * Collects the same values that ImageItem's constructor takes through chainable setters, each of
 * which returns this. build passes them on in constructor order. Fields that are never set keep
 * Java defaults: 0 for numbers, 0.0 alpha and a null animation and Uri. The class also offers two
 * static helpers that draw random ints from one shared Random.
 */
public class ImageItemBuilder {
    private static final Random random = new Random();

    private int mDrawableRes;
    private int mDelay;


    private RAnimation mAnimation;
    private int mGravity;

    private int mLeftMargin;
    private int mRightMargin;

    private int mTopMargin;
    private int mBottomMargin;


    private int width;
    private int height;

    private int mColor;

    private double mAlpha;


    private long mVibrationDuration, mVibrationDelay;

    private Uri mUri;

    /**
     * With this constructor, width and height stay 0 until setSize or setFullScreen is called.
     */
    public ImageItemBuilder() {

    }

    /**
     * A fullscreen item gets MATCH_PARENT in both dimensions, and any other item gets
     * WRAP_CONTENT.
     */
    public ImageItemBuilder(boolean fullscreen, int drawableRes) {
        mDrawableRes = drawableRes;
        if (fullscreen) {
            height = width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            height = width = ViewGroup.LayoutParams.WRAP_CONTENT;

        }
    }

    public ImageItemBuilder(int drawableRes, int w, int h) {
        mDrawableRes = drawableRes;
        width = w;
        height = h;
    }

    /**
     * The casts truncate toward zero, so a width of 12.9f becomes 12. The double overload below
     * behaves the same way.
     */
    public ImageItemBuilder(int drawableRes, float w, float h) {
        mDrawableRes = drawableRes;
        width = (int) w;
        height = (int) h;
    }

    public ImageItemBuilder(int drawableRes, double w, double h) {
        mDrawableRes = drawableRes;
        width = (int) w;
        height = (int) h;

    }

    public ImageItemBuilder setColor(int color) {
        mColor = color;
        return this;
    }

    public ImageItemBuilder setUri(Uri uri) {
        mUri = uri;
        return this;
    }

    public ImageItemBuilder setSize(int w, int h) {
        width = w;
        height = h;
        return this;
    }

    public ImageItemBuilder setFullScreen() {
        height = width = ViewGroup.LayoutParams.MATCH_PARENT;
        return this;
    }

    public ImageItemBuilder setDelay(int delay) {
        this.mDelay = delay;
        return this;
    }

    public ImageItemBuilder setGravity(int gravity) {
        this.mGravity = gravity;
        return this;
    }

    public ImageItemBuilder setAlpha(double alpha) {
        this.mAlpha = alpha;
        return this;
    }

    /**
     * The duration becomes ImageItem.vibrationDuration and the delay becomes extraDelay, which is
     * separate from the delay set by setDelay.
     */
    public ImageItemBuilder setDurationDelay(long duration, long delay) {
        mVibrationDuration = duration;
        mVibrationDelay = delay;
        return this;
    }


    public ImageItemBuilder setLeftMargin(int mLeftMargin) {
        this.mLeftMargin = mLeftMargin;
        return this;
    }

    public ImageItemBuilder setRightMargin(int mRightMargin) {
        this.mRightMargin = mRightMargin;
        return this;
    }

    public ImageItemBuilder setTopMargin(int mTopMargin) {
        this.mTopMargin = mTopMargin;
        return this;
    }

    public ImageItemBuilder setBottomMargin(int mBottomMargin) {
        this.mBottomMargin = mBottomMargin;
        return this;
    }


    public ImageItemBuilder setAnimation(RAnimation mAnimation) {
        this.mAnimation = mAnimation;
        return this;
    }


    /**
     * The first argument is the number of possible values and the second is the lowest one.
     * random(10, 5) returns 5 to 14, and maxRange must be positive or nextInt throws
     * IllegalArgumentException.
     */
    public static int random(int maxRange, int minRange) {
        return random.nextInt(maxRange) + minRange;
    }

    /**
     * Both bounds are inclusive: randInt(3, 7) draws from five values, 3 through 7. max must be at
     * least min, or the bound passed to nextInt is not positive.
     */
    public static int randInt(int min, int max) {
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * Each call creates a new ImageItem from the current values, so the builder can be changed and
     * used again. The Uri and animation references are passed along as they are.
     */
    public ImageItem build() {
        return new ImageItem(mDelay,
                mDrawableRes,
                mAnimation,
                width, height, mGravity, mLeftMargin, mRightMargin, mTopMargin, mBottomMargin, mColor, mUri, mAlpha,
                mVibrationDuration, mVibrationDelay
        );
    }

}
