/*
 * Holds one display description: a type code, a timestamp, a list of ImageItem entries, a drawable
 * resource, a color and an alpha. It converts that description two ways: into an Android Parcel
 * and back, and into a JSONObject and back. writeToParcel and the Parcel constructor must handle
 * the fields in the same order. toJSON and fromJSON use the same string keys declared below. Both
 * JSON methods return null instead of throwing when anything fails.
 */
package com.quaralia.bestscreenpranks.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImagesMetaData implements Parcelable {

    /**
     * Holds one of the TYPE_ constants below. The color-only constructor leaves it at 0, which
     * equals TYPE_STATIC_IMAGE.
     */
    public int mType;
    public long mTimeStamp;
    /**
     * May be null. The color-only constructor never sets it, and fromJSON leaves it null when the
     * JSON has no item array.
     */
    private List<ImageItem> mListImageItems;
    private int mDrawable;
    private int mColor;
    /**
     * No constructor here sets it, so it stays 0.0 unless it is assigned directly, read from a
     * Parcel or read from JSON.
     */
    public double mAlpha;
    /**
     * These values are stored in mType and travel as plain ints through Parcel and JSON. A stored
     * number is read back as-is, so changing a value changes how existing data is typed.
     */
    public static final int TYPE_STATIC_IMAGE = 0;
    public static final int TYPE_GIF_IMAGE = 1;
    public static final int TYPE_COLOR = 2;
    public static final int TYPE_VIBRATE = 3;
    public static final int TYPE_SOUND = 4;
    public static final int TYPE_BROWSE_IMAGE = 5;

    /**
     * These are the JSON keys shared by toJSON and fromJSON. Renaming one makes JSON written under
     * the old key read back with that field at its default.
     */
    public static final String TIMESTAMP = "TIMESTAMP";
    public static final String IMAGE_ITEMS_LIST = "IMAGE_ITEMS_LIST";
    public static final String DRAWABLE = "DRAWABLE";
    public static final String COLOR = "COLOR";
    public static final String ALPHA = "ALPHA";
    public static final String TYPE = "TYPE";
    public static final String IMAGE_META_DATA = "IMAGE_META_DATA";
    public static final String START_AFTER_UNBLOCK = "START_AFTER_UNBLOCK";
    public static final String AUTOCANCEL_LONG = "AUTOCANCEL_LONG";



    /**
     * Used by fromJSON, which fills every scalar field right after construction.
     */
    private ImagesMetaData() {
        // empty
    }


    /**
     * Sets only the color; type, timestamp and drawable stay 0 and the list stays null.
     */
    public ImagesMetaData(int color) {
        mColor = color;
    }

    /**
     * Defaults the type to TYPE_STATIC_IMAGE.
     */
    public ImagesMetaData(long timeStamp, List<ImageItem> listImageItems,int drawable) {
        this(timeStamp, listImageItems,drawable, TYPE_STATIC_IMAGE);
    }


    public ImagesMetaData(long timeStamp, List<ImageItem> listImageItems,int drawable, int type) {

        mType = type;
        mTimeStamp = timeStamp;
        // Keeps the caller's list object itself, so later changes to that list are seen through
        // getList.
        mListImageItems = listImageItems;
        mDrawable = drawable;

    }

    public List<ImageItem> getList() {
        return mListImageItems;
    }

    public int getDrawableRes() {
        return mDrawable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel is read back by position, so this order (long, typed list, int, int, double,
        // int) must match the Parcel constructor exactly.
        dest.writeLong(mTimeStamp);
        dest.writeTypedList(mListImageItems);
        dest.writeInt(mDrawable);
        dest.writeInt(mColor);
        dest.writeDouble(mAlpha);
        dest.writeInt(mType);
    }

    protected ImagesMetaData(Parcel in) {
        this.mTimeStamp = in.readLong();
        // Rebuilds the list with ImageItem.CREATOR, the counterpart of writeTypedList above.
        this.mListImageItems = in.createTypedArrayList(ImageItem.CREATOR);
        this.mDrawable = in.readInt();
        this.mColor = in.readInt();
        this.mAlpha = in.readDouble();
        this.mType = in.readInt();
    }

    public static final Parcelable.Creator<ImagesMetaData> CREATOR = new Parcelable.Creator<ImagesMetaData>() {
        @Override
        public ImagesMetaData createFromParcel(Parcel source) {
            return new ImagesMetaData(source);
        }

        @Override
        public ImagesMetaData[] newArray(int size) {
            return new ImagesMetaData[size];
        }
    };

    /**
     * Returns null rather than throwing when any put or any nested ImageItem.toJSON call fails.
     */
    public JSONObject toJSON() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(TIMESTAMP, mTimeStamp);
            jsonObject.put(COLOR, mColor);
            jsonObject.put(DRAWABLE, mDrawable);
            jsonObject.put(ALPHA, mAlpha);
            jsonObject.put(TYPE, mType);
            // The list key is written only when there is at least one item; fromJSON reads its
            // absence as a null list.
            if (mListImageItems != null && mListImageItems.size() > 0) {
                JSONArray listItems = new JSONArray();
                for (int i = 0; i < mListImageItems.size(); i++) {
                    listItems.put(i, mListImageItems.get(i).toJSON());
                }
                jsonObject.put(IMAGE_ITEMS_LIST,listItems);
            }

        } catch (Throwable t) {
            Log.v("Android","Exceotion toJSON ImageMetaData " + t);
            jsonObject = null;
        }
        return jsonObject;
    }
    /**
     * Returns null on any failure, including a null argument. Missing scalar keys read as 0,
     * except alpha, which optDouble reads as NaN, and a missing item list reads as null.
     */
    public static ImagesMetaData fromJSON(JSONObject jsonObject) {
        ImagesMetaData imagesMetaData = null;
        try {
            imagesMetaData = new ImagesMetaData();
            // The opt getters fall back to defaults for missing or unconvertible values instead of
            // throwing, so only the item array can make this method fail.
            imagesMetaData.mTimeStamp = jsonObject.optLong(TIMESTAMP);
            imagesMetaData.mColor = jsonObject.optInt(COLOR);
            imagesMetaData.mDrawable = jsonObject.optInt(DRAWABLE);
            imagesMetaData.mAlpha = jsonObject.optDouble(ALPHA);
            imagesMetaData.mType = jsonObject.optInt(TYPE);
            // optJSONArray gives null when the key is absent or not an array, and the other fields
            // are kept.
            JSONArray listItems = jsonObject.optJSONArray(IMAGE_ITEMS_LIST);
            if (listItems != null) {
                List<ImageItem> listImageItem = new ArrayList<>();
                // Starts at -1 because the pre-increment in the loop test makes index 0 the first
                // index checked.
                int i = -1;
                // read entries until the first missing or null one
                while(!listItems.isNull(++i) ) {
                    // getJSONObject throws if an entry is not an object, which drops the whole
                    // result to null through the catch. For an array [a, null, b] only a is kept.
                    // An empty array yields an empty list, not null.
                    listImageItem.add(ImageItem.fromJSON(listItems.getJSONObject(i)));
                }
                imagesMetaData.mListImageItems = listImageItem;
            } else {
                // Without an item array the scalar fields read above are still returned.
                return imagesMetaData;
            }



        } catch (Throwable t) {
            Log.v("Android", "Exception ImagesMetaData fromJSON: " + t);
            imagesMetaData = null;
        }
        return imagesMetaData;
    }
}
