/*
 * Describes one view animation as plain fields that are set through chained setters, turned into
 * an Android Animation by toAnimation, and carried between components either as a Parcel or as a
 * JSONObject. writeToParcel and the Parcel constructor must handle the fields in the same order.
 * toJSON and fromJSON share the key constants declared near the end. The fields mean different
 * things depending on the animation type: translation coordinates, scale factors, or alpha values.
 */
package com.quaralia.bestscreenpranks.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import org.json.JSONObject;

public class RAnimation implements Parcelable {

    public static final int DOWN_TO_UP = 0;// 由下到上
    public static final int UP_TO_DOWN = 1;// 由上到下
    public static final int LEFT_TO_RIGHT = 2;// 由左到右
    public static final int RIGHT_TO_LEFT = 3;// 由右到左

    public static final int ANIM_TYPE_TRANSLATE_ANIMATION = 4;
    public static final int ANIM_TYPE_SCALE_ANIMATION = 5;
    public static final int ANIM_TYPE_FADE_ANIMATION = 6;

    /**
     * The default of -1 matches none of the four direction constants, so a translate animation
     * falls back to the coordinates set through setAnimationXY.
     */
    private int mDirectionType = -1;

    /**
     * The default of 0 matches no ANIM_TYPE constant, so toAnimation builds an animation that does
     * nothing.
     */
    private int mAnimationType;

    /**
     * Only the custom translate branch reads this value, and it uses it as the coordinate type for
     * all four coordinates.
     */
    private int mXYType;

    /**
     * For the fade type only mFromX and mToX are read, as start and end alpha, and the Y fields
     * are ignored.
     */
    private float mFromX;

    private float mToX;

    private float mFromY;

    private float mToY;

    /**
     * Animation counts repeats after the first run, so the default of 1 plays the animation twice.
     */
    private int mRepeatCount = 1;

    /**
     * Passed unchanged to Animation.setRepeatMode.
     */
    private int mRepeatMode = -1;

    /**
     * Both values are in milliseconds: mDuration becomes the run time and mOffset becomes the
     * delay before the start.
     */
    private int mDuration;
    private int mOffset;

    public RAnimation() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and any change to one must
     * be made in the other.
     */
    protected RAnimation(Parcel in) {
        mDirectionType = in.readInt();
        mAnimationType = in.readInt();
        mXYType = in.readInt();
        mFromX = in.readFloat();
        mToX = in.readFloat();
        mFromY = in.readFloat();
        mToY = in.readFloat();
        mRepeatCount = in.readInt();
        mRepeatMode = in.readInt();
        mDuration = in.readInt();
        mOffset = in.readInt();
    }

    public RAnimation setAnimationType(int animationType){
        mAnimationType = animationType;
        return this;
    }

    public RAnimation setAnimationXY(int xyType,float fromX,float toX,float fromY,float toY){
        mXYType = xyType;
        mFromX = fromX;
        mToX = toX;
        mFromY = fromY;
        mToY = toY;
        return  this;
    }

    public RAnimation setRepeatCount(int count){
        mRepeatCount = count;
        return this;
    }

    public RAnimation setRepeatMode(int mode){
        mRepeatMode = mode;
        return  this;
    }

    public RAnimation setDirectionType(int directionType) {
        mDirectionType = directionType;
        return this;
    }

    public RAnimation setOffet(int offet){
        mOffset = offet;
        return this;
    }

    public RAnimation setDuration(int duration) {
        mDuration = duration;
        return this;
    }

    /**
     * The type is checked first and then, for translate only, the direction. For example,
     * DOWN_TO_UP moves Y from 1.0 to -1.0 parent heights, so the view starts one parent height
     * below its spot and ends one above it, crossing the whole parent. UP_TO_DOWN goes from 0 to
     * 1, so the view slides down out of place. LEFT_TO_RIGHT and RIGHT_TO_LEFT start one parent
     * width off to the side and end at the view's own position.
     */
    public Animation toAnimation() {
        Animation animation = null;
        if(mAnimationType == ANIM_TYPE_TRANSLATE_ANIMATION){
            if (mDirectionType == DOWN_TO_UP) {
                animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, -1.0f);

            } else if (mDirectionType == UP_TO_DOWN) {
                animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);

            } else if (mDirectionType == LEFT_TO_RIGHT) {
                animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

            } else if (mDirectionType == RIGHT_TO_LEFT) {
                animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

            }else{
                // Example: a type of Animation.RELATIVE_TO_SELF with fromX 0 and toX 0.5 shifts
                // the view right by half its own width.
                animation = new TranslateAnimation(mXYType,mFromX,mXYType,mToX,mXYType,mFromY,mXYType,mToY);
            }
        }else if(mAnimationType == ANIM_TYPE_SCALE_ANIMATION){
            // The four-argument constructor scales about the view's top-left corner.
            animation = new ScaleAnimation(mFromX,mToX,mFromY,mToY);
        }else if(mAnimationType == ANIM_TYPE_FADE_ANIMATION){
            animation = new AlphaAnimation(mFromX,mToX);
        }else{
            // Any other type, such as the default 0, leaves the view where it is.
            animation = new Animation() {};
        }
        // These settings are applied to every branch, including the no-op animation, so each
        // result starts slowly and speeds up.
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setRepeatCount(mRepeatCount);
        animation.setRepeatMode(mRepeatMode);
        animation.setDuration(mDuration);
        animation.setStartOffset(mOffset);
        return animation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mDirectionType);
        dest.writeInt(mAnimationType);
        dest.writeInt(mXYType);
        dest.writeFloat(mFromX);
        dest.writeFloat(mToX);
        dest.writeFloat(mFromY);
        dest.writeFloat(mToY);
        dest.writeInt(mRepeatCount);
        dest.writeInt(mRepeatMode);
        dest.writeInt(mDuration);
        dest.writeInt(mOffset);
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<RAnimation> CREATOR = new Parcelable.Creator<RAnimation>() {
        @Override
        public RAnimation createFromParcel(Parcel source) {
            return new RAnimation(source);
        }

        @Override
        public RAnimation[] newArray(int size) {
            return new RAnimation[size];
        }
    };

    public static final String DIRECTION_TYPE = "DIRECTION_TYPE";
    public static final String ANIMATION_TYPE = "ANIMATION_TYPE";
    public static final String XY_TYPE = "XY_TYPE";
    public static final String FROM_X = "FROM_X";
    public static final String TO_X = "TO_X";
    public static final String FROM_Y = "FROM_Y";
    public static final String TO_Y = "TO_Y";
    public static final String REPEAT_COUNT = "REPEAT_COUNT";
    public static final String REPEAT_MODE = "REPEAT_MODE";
    public static final String DURATION = "DURATION";
    public static final String OFFSET = "OFFSET";

    /**
     * Returns null if any put fails; JSONObject rejects NaN and infinite doubles, so a NaN
     * coordinate makes the whole result null.
     */
    public JSONObject toJSON() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(DIRECTION_TYPE, mDirectionType);
            jsonObject.put(ANIMATION_TYPE, mAnimationType);
            jsonObject.put(XY_TYPE, mXYType);
            jsonObject.put(FROM_X, mFromX);
            jsonObject.put(TO_X, mToX);
            jsonObject.put(FROM_Y, mFromY);
            jsonObject.put(TO_Y, mToY);
            jsonObject.put(REPEAT_COUNT, mRepeatCount);
            jsonObject.put(REPEAT_MODE, mRepeatMode);
            jsonObject.put(DURATION, mDuration);
            jsonObject.put(OFFSET, mOffset);
        } catch (Throwable t) {
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * Returns null for null input. A missing int key reads as 0, so a missing DIRECTION_TYPE
     * becomes DOWN_TO_UP rather than -1. A missing coordinate key reads as NaN from optDouble.
     */
    public static RAnimation fromJSON(JSONObject jsonObject) {
        RAnimation animation = null;
        if (jsonObject == null) {
        }else{
            try {
                animation = new RAnimation();
                animation.setDirectionType(jsonObject.optInt(DIRECTION_TYPE));
                animation.setAnimationType(jsonObject.optInt(ANIMATION_TYPE));
                animation.setDuration(jsonObject.optInt(DURATION));
                animation.setOffet(jsonObject.optInt(OFFSET));
                animation.setRepeatCount(jsonObject.optInt(REPEAT_COUNT));
                animation.setRepeatMode(jsonObject.optInt(REPEAT_MODE));
                animation.setAnimationXY(jsonObject.optInt(XY_TYPE),(float) jsonObject.optDouble(FROM_X),(float) jsonObject.optDouble(TO_X),
                        (float) jsonObject.optDouble(FROM_Y), (float) jsonObject.optDouble(TO_Y));
            } catch (Throwable t) {
                Log.v("Android","fromJSON RAnimation error: " + t);
                animation = null;
            }
        }
        return animation;
    }

}
