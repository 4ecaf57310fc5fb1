/*
 * Describes one prank category by a type code, a display title and a drawable resource. The
 * constructor picks the title from a fixed table keyed by the type constants.
 */
package com.quaralia.bestscreenpranks.data;

public class CategoryItem {
    /**
     * The codes run from 0 to 11 with no gaps or duplicates. Declaration order differs from value
     * order: animals is 1 and broken display is 2.
     */
    public static final int TYPE_INSECTS = 0;
    public static final int TYPE_BROKEN_DISPLAY = 2;
    public static final int TYPE_ANIMALS = 1;
    public static final int TYPE_VIRUS = 3;
    public static final int TYPE_COLORS = 4;
    public static final int TYPE_BROWSE_IMAGE = 5;
    public static final int TYPE_STATUS_BAR = 6;
    public static final int TYPE_RAINING = 7;
    public static final int TYPE_DIRT = 8;
    public static final int TYPE_MISCELLANEOUS = 9;
    public static final int TYPE_VIBRATIONS = 10;
    public static final int TYPE_BROWSE_SOUND = 11;


    public String mTitle;
    /**
     * mDrawable is stored as given, and mType keeps the code the title was chosen from.
     */
    public int mDrawable, mType;

    /**
     * A type outside the twelve constants matches no branch and leaves mTitle null, while
     * mDrawable and mType are still stored.
     */
    public CategoryItem(int type, int drawable) {

        if (type == TYPE_INSECTS) {
            mTitle = "Insects";
        } else if (type == TYPE_BROKEN_DISPLAY) {
            mTitle = "Broken Display";
        } else if (type == TYPE_ANIMALS) {
            mTitle = "Animals";
        } else if (type == TYPE_VIRUS) {
            mTitle = "Fake Virus";
        } else if (type == TYPE_COLORS) {
            mTitle = "Colors";
        } else if (type == TYPE_BROWSE_IMAGE) {
            mTitle = "Browse Image";
        } else if (type == TYPE_STATUS_BAR) {
            mTitle = "Fake Status Bar";
        } else if (type == TYPE_RAINING) {
            mTitle = "Rain";
        } else if (type == TYPE_DIRT) {
            mTitle = "Dirty Screen";

        } else if (type == TYPE_MISCELLANEOUS) {
            mTitle = "Miscellaneous";

        } else if (type == TYPE_VIBRATIONS) {
            mTitle = "Vibrations";
        } else if (type == TYPE_BROWSE_SOUND) {
            mTitle = "Browse Sound";

        }
        mDrawable = drawable;
        mType = type;
    }
}
