/*
 * Plain data for one recommended-app cell: the text and drawable the adapter shows, and the click
 * action it attaches to the whole cell.
 */
package com.quaralia.bestscreenpranks.recommendedapps;

import android.view.View;

public class RecommendedItem {

    public long id;

    public int drawableResID;

    public String title;

    public String description;

    public View.OnClickListener clickListener;

    public RecommendedItem(long id, String title, String description, int drawableResID, View.OnClickListener clickListener){
        this.id = id;
        this.title = title;
        this.drawableResID = drawableResID;
        this.clickListener = clickListener;
        this.description = description;
    }
}
