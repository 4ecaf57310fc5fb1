/*
 * Describes one on-screen prank item: a drawable, colour or Uri, its size, gravity, margins, alpha
 * and animation, a delay, and a vibration duration with an extra delay. getLayoutParams turns the
 * sizing fields into FrameLayout parameters. The item crosses process or component boundaries
 * through Parcel, where writeToParcel and the Parcel constructor must use the same field order. It
 * is stored as JSON through toJSON and fromJSON, which match fields by the string keys declared at
 * the top, so their order does not matter. Gravity and margins are private and can only be reached
 * through the setters, getLayoutParams, the Parcel and the JSON.
 */
package com.quaralia.bestscreenpranks.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class ImageItem implements Parcelable {

    /**
     * These keys name the fields in the JSON form. VIBRATION_DELAY stores extraDelay, not mDelay,
     * which has the separate key DELAY.
     */
    public static final String VIBRATION_DELAY = "VIBRATION_DELAY";
    public static final String VIBRATION_DURATION = "VIBRATION_DURATION";

    public static final String URI_IMAGE = "URI_IMAGE";


    public static final String ANIMATION = "ANIMATION";
    public static final String ALPHA = "ALPHA";


    public static final String DELAY = "DELAY";
    public static final String WIDTH = "WIDTH";
    public static final String HEIGHT = "HEIGHT";
    public static final String GRAVITY = "GRAVITY";
    public static final String LEFT_MARGIN = "LEFT_MARGIN";
    public static final String RIGHT_MARGIN = "RIGHT_MARGIN";
    public static final String TOP_MARGIN = "TOP_MARGIN";
    public static final String BOTTOM_MARGIN = "BOTTOM_MARGIN";
    public static final String DRAWABLE_RES = "DRAWABLE_RES";
    public static final String COLOR = "COLOR";


    public int mDelay;
    public int mWidth;
    public int mHeight;
    public double mAlpha;
    private int mGravity;
    private int mLeftMargin;
    private int mRightMargin;
    private int mTopMargin;
    private int mBottomMargin;

    public int mColor;
    public int mDrawableRes;
    public RAnimation mAnimation;
    public Uri mUri;


    /**
     * These two fields are filled through the last two constructor parameters, and
     * ImageItemBuilder supplies them through setDurationDelay.
     */
    public long vibrationDuration, extraDelay;


    public ImageItem(int mDelay, int mDrawableRes, RAnimation mAnimation, int width, int height, int gravity, int mLeftMargin, int mRightMargin, int mTopMargin, int mBottomMargin
            , int color, Uri uri, double alpha
            , long vibrationDuration, long extraDelay



    ) {

        this.mColor = color;
        this.mDelay = mDelay;
        this.mDrawableRes = mDrawableRes;
        this.mAnimation = mAnimation;
        this.mWidth = width;
        this.mHeight = height;
        this.mGravity = gravity;

        this.mLeftMargin = mLeftMargin;
        this.mRightMargin = mRightMargin;

        this.mTopMargin = mTopMargin;
        this.mBottomMargin = mBottomMargin;

        mUri = uri;

        mAlpha = alpha;


        this.vibrationDuration = vibrationDuration;
        this.extraDelay = extraDelay;



    }


    public void setGravity(int gravity) {
        this.mGravity = gravity;
    }

    public void setLeftMargin(int mLeftMargin) {
        this.mLeftMargin = mLeftMargin;
    }

    public void setRightMargin(int mRightMargin) {
        this.mRightMargin = mRightMargin;
    }

    public void setTopMargin(int mTopMargin) {
        this.mTopMargin = mTopMargin;
    }

    public void setBottomMargin(int mBottomMargin) {
        this.mBottomMargin = mBottomMargin;
    }

    /**
     * A new LayoutParams is made on each call, so changing the returned object does not alter this
     * item. Width and height may be the MATCH_PARENT (-1) or WRAP_CONTENT (-2) constants that
     * ImageItemBuilder stores.
     */
    public FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mWidth, mHeight);
        layoutParams.gravity = mGravity;
        layoutParams.topMargin = mTopMargin;
        layoutParams.rightMargin = mRightMargin;
        layoutParams.bottomMargin = mBottomMargin;
        layoutParams.leftMargin = mLeftMargin;
        return layoutParams;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in ImageItem(Parcel) exactly.
        dest.writeInt(this.mDelay);
        dest.writeInt(this.mDrawableRes);
        // writeParcelable also handles a null mAnimation or mUri, which the matching
        // readParcelable returns as null.
        dest.writeParcelable(this.mAnimation, flags);
        dest.writeInt(this.mWidth);
        dest.writeInt(this.mHeight);
        dest.writeInt(this.mColor);
        dest.writeInt(this.mGravity);
        dest.writeInt(this.mLeftMargin);
        dest.writeInt(this.mRightMargin);
        dest.writeInt(this.mTopMargin);
        dest.writeInt(this.mBottomMargin);
        dest.writeDouble(this.mAlpha);


        dest.writeLong(this.vibrationDuration);
        dest.writeLong(this.extraDelay);
        dest.writeParcelable(this.mUri, flags);


    }

    protected ImageItem(Parcel in) {
        this.mDelay = in.readInt();
        this.mDrawableRes = in.readInt();
        // The RAnimation class loader is needed so that readParcelable can find that class's
        // CREATOR.
        this.mAnimation = in.readParcelable(RAnimation.class.getClassLoader());
        this.mWidth = in.readInt();
        this.mHeight = in.readInt();
        this.mColor = in.readInt();
        this.mGravity = in.readInt();
        this.mLeftMargin = in.readInt();
        this.mRightMargin = in.readInt();
        this.mTopMargin = in.readInt();
        this.mBottomMargin = in.readInt();
        this.mAlpha = in.readDouble();


        this.vibrationDuration = in.readLong();
        this.extraDelay = in.readLong();
        this.mUri = in.readParcelable(Uri.class.getClassLoader());


    }

    /**
     * Android looks up this static field by name to rebuild ImageItem instances from a Parcel. It
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel source) {
            return new ImageItem(source);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };


    /**
     * Returns null instead of a partial object when any put fails. For example, org.json rejects a
     * NaN or infinite mAlpha by throwing, which the catch turns into null.
     */
    public JSONObject toJSON() {
        JSONObject json = null;
        try {
            json = new JSONObject();


            json.put(COLOR, this.mColor);
            json.put(DELAY, this.mDelay);
            json.put(DRAWABLE_RES, this.mDrawableRes);
            json.put(WIDTH, this.mWidth);
            json.put(HEIGHT, this.mHeight);
            json.put(GRAVITY, this.mGravity);
            json.put(LEFT_MARGIN, this.mLeftMargin);

            json.put(RIGHT_MARGIN, this.mRightMargin);


            json.put(TOP_MARGIN, this.mTopMargin);

            json.put(BOTTOM_MARGIN, mBottomMargin);

            // org.json removes the key when the value is null, so a missing Uri or animation
            // leaves its key out rather than storing a JSON null.
            json.put(URI_IMAGE, mUri == null ? null : mUri.toString());

            json.put(ANIMATION, mAnimation == null ? null : mAnimation.toJSON());

            json.put(ALPHA, mAlpha);




            json.put(VIBRATION_DURATION, vibrationDuration);
            json.put(VIBRATION_DELAY, extraDelay);



        } catch (Throwable ex) {
            json = null;
        }
        return json;
    }

    /**
     * The opt getters fall back to defaults for absent keys: 0 for the int and long fields and NaN
     * for ALPHA. An item read from JSON that lacks ALPHA would therefore fail a later toJSON. Any
     * exception, including a null json argument, is logged and null is returned.
     */
    public static ImageItem fromJSON(JSONObject json) {
        ImageItem imageItem = null;
        try {

            imageItem = new ImageItem(json.optInt(DELAY),
                    json.optInt(DRAWABLE_RES),
                    RAnimation.fromJSON(json.optJSONObject(ANIMATION)),
                    json.optInt(WIDTH),
                    json.optInt(HEIGHT),
                    json.optInt(GRAVITY),

                    json.optInt(LEFT_MARGIN),

                    json.optInt(RIGHT_MARGIN),
                    json.optInt(TOP_MARGIN),
                    json.optInt(BOTTOM_MARGIN),
                    json.optInt(COLOR),
                    Uri.parse(json.optString(URI_IMAGE)),

                    json.optDouble(ALPHA),

                    json.optLong(VIBRATION_DURATION),
                    json.optLong(VIBRATION_DELAY));


        } catch (Throwable ex) {
            Log.v("Android", "Error fromJSON ImageItem: " + ex);
        }
        return imageItem;
    }

}
