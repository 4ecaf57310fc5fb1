/*
 * Supplies a fixed set of category tiles to a RecyclerView, each showing a drawable loaded through
 * Picasso and a title taken from a CategoryItem. The constructor builds the item list once.
 * onCreateViewHolder gives every row the same InternalClickListener. That listener finds the
 * clicked view's adapter position through the RecyclerView captured in onAttachedToRecyclerView,
 * then forwards that position and its CategoryItem to the caller's OnRecyclerItemClickListener.
 * Clicks are dropped while the adapter is detached, because mRecyclerView is then null.
 */
package com.quaralia.bestscreenpranks.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.bestscreenpranks.MainApplication;
import com.quaralia.bestscreenpranks.R;
import com.quaralia.bestscreenpranks.data.CategoryItem;
import com.quaralia.bestscreenpranks.util.OnRecyclerItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoriesHolder> {

	/**
	 * Filled only in the constructor and never changed afterwards, so positions handed to the
	 * click listener index the same items for the adapter's whole life.
	 */
	private List<CategoryItem> images;
	/**
	 * Set only between onAttachedToRecyclerView and onDetachedFromRecyclerView; the click listener
	 * needs it to turn a view into a position.
	 */
	private RecyclerView mRecyclerView;
	private Context context;

	/**
	 * May be null, in which case InternalClickListener ignores every click.
	 */
	private final OnRecyclerItemClickListener mItemClickListener;
	/**
	 * One instance is shared by every holder, so it holds no per-row state and must derive the row
	 * from the clicked view.
	 */
	private InternalClickListener mInternalClickListener;

	public CategoriesAdapter(Context context, OnRecyclerItemClickListener itemClickListener) {
		this.context = context;
		mItemClickListener = itemClickListener;
		mInternalClickListener = new InternalClickListener();
		images = new ArrayList<>();

		// List order is display order, and the click position indexes this list. The type lines up
		// with GIFAdapter's type branches. Colors, browse image, vibrations and browse sound have no
		// branch there, so a GIFAdapter built with them has no items.
		images.add(new CategoryItem(CategoryItem.TYPE_ANIMALS, R.drawable.animals));
		images.add(new CategoryItem(CategoryItem.TYPE_BROKEN_DISPLAY, R.drawable.broken_screen));
		images.add(new CategoryItem(CategoryItem.TYPE_BROWSE_IMAGE, R.drawable.browse_image));
		images.add(new CategoryItem(CategoryItem.TYPE_BROWSE_SOUND, R.drawable.browse_sound));
		images.add(new CategoryItem(CategoryItem.TYPE_COLORS, R.drawable.colors));
		images.add(new CategoryItem(CategoryItem.TYPE_DIRT, R.drawable.dirty_icon));
		images.add(new CategoryItem(CategoryItem.TYPE_STATUS_BAR, R.drawable.status_bar));
		images.add(new CategoryItem(CategoryItem.TYPE_VIRUS, R.drawable.virus));

		images.add(new CategoryItem(CategoryItem.TYPE_INSECTS, R.drawable.insect));
		images.add(new CategoryItem(CategoryItem.TYPE_MISCELLANEOUS, R.drawable.miscellaneous_icon));
		images.add(new CategoryItem(CategoryItem.TYPE_RAINING, R.drawable.rain));
		images.add(new CategoryItem(CategoryItem.TYPE_VIBRATIONS, R.drawable.vibration_icon));
	}


	public static class CategoriesHolder extends RecyclerView.ViewHolder {
		private ImageView imageView;
		private TextView textView;

		public CategoriesHolder(InternalClickListener mListener, View itemView) {
			super(itemView);
			// The listener sits on the whole row view, so a tap anywhere in the tile reports that
			// row.
			itemView.setOnClickListener(mListener);
			imageView = itemView.findViewById(R.id.image_view);
			textView = itemView.findViewById(R.id.title_text_view);
			// The typeface is read when each holder is created, so a later change to
			// MainApplication.mainTypeFace does not reach rows already created.
			textView.setTypeface(MainApplication.mainTypeFace);

		}

	}

	@Override
	public CategoriesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated without a parent; the RecyclerView attaches the returned view itself, so it
		// must not be attached here.
		View view = LayoutInflater.from(parent.getContext())
								  .inflate(R.layout.categories_item, null);

		return new CategoriesHolder(mInternalClickListener, view);
	}

	@Override
	public void onBindViewHolder(CategoriesHolder holder, final int position) {
		// Picasso loads the drawable asynchronously and replaces any earlier request for the same
		// ImageView, so a recycled row does not end up with the previous item's image.
		Picasso.with(context)
			   .load(images.get(position).mDrawable)
			   .into(holder.imageView);
		holder.textView.setText(images.get(position).mTitle);

	}

	@Override
	public int getItemCount() {
		return images.size();
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		mRecyclerView = recyclerView;
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		mRecyclerView = null;
	}

	private class InternalClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (mRecyclerView != null && mItemClickListener != null) {
				// The position is read at click time rather than captured at bind time, which lets
				// one listener serve every recycled row.
				int position = mRecyclerView.getChildAdapterPosition(v);
				final CategoryItem item = images.get(position);
				mItemClickListener.onItemClick(v, position, item);
			}
		}
	}
}
