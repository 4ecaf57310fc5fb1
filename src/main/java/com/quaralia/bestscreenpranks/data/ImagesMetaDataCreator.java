/*
 * Builds ready-made ImagesMetaData values through static factory methods. Each method fills a
 * fresh list with ImageItem entries made by ImageItemBuilder, then wraps the list with a type code
 * and a drawable resource. The animated sets attach RAnimation translate animations in the
 * DOWN_TO_UP direction, with endless repeat and RESTART mode. Their durations, offsets and delays
 * are passed through ImageItemBuilder.random. Sizes and margins in those sets are derived from the
 * static MainApplication.width, so its value at call time decides them. The status-bar factories
 * take their height from a platform resource instead. The class has no fields, so no state carries
 * over between calls.
 */
package com.quaralia.bestscreenpranks.data;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.quaralia.bestscreenpranks.MainApplication;
import com.quaralia.bestscreenpranks.R;

import java.util.ArrayList;
import java.util.List;

public class ImagesMetaDataCreator {

    /**
     * Builds five items from the same drawable. Four are sized from the screen width, and the
     * fifth uses the flag constructor with no explicit size. The metadata drawable is a separate
     * preview resource, not the animated image.
     */
    public static ImagesMetaData createInsects() {
        List<ImageItem> list = new ArrayList<>();
        int res = R.drawable.bug4;
        // Uses integer division, then truncates the 1.5 aspect ratio to int. With
        // MainApplication.width at 1080, width is 154 and height is 231.
        int width = MainApplication.width/7;
        int height = (int) (width*1.5);
        // Scaled by 1.2 as doubles, so with the numbers above this item asks the builder for 184.8
        // by 277.2.
        list.add(new ImageItemBuilder(res, width*1.2,height*1.2).setDelay(ImageItemBuilder.random(500, 500))
                .setGravity(Gravity.LEFT | Gravity.TOP)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(7000, 11000))
                                .setOffet(ImageItemBuilder.random(1000, 500))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());
        // Unscaled, centered item with a shorter lower duration argument than the others (5000).
        list.add(new ImageItemBuilder(res, width,height).setDelay(ImageItemBuilder.random(500, 300))
                .setGravity(Gravity.CENTER)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(5000, 11000))
                                .setOffet(ImageItemBuilder.random(1000, 300))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());
        // The left margin is a quarter of the screen plus half an item width: 270 + 77 = 347 for a
        // 1080 screen.
        list.add(new ImageItemBuilder(res, width*0.95,height*0.95).setLeftMargin(MainApplication.width/4 + width/2).setDelay(ImageItemBuilder.random(700, 500))
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(8000, 11000))
                                .setOffet(ImageItemBuilder.random(1000, 300))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());
        // The right margin is a quarter of the screen minus half an item width: 270 - 77 = 193 for
        // a 1080 screen.
        list.add(new ImageItemBuilder(res, width*1.1,height*1.1).setRightMargin(MainApplication.width/4 - width/2).setDelay(ImageItemBuilder.random(500, 400))
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(7000, 11000))
                                .setOffet(ImageItemBuilder.random(1000, 100))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());
        // The flag constructor takes no size, so this item's dimensions are left to
        // ImageItemBuilder.
        list.add(new ImageItemBuilder(false, res).setDelay(ImageItemBuilder.random(500, 300))
                .setGravity(Gravity.RIGHT | Gravity.TOP)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(8000, 11000))
                                .setOffet(ImageItemBuilder.random(1000, 100))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());

        // Uses the four-argument constructor so the type is TYPE_GIF_IMAGE; the timestamp is 0
        // here, as in every factory.
        return new ImagesMetaData(0,list,R.drawable.bug4_preview,ImagesMetaData.TYPE_GIF_IMAGE);
    }


    /**
     * Follows the createInsects pattern, but every sized item is a square at width/7 with no
     * scaling. The margin formulas are swapped: the left margin subtracts half an item and the
     * right margin adds it, giving 193 and 347 for a 1080 screen.
     */
    public static ImagesMetaData createMamaruta() {
        List<ImageItem> list = new ArrayList<>();
        int res = R.drawable.mamaruta;
        int width = MainApplication.width/7;
        int height = width;
        list.add(new ImageItemBuilder(res, width,height).setDelay(ImageItemBuilder.random(500, 500))
                .setGravity(Gravity.LEFT | Gravity.TOP)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(7000, 11000))
                                .setOffet(ImageItemBuilder.random(1000, 500))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());
        list.add(new ImageItemBuilder(res, width,height).setDelay(ImageItemBuilder.random(500, 300))
                .setGravity(Gravity.CENTER)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(5000, 11000))
                                .setOffet(ImageItemBuilder.random(1000, 300))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());
        list.add(new ImageItemBuilder(res, width,height).setLeftMargin(MainApplication.width/4 - width/2).setDelay(ImageItemBuilder.random(700, 500))
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(8000, 11000))
                                .setOffet(ImageItemBuilder.random(1000, 300))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());
        list.add(new ImageItemBuilder(res, width,height).setRightMargin(MainApplication.width/4 + width/2).setDelay(ImageItemBuilder.random(500, 400))
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(7000, 11000))
                                .setOffet(ImageItemBuilder.random(1000, 100))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());
        list.add(new ImageItemBuilder(false, res).setDelay(ImageItemBuilder.random(500, 300))
                .setGravity(Gravity.RIGHT | Gravity.TOP)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(8000, 11000))
                                .setOffet(ImageItemBuilder.random(1000, 100))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());

        // Unlike createInsects, the metadata drawable is the animated resource itself.
        return new ImagesMetaData(0,list,R.drawable.mamaruta,ImagesMetaData.TYPE_GIF_IMAGE);
    }

    public static ImagesMetaData createSnow(Context context) {
        return null;
    }

    /**
     * Builds four items with no animation. The two bug_down items are squares a quarter of the
     * screen wide, and the two bug_down_2 items are 1.5 times that. For a 1080 screen the sizes
     * are 270 by 270 and 405 by 405.
     */
    public static ImagesMetaData createBug1() {
        List<ImageItem> list = new ArrayList<>();
        int res = R.drawable.bug_down;
        int w2 = MainApplication.width/4;
        list.add(new ImageItemBuilder(res, w2,w2).setDelay(ImageItemBuilder.random(500, 500)).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL).build());
        list.add(new ImageItemBuilder(res, w2,w2).setDelay(ImageItemBuilder.random(500, 300)).setGravity(Gravity.CENTER).build());
        int res2 = R.drawable.bug_down_2;
        // This item and the next share a size and differ only in gravity, right-bottom versus
        // right-top.
        list.add(new ImageItemBuilder(res2, w2*1.5,w2*1.5).setDelay(ImageItemBuilder.random(500, 300)).setGravity(Gravity.RIGHT | Gravity.BOTTOM).build());
        list.add(new ImageItemBuilder(res2, w2*1.5,w2*1.5).setDelay(ImageItemBuilder.random(500, 300)).setGravity(Gravity.RIGHT| Gravity.TOP).build());
        return new ImagesMetaData(0,list,R.drawable.bug_down,ImagesMetaData.TYPE_GIF_IMAGE);
    }

    /**
     * Builds one animated item but uses the three-argument constructor, so the type is
     * TYPE_STATIC_IMAGE (0) rather than TYPE_GIF_IMAGE.
     */
    public static ImagesMetaData createSpider1() {
        List<ImageItem> list = new ArrayList<>();
        int res = R.drawable.spider7;
        // The flag constructor here passes true, unlike the false used by the other animated sets.
        list.add(new ImageItemBuilder(true, res).setDelay(ImageItemBuilder.random(500, 300))
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(5000, 4000))
                                .setOffet(ImageItemBuilder.random(2000, 500))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());
        return new ImagesMetaData(0,list,R.drawable.spider7);

    }

    /**
     * Builds three squares of one drawable, growing from left-top through center to right-top. The
     * metadata drawable is a separate preview resource.
     */
    public static ImagesMetaData createButterfly() {
        List<ImageItem> list = new ArrayList<>();
        int res = R.drawable.butterfly;
        // Divides the int width by a double, then truncates: 1080 / 6.5 = 166.15 gives 166.
        int w2 = (int) (MainApplication.width/6.5);
        list.add(new ImageItemBuilder(res, w2,w2).setDelay(ImageItemBuilder.random(500, 500))
                .setGravity(Gravity.LEFT | Gravity.TOP)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(7000, 11000))
                                .setOffet(ImageItemBuilder.random(1000, 500))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());
        // Scaled by 1.1, this is 182.6 per side for the example above.
        list.add(new ImageItemBuilder(res, w2*1.1,w2*1.1).setDelay(ImageItemBuilder.random(500, 300))
                .setGravity(Gravity.CENTER)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(5000, 11000))
                                .setOffet(ImageItemBuilder.random(1000, 300))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());
        // Scaled by 1.52, this is 252.32 per side for the example above.
        list.add(new ImageItemBuilder(res, w2*1.52,w2*1.52).setDelay(ImageItemBuilder.random(500, 300))
                .setGravity(Gravity.RIGHT | Gravity.TOP)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(8000, 11000))
                                .setOffet(ImageItemBuilder.random(1000, 100))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());
        return new ImagesMetaData(0,list,R.drawable.butterfly_preview,ImagesMetaData.TYPE_GIF_IMAGE);

    }


    /**
     * Builds five items of one drawable, all through the false flag constructor, so none gets an
     * explicit size. Placement comes from gravity and from the plain quarter-screen margins on the
     * third and fourth items. Duration arguments reach 18000, higher than in the other sets.
     */
    public static ImagesMetaData createBug() {

        List<ImageItem> list = new ArrayList<>();
        int res = R.drawable.bug_rotated;
        // Offset arguments here (7000, 2200) are larger than the 1000-range values used elsewhere.
        list.add(new ImageItemBuilder(false,res).setDelay(ImageItemBuilder.random(500, 500)).setGravity(Gravity.LEFT | Gravity.TOP)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(7000, 18000))
                                .setOffet(ImageItemBuilder.random(7000, 2200))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());
        list.add(new ImageItemBuilder(false,res).setDelay(ImageItemBuilder.random(500, 300)).setGravity(Gravity.CENTER)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(5000, 18000))
                                .setOffet(ImageItemBuilder.random(1500, 1000))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());
        // The margin is exactly a quarter of the screen width, with no half-item correction as in
        // createInsects. The delay arguments are also the largest in this set.
        list.add(new ImageItemBuilder(false,res).setLeftMargin(MainApplication.width/4).setDelay(ImageItemBuilder.random(1700, 2000)).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(8000, 18000))
                                .setOffet(ImageItemBuilder.random(1000, 3000))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());
        // Mirrors the previous item with a right margin of the same quarter width.
        list.add(new ImageItemBuilder(false,res).setRightMargin(MainApplication.width/4).setDelay(ImageItemBuilder.random(500, 400)).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(7000, 18000))
                                .setOffet(ImageItemBuilder.random(1000, 1000))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());
        list.add(new ImageItemBuilder(false,res).setDelay(ImageItemBuilder.random(500, 300)).setGravity(Gravity.RIGHT | Gravity.TOP)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(8000, 18000))
                                .setOffet(ImageItemBuilder.random(1000, 1000))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());

        return new ImagesMetaData(0,list,R.drawable.bug_rotated,ImagesMetaData.TYPE_GIF_IMAGE);

    }

    /**
     * Builds three items of one drawable at left-top, center and right-top, with the same timing
     * arguments as the corresponding createInsects items.
     */
    public static ImagesMetaData createSpider() {

        List<ImageItem> list = new ArrayList<>();
        int res = R.drawable.waking_spider;
        list.add(new ImageItemBuilder(false,res).setDelay(ImageItemBuilder.random(500, 500)).setGravity(Gravity.LEFT | Gravity.TOP)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(7000, 11000))
                                .setOffet(ImageItemBuilder.random(1000, 500))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());
        list.add(new ImageItemBuilder(false,res).setDelay(ImageItemBuilder.random(500, 300)).setGravity(Gravity.CENTER)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(5000, 11000))
                                .setOffet(ImageItemBuilder.random(1000, 300))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());
        list.add(new ImageItemBuilder(false,res).setDelay(ImageItemBuilder.random(500, 300)).setGravity(Gravity.RIGHT | Gravity.TOP)
                .setAnimation(
                        new RAnimation()
                                .setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION)
                                .setDirectionType(RAnimation.DOWN_TO_UP)
                                .setDuration(ImageItemBuilder.random(8000, 11000))
                                .setOffet(ImageItemBuilder.random(1000, 100))
                                .setRepeatCount(Animation.INFINITE)
                                .setRepeatMode(Animation.RESTART))
                .build());
        // The metadata drawable is a separate preview resource.
        return new ImagesMetaData(0,list,R.drawable.waking_spider_preview,ImagesMetaData.TYPE_GIF_IMAGE);
    }

    /**
     * Builds a single centered item with no animation. The type is TYPE_STATIC_IMAGE, and the
     * image itself is the metadata drawable.
     */
    public static ImagesMetaData createSpider2() {
        List<ImageItem> list = new ArrayList<>();
        int res = R.drawable.spider;
        list.add(new ImageItemBuilder(false,res).setDelay(ImageItemBuilder.random(500, 500)).setGravity(Gravity.CENTER).build());
        return new ImagesMetaData(0,list,res);
    }



    /**
     * The full-screen factories below differ only in their overloads. The static ones use the
     * three-argument constructor (TYPE_STATIC_IMAGE), and the GIF ones pass TYPE_GIF_IMAGE. The
     * icon argument becomes the metadata drawable apart from the displayed resource, and the
     * overloads without icon reuse resources for both.
     */
    public static ImagesMetaData createStaticFullScreenImage(int resources, int icon) {
        List<ImageItem> list = new ArrayList<>();
        // Passing true to the builder is what separates this from createStaticWrapContentImage,
        // which passes false.
        list.add(new ImageItemBuilder(true, resources).setGravity(Gravity.CENTER).build());
        return new ImagesMetaData(0,list,icon);
    }

    public static ImagesMetaData createGIFFullScreenImage(int resources, int icon) {
        List<ImageItem> list = new ArrayList<>();
        list.add(new ImageItemBuilder(true, resources).setGravity(Gravity.CENTER).build());
        return new ImagesMetaData(0,list,icon,ImagesMetaData.TYPE_GIF_IMAGE);
    }


    public static ImagesMetaData createStaticFullScreenImage(int resources) {
        List<ImageItem> list = new ArrayList<>();
        list.add(new ImageItemBuilder(true, resources).setGravity(Gravity.CENTER).build());
        return new ImagesMetaData(0,list,resources);
    }

    public static ImagesMetaData createGIFFullScreenImage(int resources) {
        List<ImageItem> list = new ArrayList<>();
        list.add(new ImageItemBuilder(true, resources).setGravity(Gravity.CENTER).build());
        return new ImagesMetaData(0,list,resources,ImagesMetaData.TYPE_GIF_IMAGE);
    }


    /**
     * Same as the one-argument static full-screen factory except for the false flag given to the
     * builder.
     */
    public static ImagesMetaData createStaticWrapContentImage(int drawable) {
        List<ImageItem> list = new ArrayList<>();
        list.add(new ImageItemBuilder(false, drawable).setGravity(Gravity.CENTER).build());
        return new ImagesMetaData(0,list,drawable);
    }

    /**
     * The alpha goes onto the item through setAlpha. The metadata's own mAlpha stays at 0.0
     * because no constructor sets it.
     */
    public static ImagesMetaData createStaticFullScreenImage(int resources, int icon, double alpha) {
        List<ImageItem> list = new ArrayList<>();
        list.add(new ImageItemBuilder(true, resources).setAlpha(alpha).setGravity(Gravity.CENTER).build());
        return new ImagesMetaData(0,list,icon);
    }

    public static ImagesMetaData createGIFFullScreenImage(int resources, int icon, double alpha) {
        List<ImageItem> list = new ArrayList<>();
        list.add(new ImageItemBuilder(true, resources).setAlpha(alpha).setGravity(Gravity.CENTER).build());
        return new ImagesMetaData(0,list,icon,ImagesMetaData.TYPE_GIF_IMAGE);
    }


    /**
     * Builds two items. The first is a black bar across the top, as tall as the status bar. The
     * second is drawableSmall at the top right, as tall as the bar and multipleWidth times as
     * wide.
     */
    public static ImagesMetaData createStatusBarImage(Context mContext, int drawableBig, int drawableSmall, int multipleWidth) {
        List<ImageItem> list = new ArrayList<>();
        // getIdentifier returns 0 when the platform has no such dimension, so the 30-pixel
        // fallback is kept in that case.
        int resId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 30;
        if (resId > 0) {
            height = mContext.getResources().getDimensionPixelSize(resId);
        }
        // MATCH_PARENT as the width makes the bar span its container, while the height is the
        // measured bar height.
        list.add(new ImageItemBuilder(false, drawableBig).setColor(Color.BLACK).setSize(ViewGroup.LayoutParams.MATCH_PARENT, height)
                .setGravity(Gravity.TOP).build());
        // Width is height times multipleWidth: with a 63-pixel bar and multipleWidth 4 the item is
        // 252 by 63.
        list.add(new ImageItemBuilder(drawableSmall,height*multipleWidth, height).setGravity(Gravity.RIGHT | Gravity.TOP).build());
        return new ImagesMetaData(0,list,drawableBig);
    }

    /**
     * Same as createStatusBarImage but with two small items, one at top left and one at top right.
     * Each is as tall as the bar, and its width is that height times its own multiple.
     */
    public static ImagesMetaData createStatusBarImageLeftRight(Context mContext, int big, int left, int right, int multipleWidthLeft,int multipleWidthRight) {
        List<ImageItem> list = new ArrayList<>();
        int resId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 30;
        if (resId > 0) {
            height = mContext.getResources().getDimensionPixelSize(resId);
        }
        list.add(new ImageItemBuilder(false, big).setColor(Color.BLACK).setSize(ViewGroup.LayoutParams.MATCH_PARENT, height)
                .setGravity(Gravity.TOP).build());
        // With a 63-pixel bar, multipleWidthLeft 3 gives 189 by 63 and multipleWidthRight 5 gives
        // 315 by 63.
        list.add(new ImageItemBuilder(left,height*multipleWidthLeft, height).setGravity(Gravity.LEFT | Gravity.TOP).build());
        list.add(new ImageItemBuilder(right,height*multipleWidthRight, height).setGravity(Gravity.RIGHT | Gravity.TOP).build());
        return new ImagesMetaData(0,list,big);
    }

    public static ImagesMetaData createStaticWrapContentCenterDrawable(int drawable) {
        List<ImageItem> list = new ArrayList<>();
        // Gives a fixed 600 by 600 size through setSize, centered, even though the flag is false.
        list.add(new ImageItemBuilder(false, drawable).setSize(600,600).setGravity(Gravity.CENTER).build());
        return new ImagesMetaData(0,list,drawable);
    }

    public static ImagesMetaData createBrowseImage(Uri image) {
        List<ImageItem> list = new ArrayList<>();
        // The item carries resource 0 together with the image Uri, and the metadata has drawable 0
        // with TYPE_BROWSE_IMAGE.
        list.add(new ImageItemBuilder(true, 0).setUri(image).setGravity(Gravity.CENTER).build());
        return new ImagesMetaData(0,list,0, ImagesMetaData.TYPE_BROWSE_IMAGE);
    }

    public static ImagesMetaData createSound(Uri soundUri, long delay) {
        List<ImageItem> list = new ArrayList<>();
        // Builds one item with no resource and no gravity: a duration of 0, the given delay and
        // the sound Uri. It is typed TYPE_SOUND with a fixed drawable resource as the metadata
        // drawable.
        list.add(new ImageItemBuilder().setDurationDelay(0,delay).setUri(soundUri).build());
        return new ImagesMetaData(0,list,R.drawable.facebook, ImagesMetaData.TYPE_SOUND);
    }

    public static ImagesMetaData createColor(int color) {
        List<ImageItem> list = new ArrayList<>();
        // The color value is passed in the drawable slot, so getDrawableRes returns the color for
        // this metadata. The four-argument constructor does not set mColor, which stays 0, and the
        // color reaches the item through setColor.
        list.add(new ImageItemBuilder().setColor(color).setFullScreen().build());
        return new ImagesMetaData(0,list,color, ImagesMetaData.TYPE_COLOR);
    }
    public static ImagesMetaData createVibration(long duration, long delay, int repeatCount) {
        List<ImageItem> list = new ArrayList<>();
        // Uses the three-argument constructor, so the type is TYPE_STATIC_IMAGE and the drawable
        // is 0. repeatCount is handed to setDelay after setDurationDelay has received the duration
        // and delay.
        list.add(new ImageItemBuilder().setDurationDelay(duration,delay).setDelay(repeatCount).build());
        return new ImagesMetaData(0,list,0);
    }
}
