/*
 * Provides a one-item list whose only row is a form for scheduling a sound from the given Uri
 * after a delay. onCreateViewHolder inflates the form, and init keeps its delay spinner and delay
 * text box in adapter fields and makes the adapter the click listener of the schedule card.
 * onClick reads those fields, so it depends on init having run first. It checks the delay,
 * converts the delay to milliseconds, builds the sound metadata and passes it to
 * RDialogs.showDialog together with the fragment given to the constructor.
 */
package com.quaralia.bestscreenpranks.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.quaralia.bestscreenpranks.R;
import com.quaralia.bestscreenpranks.data.ImagesMetaData;
import com.quaralia.bestscreenpranks.data.ImagesMetaDataCreator;
import com.quaralia.bestscreenpranks.dialogs.RDialogs;

public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.SoundHolder> implements View.OnClickListener {
    private Uri uri;
    private Context mContext;
    private Fragment mFragment;

    public SoundAdapter(Context context, Fragment centerFragment, Uri uri) {
        this.uri = uri;
        mContext = context;
        mFragment = centerFragment;
    }

    @Override
    public SoundHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Turning off clipping on the parent lets the form's children draw past the parent's
        // bounds and padding.
        parent.setClipChildren(false);
        parent.setClipToPadding(false);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflating with a null root means the layout_* attributes on the root of the layout are
        // not applied.
        View view = inflater.inflate(R.layout.fragment_sound, null);
        init(view);


        return new SoundHolder(view);
    }


    @Override
    public void onBindViewHolder(SoundHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one, so there is only ever a single form row, and onBindViewHolder
        // has nothing to bind.
        return 1;
    }


    /**
     * These fields belong to the adapter, not the holder, so onClick reads the views from the most
     * recent onCreateViewHolder call.
     */
    private EditText delayEditText;
    private Spinner delaySpinner;

    private void init(View inflatedView) {
        delaySpinner = inflatedView.findViewById(R.id.delay_vibration_spinner);

        delayEditText = inflatedView.findViewById(R.id.editText_delay_vibration);

        inflatedView.findViewById(R.id.schedule_cardView).setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        if (!validateDelay()) {
            Toast.makeText(mContext, "Please add a valid delay", Toast.LENGTH_SHORT).show();
            return;
        }


        // Parsing again cannot throw here because validateDelay has just accepted the same text.
        // For example, 5 with the spinner at position 1 (minutes) gives 5 × 60 × 1000 = 300000 ms.
        ImagesMetaData metaData = ImagesMetaDataCreator.createSound(uri, getMillisFromDelaySpinner(delaySpinner.getSelectedItemPosition(), Long.parseLong(delayEditText.getText().toString())));

        // The cast requires the Context given to the constructor to be an AppCompatActivity. Any
        // other Context throws ClassCastException.
        RDialogs.showDialog(((AppCompatActivity) mContext), mFragment, metaData);
    }



    /**
     * Returns true only when the text parses as a long that is at least 1. Empty or non-numeric
     * text makes parseLong throw, "0" takes the explicit throw, and the catch turns both into
     * false.
     */
    private boolean validateDelay() {
        boolean valid = false;
        try {
            if (Long.parseLong(delayEditText.getText().toString()) < 1) {

                throw new Exception("");
            }
            valid = true;

        } catch (Throwable e) {}
        return valid;
    }


    /**
     * Converts a value in the unit picked at this position into milliseconds. Position 0 returns
     * the value unchanged, 1 multiplies by 1000 and 2 by 60000, so 3 at position 2 gives 180000.
     * Every other position returns -1.
     */
    public static long getMillisFromSpinner(int position, long value) {
        switch (position) {
            case 0: // Millis
                break;
            case 1: // Seconds
                value = value * 1000;
                break;

            case 2://Minutes
                value = value * 60 * 1000;
                break;

            default:// Loop
                value = -1;
                break;
        }
        return value;
    }


    /**
     * Position 0 means seconds, 1 minutes and 2 hours, so 2 at position 2 gives 2 × 3600000 =
     * 7200000 ms. Any other position returns 1 whatever the input.
     */
    public static long getMillisFromDelaySpinner(int position, long value) {
        switch (position) {
            case 0: // Seconds
                value = value * 1000;
                break;
            case 1:// Minutes
                value = value * 60 * 1000;
                break;

            case 2://Hours
                value = value * 60 * 60 * 1000;
                break;

            default:
                value = 1;
                break;

        }
        return value;
    }

    /**
     * Holds only the row view, because the form's state is kept in the adapter's fields.
     */
    public static class SoundHolder extends RecyclerView.ViewHolder {


        public SoundHolder(final View itemView) {
            super(itemView);
        }


    }

}
