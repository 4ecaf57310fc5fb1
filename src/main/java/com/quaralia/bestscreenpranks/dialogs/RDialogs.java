/*
 * Builds the prank setup dialog and the about dialog, and turns the setup choices into a start:
 * right away, by an exact alarm, or by enabling the screen receiver. showDialog fills its widgets
 * from the last saved preferences. Its OK handler stops any running BackgroundService, cancels a
 * pending start alarm, writes opacity and close-after duration into the passed ImagesMetaData,
 * stores it as JSON and then starts or schedules the service. getMillisFromSpinner,
 * getMillisFromString and checkForNull turn typed values into milliseconds, and scheduleIntent and
 * scheduleCancelIntent set RTC_WAKEUP alarms with request codes 1 and 2.
 */
package com.quaralia.bestscreenpranks.dialogs;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.quaralia.bestscreenpranks.MainApplication;
import com.quaralia.bestscreenpranks.R;
import com.quaralia.bestscreenpranks.activities.CloseService;
import com.quaralia.bestscreenpranks.data.ImagesMetaData;
import com.quaralia.bestscreenpranks.services.BackgroundService;
import com.quaralia.bestscreenpranks.services.ScreenReceiver;
import com.quaralia.bestscreenpranks.util.AdsUtils;
import com.quaralia.bestscreenpranks.util.Constants;
import com.quaralia.bestscreenpranks.util.NotificationUtil;
import com.quaralia.bestscreenpranks.util.SharedPrefUtils;
import com.quaralia.bestscreenpranks.util.Utils;
import com.applovin.adview.AppLovinInterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Has only static methods and no fields, so nothing is kept between calls; choices persist through
 * SharedPrefUtils, component states and alarms.
 */
public class RDialogs {

	/**
	 * The fragment is used only as the target of the date and time pickers, while the activity
	 * supplies the inflater, fragment manager and context for services and alarms. imagesMetaData
	 * is changed in place when OK is pressed.
	 */
	public static void showDialog(final AppCompatActivity activity, final Fragment fragment,
			final ImagesMetaData imagesMetaData) {


		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
		dialogBuilder.setTitle(null);
		LayoutInflater inflater = activity.getLayoutInflater();

		final View dialogView = inflater.inflate(R.layout.dialog_layout, null);
		final Switch switch_show_notif = dialogView
				.findViewById(R.id.switch_show_notif);
		// On first use, with nothing saved, the notification switch starts checked.
		switch_show_notif.setChecked(SharedPrefUtils.getBoolean(Constants.LAST_SHOW_NOTIFICATION,
				true));
		final RadioButton radioAfterMilis = dialogView
				.findViewById(R.id.startingAfter_radioButton);
		final RadioButton radioDateTime = dialogView
				.findViewById(R.id.startingAt_radioButton);
		final RadioButton startAfterUnblock_radioButton = dialogView
				.findViewById(R.id.startAfterUnblock_radioButton);


		final TextView date_TextView = dialogView.findViewById(R.id.date_textView);
		final EditText close_editText = dialogView.findViewById(R.id.editText_close);

		close_editText.setText(SharedPrefUtils.getStringFromPref(Constants.LAST_CLOSE_AFTER_VALUE,
				"30"));
		final Spinner close_spinner = dialogView.findViewById(R.id.close_spinner);


		// Index 3 hides the close field (see the listener below), so it is never restored; the
		// spinner reopens on index 0 with the saved value, which was "0" in that case.
		int closeAfterFormat = SharedPrefUtils.getIntFromPref(Constants.LAST_CLOSE_AFTER_FORMAT, 0);
		if(closeAfterFormat == 3){
			closeAfterFormat = 0;
		}
		close_spinner.setSelection(closeAfterFormat);
		close_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// Choosing index 3 forces the value to "0", so on OK getMillisFromSpinner(3, 0)
				// yields a close-after mTimeStamp of 0.
				if (position == 3) {
					close_editText.setText("0");
					close_editText.setVisibility(View.GONE);
				} else {
					close_editText.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		final Spinner opacity_spinner = dialogView.findViewById(R.id.opacity_spinner);
		// Default index 19 gives an alpha of (19 + 1) * 5 / 100.0 = 1.0 in the OK handler.
		opacity_spinner.setSelection(SharedPrefUtils.getIntFromPref(Constants.LAST_OPACITY, 19));


		final EditText editText = dialogView.findViewById(R.id.editText);
		editText.setText(SharedPrefUtils.getStringFromPref(Constants.LAST_START_AFTER_VALUE, "0"));
		final Spinner timeUnit_spinner = dialogView.findViewById(R.id.timeUnit_spinner);

		timeUnit_spinner.setSelection(SharedPrefUtils.getIntFromPref(Constants.LAST_START_AFTER_FORMAT, 0));

		final View date_cardView = dialogView.findViewById(R.id.date_cardView);
		final View time_cardView = dialogView.findViewById(R.id.time_cardView);


		final TextView hour_textView = dialogView.findViewById(R.id.hour_textView);

		date_TextView.setText(Utils.getCurrentDate());
		hour_textView.setText(Utils.getCurrentTime());


		date_cardView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The picker writes the chosen date straight into date_TextView, and the OK
				// handler reads it back from that text.
				RDatePickerDialog mDatePickerDialog = new RDatePickerDialog();
				mDatePickerDialog.setTextView(date_TextView);
				mDatePickerDialog.setTargetFragment(fragment, 1);
				mDatePickerDialog.show(activity.getSupportFragmentManager(), "datePicker");
			}
		});


		time_cardView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Like the date picker, this writes into hour_textView, whose text forms the time
				// part of the string parsed on OK.
				RTimePickerDialog timePickerDialog = new RTimePickerDialog();
				timePickerDialog.setTimeTextView(hour_textView);
				timePickerDialog.setTargetFragment(fragment, 1);
				timePickerDialog.show(activity.getSupportFragmentManager(), "timePicker");
			}
		});

		// Kept in a variable so the restore step can call it directly. It ignores its View
		// argument, so passing null is fine.
		final View.OnClickListener radioDateTimeClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Each of the three option listeners checks its own button, unchecks the other
				// two, and enables only the inputs that option reads, so one option is checked
				// after any click.
				radioDateTime.setChecked(true);
				radioAfterMilis.setChecked(false);
				date_TextView.setEnabled(true);
				hour_textView.setEnabled(true);
				editText.setEnabled(false);
				timeUnit_spinner.setEnabled(false);
				date_cardView.setEnabled(true);
				time_cardView.setEnabled(true);
				startAfterUnblock_radioButton.setChecked(false);
			}
		};
		radioDateTime.setOnClickListener(radioDateTimeClickListener);

		radioAfterMilis.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				radioAfterMilis.setChecked(true);
				radioDateTime.setChecked(false);
				date_TextView.setEnabled(false);
				hour_textView.setEnabled(false);
				editText.setEnabled(true);
				timeUnit_spinner.setEnabled(true);
				date_cardView.setEnabled(false);
				time_cardView.setEnabled(false);
				startAfterUnblock_radioButton.setChecked(false);
			}
		});

		startAfterUnblock_radioButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				radioAfterMilis.setChecked(false);
				radioDateTime.setChecked(false);
				date_TextView.setEnabled(false);
				hour_textView.setEnabled(false);
				editText.setEnabled(false);
				timeUnit_spinner.setEnabled(false);
				date_cardView.setEnabled(false);
				time_cardView.setEnabled(false);
				startAfterUnblock_radioButton.setChecked(true);

			}
		});

		// All three start unchecked, so the restore step below begins with no option checked.
		radioAfterMilis.setChecked(false);
		startAfterUnblock_radioButton.setChecked(false);
		radioDateTime.setChecked(false);


		// Saved 0 restores the start-after option, 1 the date and time option, and any other value
		// the unblock option. Each button is unchecked before performClick, so the click's toggle
		// turns it on and runs its listener.
		if(SharedPrefUtils.getIntFromPref(Constants.LAST_RADIO_ITEM_SAVED, 0) == 0){
			radioAfterMilis.post(new Runnable() {
				@Override
				public void run() {

					radioAfterMilis.setChecked(false);
					radioAfterMilis.performClick();
				}
			});
		}else if(SharedPrefUtils.getIntFromPref(Constants.LAST_RADIO_ITEM_SAVED) == 1){
			radioDateTime.post(new Runnable() {
				@Override
				public void run() {

					radioDateTime.setChecked(false);
					radioDateTime.performClick();
					// Runs the listener a second time directly, after the click has already done
					// it once.
					radioDateTimeClickListener.onClick(null);
				}
			});
		}else{
			startAfterUnblock_radioButton.setChecked(false);
			startAfterUnblock_radioButton.performClick();
		}


		dialogBuilder.setView(dialogView);
		dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				//close the previous service, if any, and cancel a start alarm still pending
				stopService(activity);
				((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent.getService(activity,
						1, new Intent(activity, BackgroundService.class), PendingIntent.FLAG_CANCEL_CURRENT));
				// -1 means neither an immediate start nor an alarm. It stays -1 for the unblock
				// option.
				long millis = -1;

				// Opacity index p maps to (p + 1) * 5 percent: index 0 gives 0.05, index 9 gives
				// 0.5.
				imagesMetaData.mAlpha = (opacity_spinner.getSelectedItemPosition() + 1) * 5 / 100.0;

				// A close value that isn't a whole number shows a toast and skips everything
				// below, including the save. The service stop and alarm cancel above have already
				// run.
				if (checkForNull(close_editText)) {
					Toast.makeText(activity, "Close after value not set", Toast.LENGTH_SHORT).show();
				} else {
					// check which starting option is selected
					if (startAfterUnblock_radioButton.isChecked()) {
						// This only enables the ScreenReceiver component. millis stays -1, so
						// nothing is started or scheduled from this dialog.
						enableReceiver(activity);
					} else {

						// Turns off a receiver left enabled by an earlier unblock choice.
						disableReceiver(activity);
						if (radioDateTime.isChecked()) {
							// The parse succeeds only if the texts read as dd-MM-yyyy and HH:mm.
							// If it fails, the current time comes back, which is above 0, so an
							// alarm is set for now.
							millis = getMillisFromString(date_TextView
									.getText().toString()
									+ " "
									+ hour_textView.getText().toString()
									+ ":00");
						} else {
							try {
								// A value of "0", or text that isn't a number, gives millis 0 and
								// an immediate start. For example, 5 with unit index 1 gives
								// 300000 ms, and that is added to the current time.
								if (!editText.getText().toString().equals("0") && !checkForNull(editText)) {
									millis = getMillisFromSpinner(
											timeUnit_spinner.getSelectedItemPosition(),
											Long.parseLong(editText.getText().toString()));
									//need to add the current time
									millis = millis + System.currentTimeMillis();
								} else {
									millis = 0;
								}
							} catch (Throwable t) {
								Log.v("Android", "Exception parsing edittext");
							}
						}
					}

					try {
						// The close-after duration stays relative and is not added to the current
						// time: 30 with index 0 gives 30000 ms. A parse failure stores 0.
						imagesMetaData.mTimeStamp = getMillisFromSpinner(
								close_spinner.getSelectedItemPosition(),
								Long.parseLong(close_editText.getText().toString()));
					} catch (Throwable t) {
						imagesMetaData.mTimeStamp = 0;
					}

					// The metadata JSON is written before the service is started or the alarm is
					// set below.
					SharedPrefUtils.putString("IMAGE_META_DATA", imagesMetaData.toJSON().toString());
					NotificationUtil.setShowNotification(switch_show_notif.isChecked());

					// 0 starts BackgroundService now, a positive value is an absolute wall-clock
					// time for the alarm, and -1 does neither.
					if (millis == 0) {
						activity.startService(new Intent(activity,
								BackgroundService.class));
					} else if (millis > 0) {
						scheduleIntent(activity, millis);
					}

					//showAd if needed
					AdsUtils.increaseAction();
					// The action count was increased just before, so it already includes this
					// confirmation when showAdIfNedded checks it.
					showAdIfNedded(activity);

					//save to user preferences
					SharedPrefUtils.putBoolean(Constants.LAST_SHOW_NOTIFICATION, switch_show_notif.isChecked());

					SharedPrefUtils.putString(Constants.LAST_CLOSE_AFTER_VALUE, close_editText.getText().toString());
					SharedPrefUtils.putString(Constants.LAST_START_AFTER_VALUE, editText.getText().toString());

					// Index 3 is saved here but is turned back into 0 when the dialog next opens.
					SharedPrefUtils.putInt(Constants.LAST_CLOSE_AFTER_FORMAT,close_spinner.getSelectedItemPosition());
					SharedPrefUtils.putInt(Constants.LAST_START_AFTER_FORMAT, timeUnit_spinner.getSelectedItemPosition());
					SharedPrefUtils.putInt(Constants.LAST_OPACITY, opacity_spinner.getSelectedItemPosition());

					// Saves 0, 1 or 2, the same codes the restore step reads when the dialog
					// opens.
					if (radioAfterMilis.isChecked()) {
						SharedPrefUtils.putInt(Constants.LAST_RADIO_ITEM_SAVED, 0);
					} else if (radioDateTime.isChecked()) {
						SharedPrefUtils.putInt(Constants.LAST_RADIO_ITEM_SAVED, 1);
					} else {
						SharedPrefUtils.putInt(Constants.LAST_RADIO_ITEM_SAVED, 2);
					}
				}
			}
		});
		dialogBuilder.setNegativeButton("Cancel", null);

		AlertDialog alertDialog = dialogBuilder.create();
		// Sets the dialog to full screen width and content height before it is shown.
		alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		alertDialog.show();

		// The power-off notice can't be cancelled and is shown over the setup dialog on the first
		// three openings only, with the counter going 0, 1, 2 before it stops.
		final int times = SharedPrefUtils.getIntFromPref(Constants.TIMES_SHOWED_FORCE_DIALOG, 0);
		if(times < 3) {
			AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity,R.style.AboutDialog);
			mBuilder.setTitle(activity.getString(R.string.dialog_power_off_title));
			mBuilder.setCancelable(false);
			mBuilder.setMessage(activity.getString(R.string.dialog_power_off_content));
			mBuilder.setPositiveButton(android.R.string.ok,null);
			mBuilder.create().show();

			SharedPrefUtils.putInt(Constants.TIMES_SHOWED_FORCE_DIALOG,times + 1);
		}
	}

	/**
	 * AppLovin is used only when requested and ready, otherwise AdsUtils.showAd is the fallback.
	 * The total is increased here only on the AppLovin path. The caller counts the action.
	 */
	private static void showAdIfNedded(Activity context) {

		if(AdsUtils.needsToShowAd()) {

			if(AdsUtils.needsToShowAppLovin()){

				if (AppLovinInterstitialAd.isAdReadyToDisplay(context)) {
					AppLovinInterstitialAd.show(context);
					AdsUtils.increaseTotalAdsShown();
				} else {
					AdsUtils.showAd();
				}
			}else{
				AdsUtils.showAd();
			}
		}

	}


	/**
	 * Writes the JSON to its own "SCREEN_PRANKS" preferences file, apart from the
	 * "IMAGE_META_DATA" key that showDialog writes through SharedPrefUtils. commit writes
	 * synchronously.
	 */
	public static void putImageMetaDataToPrefs(Context mContext,ImagesMetaData imagesMetaData){

		SharedPreferences pref = mContext
				.getSharedPreferences("SCREEN_PRANKS", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("SCREEN_PRANKS", imagesMetaData.toJSON().toString());
		editor.commit();
	}

	/**
	 * The enabled state set through PackageManager lasts until changed again. DONT_KILL_APP keeps
	 * the app process running while it changes.
	 */
	private static void enableReceiver(Context context) {
		PackageManager pm = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, ScreenReceiver.class);
        pm.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Called from the OK handler for the start-after and date options. It is public, so other code
     * can also turn the receiver off.
     */
    public static void disableReceiver(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, ScreenReceiver.class);
        pm.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

	/**
	 * Stopping a service that isn't running does nothing, so this can be called before any start.
	 */
	public static void stopService(Context context) {
		context.stopService(new Intent(context,
				BackgroundService.class));
	}

	// k selects the unit of time: 0 = seconds, 1 = minutes, 2 = hours, otherwise 0
	public static long getMillisFromSpinner(int k, long time) {
		// For example, unit index 2 with a value of 2 gives 2 * 1000 * 60 * 60 = 7200000 ms.
		if (k == 0) {
			time = time * 1000L;
		} else if (k == 1) {
			time = time * 1000L * 60L;
		} else if (k == 2) {
			time = time * 1000L * 60L * 60L;
		} else {
			time = 0L;
		}

		return time;
	}

	/**
	 * Returns true for any text Long.parseLong rejects: empty text, decimals, surrounding spaces
	 * or values beyond the long range. "12" returns false.
	 */
	public static boolean checkForNull(EditText editText) {
		boolean isNull = true;
		try {
			Long.parseLong(editText.getText().toString());
			isNull = false; // no exception
		} catch (Throwable t) {
		}

		return isNull;
	}

	/**
	 * timeMillis is an absolute wall-clock time. Request code 1 matches the cancel in the OK
	 * handler, so a new alarm replaces the pending one.
	 */
	public static void scheduleIntent(Context mContext, long timeMillis) {

		Intent intent = new Intent(mContext,
				BackgroundService.class);
		AlarmManager alarmMgr = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);
		PendingIntent alarmIntent = PendingIntent.getService(mContext,
				1, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		// From API 19, set may be delivered late, so setExact is used there to fire at the chosen
		// time.
		if (Build.VERSION.SDK_INT < 19) {
			alarmMgr.set(AlarmManager.RTC_WAKEUP, timeMillis, alarmIntent);
		} else {
			alarmMgr.setExact(AlarmManager.RTC_WAKEUP, timeMillis,
					alarmIntent);
		}
	  // Logs the scheduled time in the device's default locale.
	  Log.v("Android", new SimpleDateFormat("HH:mm MMM/dd/yyyy").format(new Date(timeMillis)));
	}

	public static void scheduleCancelIntent(Context mContext,
			long timeMillis) {

		// Request code 2 keeps this alarm separate from the start alarm, which uses request code
		// 1, so neither replaces the other.
		Intent intent = new Intent(mContext, CloseService.class);
		AlarmManager alarmMgr = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);
		PendingIntent alarmIntent = PendingIntent.getService(mContext,
				2, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		if (Build.VERSION.SDK_INT < 19) {
			alarmMgr.set(AlarmManager.RTC_WAKEUP, timeMillis, alarmIntent);
		} else {
			alarmMgr.setExact(AlarmManager.RTC_WAKEUP, timeMillis,
					alarmIntent);
		}
	}

	// date format - dd-MM-yyyy HH:mm:ss
	public static long getMillisFromString(String date) {
		long millis = 0L;
		// Locale.US keeps the digits and fields parsing the same on every device locale. The text
		// must match this pattern exactly.
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
		Date tempDate = null;
		try {
			tempDate = formatter.parse(date);
			// milliseconds from epoch
			Calendar cal = Calendar.getInstance ();
			cal.setTime (tempDate);
			millis = cal.getTimeInMillis ();
		} catch (Throwable t) {
			// Falling back to now means a bad date schedules the start at once instead of failing.
			millis = System.currentTimeMillis();
		}

		return millis;
	}

	/**
	 * A plain Dialog with no title shows the about_dialog layout with HTML credit text. The
	 * contact and rate rows hand off to Utils.
	 */
	public static void showAboutDialog(final Context context){
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.about_dialog);

		final TextView textView = dialog.findViewById(R.id.credits_textView);
		textView.setText(Html.fromHtml("<div>Icons made by <a href=\"http://www.freepik.com\" title=\"Freepik\">Freepik</a> from <a href=\"http://www.flaticon.com\" title=\"Flaticon\">www.flaticon.com</a>             is licensed by <a href=\"http://creativecommons.org/licenses/by/3.0/\" title=\"Creative Commons BY 3.0\">CC BY 3.0</a></div>"));

		LinearLayout mailContribute_linearLayout = dialog.findViewById(R.id.contactDeveloper_linearLayout);
		mailContribute_linearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.contactTheDeveloper(context);
			}
		});

		LinearLayout ratePlayStore_LinearLayout = dialog.findViewById(R.id.rateUs_linearLayout);
		ratePlayStore_LinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.rateUs(context);
			}
		});

		// Each text view gets white text, a black shadow with radius 2 and offset 2,2, and the
		// app's shared typeface. Every lookup is null-checked, so ids missing from the layout are
		// skipped.
		int shadowColor = Color.BLACK;
		int textColor = Color.WHITE;

		TextView textView1 = dialog.findViewById(R.id.textView);
		if (textView1 != null) {
			textView1.setShadowLayer(2f,2f,2f,shadowColor);
			textView1.setTextColor(textColor);
			textView1.setTypeface(MainApplication.mainTypeFace);
		}

		TextView textView2 = dialog.findViewById(R.id.textView2);
		if (textView2 != null) {
			textView2.setShadowLayer(2f,2f,2f,shadowColor);
			textView2.setTextColor(textColor);
			textView2.setTypeface(MainApplication.mainTypeFace);
		}

		TextView textView3 = dialog.findViewById(R.id.textView3);
		if (textView3 != null) {
			textView3.setShadowLayer(2f,2f,2f,shadowColor);
			textView3.setTextColor(textColor);
			textView3.setTypeface(MainApplication.mainTypeFace);
		}

		TextView textView4 = dialog.findViewById(R.id.textView4);
		if (textView4 != null) {
			textView4.setShadowLayer(2f,2f,2f,shadowColor);
			textView4.setTextColor(textColor);
			textView4.setTypeface(MainApplication.mainTypeFace);
		}

		TextView textView5 = dialog.findViewById(R.id.textView5);
		if (textView5 != null) {
			textView5.setShadowLayer(2f,2f,2f,shadowColor);
			textView5.setTextColor(textColor);
			textView5.setTypeface(MainApplication.mainTypeFace);
		}

		TextView rowTextView = dialog.findViewById(R.id.rowText);
		if (rowTextView != null) {
			rowTextView.setShadowLayer(2f,2f,2f,shadowColor);
			rowTextView.setTextColor(textColor);
			rowTextView.setTypeface(MainApplication.mainTypeFace);
		}

		TextView creditsTextView = dialog.findViewById(R.id.credits_textView);
		if (creditsTextView != null) {
			creditsTextView.setShadowLayer(2f,2f,2f,shadowColor);
			creditsTextView.setTextColor(textColor);
			creditsTextView.setTypeface(MainApplication.mainTypeFace);
		}

		TextView creditsTitleView = dialog.findViewById(R.id.credits_title);
		if (creditsTitleView != null) {
			creditsTitleView.setShadowLayer(2f,2f,2f,shadowColor);
			creditsTitleView.setTextColor(textColor);
			creditsTitleView.setTypeface(MainApplication.mainTypeFace);
		}
		dialog.show();
	}
}
