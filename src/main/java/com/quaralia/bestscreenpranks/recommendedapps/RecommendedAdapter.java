/*
 * Feeds a RecyclerView with recommended-app cells. Each cell is inflated from one layout, and the
 * view holder looks up its image and two text views once. On every bind the holder shows the
 * matching RecommendedItem's drawable, title and description and takes on that item's click
 * action.
 */
package com.quaralia.bestscreenpranks.recommendedapps;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.bestscreenpranks.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecommendedAdapter extends RecyclerView.Adapter<RecommendedAdapter.RecommendedViewHolder> {

    private List<RecommendedItem> dataList;

    private Context mContext;

    private final LayoutInflater mInflater;


    /**
     * Keeps the list by reference, so getItemCount and binding both read whatever the caller's
     * list holds at that moment.
     */
    public RecommendedAdapter(Context context, List<RecommendedItem> dataList) {
        mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        mContext = context;
    }

    @Override
    public RecommendedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; passing the parent
        // still lets the layout's own params apply.
        View itemView = mInflater.inflate(R.layout.recommended_app_item, parent, false);
        return new RecommendedAdapter.RecommendedViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecommendedViewHolder holder, int position) {

        RecommendedItem item = dataList.get(position);
        // Picasso loads the drawable resource into the image view asynchronously, so the image may
        // appear after the text.
        Picasso.with(mContext).load(item.drawableResID).into(holder.imageView);
        holder.title_textView.setText(item.title);
        holder.description_textView.setText(item.description);

        // The listener is replaced on each bind, so a recycled view never keeps the action of the
        // item it showed before.
        holder.itemView.setOnClickListener(item.clickListener);

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public class RecommendedViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final TextView title_textView;
        private final TextView description_textView;


        public RecommendedViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            // The title goes into the view with id text_textView.
            title_textView = itemView.findViewById(R.id.text_textView);
            description_textView  = itemView.findViewById(R.id.description_textView);
        }
    }
}
