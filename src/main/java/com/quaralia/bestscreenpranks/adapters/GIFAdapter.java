/*
 * Shows the prank images of one category in a RecyclerView and reports the one the user picks. The
 * constructor selects a fixed list of ImagesMetaData by category type, built through
 * ImagesMetaDataCreator. onBindViewHolder draws each item into a GifImageView, setting GIF items
 * directly and loading the rest through Picasso. Every row shares one InternalClickListener, which
 * finds the clicked view's position through the RecyclerView held while attached. It then forwards
 * that position and its ImagesMetaData to the caller's OnRecyclerItemClickListener.
 */
package com.quaralia.bestscreenpranks.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaralia.bestscreenpranks.R;
import com.quaralia.bestscreenpranks.data.CategoryItem;
import com.quaralia.bestscreenpranks.data.ImagesMetaData;
import com.quaralia.bestscreenpranks.data.ImagesMetaDataCreator;
import com.quaralia.bestscreenpranks.util.OnRecyclerItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class GIFAdapter extends RecyclerView.Adapter<GIFAdapter.GIFHolder> {


	/**
	 * Filled only in the constructor; its order is the display order and the index the click
	 * listener uses.
	 */
	private List<ImagesMetaData> images;
	private RecyclerView mRecyclerView;
	private Context mContext;
	private int mType;

	private final OnRecyclerItemClickListener mItemClickListener;
	private InternalClickListener mInternalClickListener;

	/**
	 * The type is compared with CategoryItem constants; a value matching no branch leaves images
	 * empty, so getItemCount returns 0 and the list shows nothing.
	 */
	public GIFAdapter(Context context, int type, OnRecyclerItemClickListener itemClickListener) {
		mContext = context;
		mItemClickListener = itemClickListener;
		mInternalClickListener = new InternalClickListener();
		mType = type;
		images = new ArrayList<>();


		// The branches are exclusive, so one adapter holds the images of exactly one category.
		if (type == CategoryItem.TYPE_ANIMALS) {
			// Every animal entry is a still full-screen image built from a single drawable.
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.cow_new));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.pig_new));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.rat_new));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.snake2));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.snake3));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.snake4));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.frog));

		}

		else if (type == CategoryItem.TYPE_BROKEN_DISPLAY){
			// The only entry in this branch made by createGIFFullScreenImage; the rest use the
			// still or wrap-content creators.
			images.add(ImagesMetaDataCreator.createGIFFullScreenImage(R.drawable.broken_new_6));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.broke4));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.broke5_compressed));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.broke6));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.broke7));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.broken1));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.broken_new_2));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.broken_new_3));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.broken_new_5));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.broken11));
			// These two use createStaticWrapContentCenterDrawable instead of the full-screen
			// creator.
			images.add(ImagesMetaDataCreator.createStaticWrapContentCenterDrawable(R.drawable.broken1_wrap_content));
			images.add(ImagesMetaDataCreator.createStaticWrapContentCenterDrawable(R.drawable.broken3_wrap_content));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.dirty_5));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.screen_zgariat));
			// These two pass a second drawable and 0.65 to another overload of the creator; for b1
			// the same drawable fills both drawable slots.
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.pureci_tv, R.drawable.pureci_tv_icon, 0.65));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.b1, R.drawable.b1, 0.65));

			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.broken_new_7));

		}

		else if (type == CategoryItem.TYPE_INSECTS) {
			// The first eight insect entries come from dedicated creator methods that take no
			// drawable argument here.
			images.add(ImagesMetaDataCreator.createBug1());
			images.add(ImagesMetaDataCreator.createSpider1());
			images.add(ImagesMetaDataCreator.createInsects());
			images.add(ImagesMetaDataCreator.createButterfly());
			images.add(ImagesMetaDataCreator.createBug());
			images.add(ImagesMetaDataCreator.createSpider());
			images.add(ImagesMetaDataCreator.createSpider2());
			images.add(ImagesMetaDataCreator.createMamaruta());

			// As in the broken-screen branch, a single entry made by createGIFFullScreenImage sits
			// among still images.
			images.add(ImagesMetaDataCreator.createGIFFullScreenImage(R.drawable.example6));

			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.bug_9));

			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.snake5));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.snake6));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.snake7));
		}

		else if(type == CategoryItem.TYPE_VIRUS){
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.virus_1));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.virus_2));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.virus_3));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.virus_4));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.virus_5));
		}

		else if(type == CategoryItem.TYPE_STATUS_BAR){
			// The two status-bar entries are the only creator calls in this constructor that take
			// the Context, each followed by drawables and the number 6.
			images.add(ImagesMetaDataCreator.createStatusBarImage(context, R.drawable.toolbar_fake_1, R.drawable.toolbar_fake_1_small, 6));

			images.add(ImagesMetaDataCreator.createStatusBarImageLeftRight(context, R.drawable.statusbar_fake_4,
																		   R.drawable.statusbar_fake_4_left,
																		   R.drawable.statusbar_fake_4_right,
																		   6,
																		   6));

		}

		else if(type == CategoryItem.TYPE_RAINING){
			// Every raining entry is made by createGIFFullScreenImage; the first three also pass a
			// second drawable, and the third adds 0.4.
			images.add(ImagesMetaDataCreator.createGIFFullScreenImage(R.drawable.rain_anim_2, R.drawable.rain_anim_2_icon));

			images.add(ImagesMetaDataCreator.createGIFFullScreenImage(R.drawable.rain_anim_3, R.drawable.rain_anim_3_icon));

			images.add(ImagesMetaDataCreator.createGIFFullScreenImage(R.drawable.rain_anim_4, R.drawable.rain_anim_4_icon, 0.4));

			images.add(ImagesMetaDataCreator.createGIFFullScreenImage(R.drawable.lightning));

			images.add(ImagesMetaDataCreator.createGIFFullScreenImage(R.drawable.snow_gif_2));

		}

		else if(type == CategoryItem.TYPE_DIRT){

			// The dirt branch holds only still full-screen images, 18 in all.
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.blood_2));

			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.dirt));

			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.dirt_2));

			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.dirt_3));

			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.dirt_4));

			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.blur10));

			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.blur11));

			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.blur12));

			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.blur));

			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.blur_yellow));

			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.blur2));

			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.blur3));

			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.blur4));

			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.blur5));

			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.blur6));

			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.blur7));

			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.blur8));

			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.blur9));
		}

		else if(type == CategoryItem.TYPE_MISCELLANEOUS){

			// Six still full-screen images, shown in the order they are added.
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.blood));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.lant));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.blood_5));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.facebook));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.lock_screen));
			images.add(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.lock_screen2));

		}
	}


	public static class GIFHolder extends RecyclerView.ViewHolder {
		private GifImageView gifImageView;

		public GIFHolder(InternalClickListener mListener, View itemView) {
			super(itemView);
			// The listener sits on the whole row view, so a tap anywhere in the row reports that
			// row.
			itemView.setOnClickListener(mListener);
			gifImageView = itemView.findViewById(R.id.gifImageView);
		}

	}

	@Override
	public GIFHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated without a parent; the RecyclerView attaches the returned view itself.
		View view = LayoutInflater.from(parent.getContext())
								  .inflate(R.layout.gif_item, null);

		return new GIFHolder(mInternalClickListener, view);
	}

	@Override
	public void onBindViewHolder(GIFHolder holder, final int position) {
		// TYPE_GIF_IMAGE items are set directly on the GifImageView, which can animate a GIF
		// resource. All others go through Picasso, which decodes a still bitmap, so a GIF sent
		// that way would show without animation.
		if (images.get(position).mType == ImagesMetaData.TYPE_GIF_IMAGE) {
			// A still request still pending for this recycled view would replace the GIF.
			Picasso.with(mContext).cancelRequest(holder.gifImageView);
			holder.gifImageView.setImageResource(images.get(position)
													   .getDrawableRes());
		} else {
			// Picasso loads the resource asynchronously and replaces any pending request for this
			// view, so a recycled row does not keep the previous item's image.
			Picasso.with(mContext)
				   .load(images.get(position)
							   .getDrawableRes())
				   .into(holder.gifImageView);
		}
	}

	@Override
	public int getItemCount() {
		return images.size();
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		// Kept only while attached; InternalClickListener needs it to map a clicked view to an
		// adapter position.
		mRecyclerView = recyclerView;
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		// Clearing the reference makes InternalClickListener ignore clicks instead of asking a
		// RecyclerView the adapter no longer serves.
		mRecyclerView = null;
	}

	private class InternalClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (mRecyclerView != null && mItemClickListener != null) {
				// The position is read at click time, so the one shared listener works for every
				// recycled row.
				int position = mRecyclerView.getChildAdapterPosition(v);
				final ImagesMetaData item = images.get(position);
				// The ImagesMetaData itself is passed along, so the receiver needs no access to
				// this adapter's list.
				mItemClickListener.onItemClick(v, position, item);
			}
		}
	}
}
