/*
 * Presents a one-row RecyclerView whose single item is a colour-picker panel: SquareCard swatches,
 * a transparency SeekBar, a preview text view and a start button. onCreateViewHolder inflates the
 * panel, and init wires the seek bar, the swatch-to-hex table and the click handlers to this
 * adapter, so the adapter's view fields point at the latest created row. Picking a swatch or
 * moving the seek bar rebuilds colorToSend as a hash, alpha and RGB string and repaints the
 * preview. The start button hands that colour to RDialogs, and startService sends it to
 * BackgroundService directly.
 */
package com.quaralia.bestscreenpranks.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaralia.bestscreenpranks.MainApplication;
import com.quaralia.bestscreenpranks.R;
import com.quaralia.bestscreenpranks.customviews.SquareCard;
import com.quaralia.bestscreenpranks.data.ImagesMetaData;
import com.quaralia.bestscreenpranks.data.ImagesMetaDataCreator;
import com.quaralia.bestscreenpranks.dialogs.RDialogs;
import com.quaralia.bestscreenpranks.services.BackgroundService;
import com.quaralia.bestscreenpranks.util.SharedPrefUtils;
import com.quaralia.bestscreenpranks.util.Utils;

import java.util.HashMap;

public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.ColorsHolder> implements View.OnClickListener {

	private HashMap<Integer, String> colorsMap;
	private SeekBar seekBar;
	/**
	 * Six hex digits of the chosen swatch, without alpha or hash; starts as black.
	 */
	private String colorWithoutAlphaAndHash = "000000";
	/**
	 * Full colour string read by onClick and startService; its 74 alpha is hex for 116, which is
	 * what the initial progress of 100 plus the offset of 16 gives.
	 */
	private String colorToSend = "#74000000";

	private TextView preview_textView;
	private Context mContext;
	private Fragment mFragment;

	public ColorsAdapter(Context context, Fragment centerFragment) {
		mContext = context;
		mFragment = centerFragment;
	}

	public static class ColorsHolder extends RecyclerView.ViewHolder {
		public ColorsHolder(View itemView) {
			super(itemView);
		}
	}

	@Override
	public ColorsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Turning off clipping on the RecyclerView lets the panel's content draw beyond the list's
		// bounds and padding.
		parent.setClipChildren(false);
		parent.setClipToPadding(false);
		View view = LayoutInflater.from(parent.getContext())
								  .inflate(R.layout.fragment_center, null);

		// The panel is wired here because onBindViewHolder does nothing; with getItemCount
		// returning 1 this runs for the one row, and any further holder would rebind the adapter's
		// view fields to the new views.
		init(view);

		return new ColorsHolder(view);
	}

	@Override
	public void onBindViewHolder(ColorsHolder holder, int position) {
	}

	@Override
	public int getItemCount() {
		return 1;
	}


	private void init(View inflatedView) {
		preview_textView = inflatedView.findViewById(R.id.preview_textView);
		TextView start_textView = inflatedView.findViewById(R.id.start_textView);
		start_textView.setTypeface(MainApplication.mainTypeFace);
		inflatedView.findViewById(R.id.start_card_view).setOnClickListener(this);

		seekBar = inflatedView.findViewById(R.id.seekBar);

		// With the +16 offset applied in onProgressChanged, progress 0 to 234 gives alpha 16 to
		// 250, and the default of 100 gives 116.
		seekBar.setMax(234);
		seekBar.setProgress(100);
		seekBar.setScaleY(1.5f);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
				refreshColor(seekBar.getProgress() + 16);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});

		colorsMap = new HashMap<Integer, String>();
		colorsMap.put(R.id.red, "F6402C");
		colorsMap.put(R.id.pink, "EB1460");
		colorsMap.put(R.id.purple, "9C1AB1");
		colorsMap.put(R.id.deep_purple, "6633B9");

		colorsMap.put(R.id.blue, "1093F5");
		colorsMap.put(R.id.light_blue, "00A6F6");
		colorsMap.put(R.id.cyan, "00BBD5");
		colorsMap.put(R.id.teal, "009687");

		colorsMap.put(R.id.green, "46AF4A");
		colorsMap.put(R.id.light_green, "88C440");
		colorsMap.put(R.id.lime, "CCDD1E");
		colorsMap.put(R.id.yellow, "FFEC16");

		colorsMap.put(R.id.amber, "FFC100");
		colorsMap.put(R.id.orange, "FF9800");
		colorsMap.put(R.id.brown, "7A5547");
		colorsMap.put(R.id.grey, "9D9D9D");

		colorsMap.put(R.id.blue_grey, "5E7C8B");
		colorsMap.put(R.id.black, "000000");
		colorsMap.put(R.id.white, "FFFFFF");
		colorsMap.put(R.id.indigo, "3D4DB7");

		setClickListenerForAllTextViews(inflatedView);
	}

	/**
	 * Builds hash plus alpha plus RGB and parses it for the preview; Color.parseColor throws on a
	 * malformed string, and that failure is only logged, with colorToSend already updated and the
	 * preview keeping its old colour.
	 */
	private void refreshColor(int alpha) {
		try {
			String transparency = Utils.decimal2hex(alpha);
			colorToSend = "#" + transparency + colorWithoutAlphaAndHash;
			preview_textView.setBackgroundColor(Color.parseColor(colorToSend));
		} catch (Throwable t) {
			Log.v("Android", "Error! " + t);
		}
	}

	/**
	 * Walks the view tree depth first and makes this adapter the click listener of every
	 * SquareCard; it does not descend into a SquareCard, and other exceptions during the walk are
	 * swallowed.
	 */
	private void setClickListenerForAllTextViews(View v) {
		try {
			if (v instanceof SquareCard) {
				v.setOnClickListener(this);
			} else if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;

				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);

					setClickListenerForAllTextViews(child);

				}

			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onClick(View v) {
		// The start card gets its listener directly in init; every other click reaching here comes
		// from a swatch wired by the tree walk.
		if (v.getId() == R.id.start_card_view) {

			// The cast needs mContext to be an AppCompatActivity.
			RDialogs.showDialog((AppCompatActivity) mContext, mFragment, ImagesMetaDataCreator.createColor(Color.parseColor(colorToSend)));

		} else {
			// Changes only the RGB part and keeps the current alpha; for example, red at progress
			// 100 combines alpha 116 with F6402C, and the lookup relies on the swatch ids being
			// keys in colorsMap.
			colorWithoutAlphaAndHash = colorsMap.get(v.getId());
			refreshColor(seekBar.getProgress() + 16);
		}
	}


	public void startService() {
		Intent alarmServiceIntent = new Intent(mContext, BackgroundService.class);
		// Any running BackgroundService is stopped before the new colour is stored and sent.
		mContext.stopService(alarmServiceIntent);

		ImagesMetaData metaData = ImagesMetaDataCreator.createColor(Color.parseColor(colorToSend));
		// Only the copy saved as JSON under IMAGE_META_DATA gets this timestamp, twice the current
		// time in milliseconds; the object put in the intent extra is created separately from the
		// same colour.
		metaData.mTimeStamp = System.currentTimeMillis() * 2;
		SharedPrefUtils.putString("IMAGE_META_DATA", metaData.toJSON()
															 .toString());

		// putExtra accepting an ImagesMetaData means that type is Parcelable or Serializable.
		alarmServiceIntent.putExtra("IMAGE_META_DATA", ImagesMetaDataCreator.createColor(Color.parseColor(colorToSend)));
		mContext.startService(alarmServiceIntent);
	}
}
