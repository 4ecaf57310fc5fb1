/*
 * Provides a one-item list whose only row is a vibration form: a duration with a unit, a delay
 * with a unit and a repeat count. onCreateViewHolder inflates the form, and init keeps its inputs
 * in adapter fields and makes the adapter the click listener of the schedule card. onClick reads
 * those fields, so it depends on init having run first. On a tap it checks the duration, then the
 * delay, then the repeat count when the duration unit needs one. It then converts the numbers to
 * milliseconds, builds vibration metadata, marks it TYPE_VIBRATE and hands it to
 * RDialogs.showDialog.
 */
package com.quaralia.bestscreenpranks.adapters;

import android.content.Context;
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

public class VibrationAdapter extends RecyclerView.Adapter<VibrationAdapter.VibrationHolder> implements View.OnClickListener {

    private Context mContext;
    private Fragment mFragment;

    public VibrationAdapter(Context context, Fragment centerFragment) {
        mContext = context;
        mFragment = centerFragment;

    }

    @Override
    public VibrationHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        parent.setClipChildren(false);
        parent.setClipToPadding(false);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.fragment_vibration, null);
        init(view);


        return new VibrationHolder(view);
    }


    @Override
    public void onBindViewHolder(VibrationHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one, so only one form row exists, and onBindViewHolder has nothing
        // to bind.
        return 1;
    }


    /**
     * These views live in the adapter rather than the holder, so onClick reads the ones from the
     * latest onCreateViewHolder call.
     */
    private EditText delayEditText, durationEditText, repeatEditText;


    private View repeat_CardView;


    private Spinner delaySpinner, durationSpinner;

    private void init(View inflatedView) {


        repeat_CardView = inflatedView.findViewById(R.id.delay_cardView);


        delaySpinner = inflatedView.findViewById(R.id.delay_vibration_spinner);
        durationSpinner = inflatedView.findViewById(R.id.durationSpinner);


        delayEditText = inflatedView.findViewById(R.id.editText_delay_vibration);
        durationEditText = inflatedView.findViewById(R.id.editText_duration);
        repeatEditText = inflatedView.findViewById(R.id.editText_repeat);

        // This second assignment replaces the delay_cardView lookup above, so the field ends up
        // holding the view with id repeat_cardView.
        repeat_CardView = inflatedView.findViewById(R.id.repeat_cardView);

        inflatedView.findViewById(R.id.schedule_cardView).setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // The checks run in sequence and each one stops at its first failure, so when both
        // duration and delay are invalid only the duration message appears.
        if (!validateDuration()) {
            Toast.makeText(mContext, "Please add a valid duration", Toast.LENGTH_SHORT).show();
            return;
        } else if (!validateDelay()) {
            Toast.makeText(mContext, "Please add a valid delay", Toast.LENGTH_SHORT).show();
            return;
        }

        // Duration spinner position 3 is the case that getMillisFromSpinner turns into -1. The
        // repeat count is only required for positions 0 to 2.
        if (durationSpinner.getSelectedItemPosition() < 3 && !validateRepeat()) {
            Toast.makeText(mContext, "Please add a valid repeat count", Toast.LENGTH_SHORT).show();
            return;
        }

        // All three parses follow successful validations. For example, a duration of 500 at
        // position 0, a delay of 10 at position 0 and a repeat of 2 give createVibration(500,
        // 10000, 2). With the duration spinner at position 3, both the duration and the repeat
        // count become -1.
        ImagesMetaData metaData = ImagesMetaDataCreator.createVibration(getMillisFromSpinner(durationSpinner.getSelectedItemPosition(), Long.parseLong(durationEditText.getText().toString())), getMillisFromDelaySpinner(delaySpinner.getSelectedItemPosition(), Long.parseLong(delayEditText.getText().toString())), durationSpinner.getSelectedItemPosition() == 3 ? -1 : Integer.parseInt(repeatEditText.getText().toString()));
        metaData.mType = ImagesMetaData.TYPE_VIBRATE;

        // The cast requires the constructor's Context to be an AppCompatActivity, or it throws
        // ClassCastException.
        RDialogs.showDialog(((AppCompatActivity) mContext), mFragment, metaData);
    }

    /**
     * The duration text must parse as a long of at least 1 even at position 3, where its value is
     * then replaced by -1.
     */
    private boolean validateDuration() {
        boolean valid = false;
        try {
            if (Long.parseLong(durationEditText.getText().toString()) < 1) {

                throw new Exception("");
            }
            valid = true;

        } catch (Throwable e) {
        }
        return valid;
    }

    /**
     * Parsed as an int here, as onClick reads it.
     */
    private boolean validateRepeat() {
        // A positive number beyond the int range, such as 3000000000, still makes parseInt throw,
        // so it returns false.
        boolean valid = false;
        try {
            if (Integer.parseInt(repeatEditText.getText().toString()) < 1) {
                throw new Exception("");
            }
            valid = true;
        } catch (Throwable e) {
        }
        return valid;
    }

    /**
     * Empty, non-numeric or below-1 text all end in the catch, leaving the result false.
     */
    private boolean validateDelay() {
        boolean valid = false;
        try {
            if (Long.parseLong(delayEditText.getText().toString()) < 1) {
                throw new Exception("");
            }
            valid = true;
        } catch (Throwable e) {
        }
        return valid;
    }

    /**
     * Position 0 keeps milliseconds, 1 multiplies by 1000 and 2 by 60000, so 2 at position 1 gives
     * 2000. Position 3 and higher return -1, and onClick pairs that with a repeat count of -1.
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
     * Position 0 means seconds, 1 minutes and 2 hours, so 1 at position 2 gives 3600000 ms. Any
     * other position returns 1 regardless of the value.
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
     * Holds only the row view, since the form's state is kept in the adapter.
     */
    public static class VibrationHolder extends RecyclerView.ViewHolder {


        public VibrationHolder(final View itemView) {
            super(itemView);
        }


    }

}
