/*
 * Robolectric tests that drive the app from a set-up HomeActivity through the category grid, the
 * prank settings dialog, the overlay service and the side dialogs. They check the services
 * started, the alarms scheduled, the notifications posted and the prank JSON saved in default
 * preferences. setUp resets the shared notifier and grants the overlay permission before each
 * test. The helpers run the main looper in bounded steps so that posted work finishes before the
 * asserts. runPrank saves the prank JSON before starting BackgroundService, which reads it when it
 * starts.
 */
package com.quaralia.bestscreenpranks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.quaralia.bestscreenpranks.activities.CloseService;
import com.quaralia.bestscreenpranks.activities.HomeActivity;
import com.quaralia.bestscreenpranks.adapters.CategoriesAdapter;
import com.quaralia.bestscreenpranks.adapters.ColorsAdapter;
import com.quaralia.bestscreenpranks.adapters.GIFAdapter;
import com.quaralia.bestscreenpranks.adapters.SoundAdapter;
import com.quaralia.bestscreenpranks.adapters.VibrationAdapter;
import com.quaralia.bestscreenpranks.customviews.RLinearLayout;
import com.quaralia.bestscreenpranks.data.ImagesMetaData;
import com.quaralia.bestscreenpranks.data.ImagesMetaDataCreator;
import com.quaralia.bestscreenpranks.dialogs.RDialogs;
import com.quaralia.bestscreenpranks.services.BackgroundService;
import com.quaralia.bestscreenpranks.services.ScreenReceiver;
import com.quaralia.bestscreenpranks.util.Constants;
import com.quaralia.bestscreenpranks.util.SharedPrefUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * One test for each thing the app does, each driven from HomeActivity as a user drives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class JobsTest {

    /**
     * Rebuilt by setUp for each test, so no test sees another's screen state.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        // The notifier is a process-wide singleton, and Robolectric keeps it between tests.
        BackgroundServiceNotifier.getInstance().setIsActive(false);
        // Granted by default so that picking a prank opens the dialog; the permission test revokes
        // it.
        ShadowSettings.setCanDrawOverlays(true);
        // setup() runs create, start and resume, so the grid and its adapter exist when a test
        // begins.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Ten steps of 100 ms move the main looper clock about one second and run what falls due in
     * that span. Work posted further out stays queued.
     */
    static void idle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Converts dp to pixels: at density 2.0, 40 dp gives 80 px.
     */
    private float dp(int value) {
        return value * home.getResources().getDisplayMetrics().density;
    }

    private RecyclerView grid() {
        return home.findViewById(R.id.recyclerView);
    }

    /**
     * Idles first so the RecyclerView has laid out. A position with no bound holder, such as one
     * off screen, gives null and then a NullPointerException.
     */
    private View item(int position) {
        idle();
        return grid().findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Searches the tiles by their title text and idles after the click so the new adapter or
     * dialog is in place. If no title matches, it fails with an AssertionError.
     */
    private void tapTile(String title) {
        for (int i = 0; i < grid().getAdapter().getItemCount(); i++) {
            View tile = item(i);
            if (title.equals(((TextView) tile.findViewById(R.id.title_text_view)).getText().toString())) {
                tile.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    private String screenTitle() {
        // home.findViewById returns the first view with this id in tree order.
        return ((TextView) home.findViewById(R.id.title_text_view)).getText().toString();
    }

    private boolean upShown() {
        // Tests only the up-arrow bit of the action bar's display options.
        return (home.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    /** The prank settings dialog last shown (the power-off notice may stand above it). */
    private static AlertDialog prankDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog down and picks the first one that holds the notification
        // switch. Returns null when none is shown, which tests use to check that no dialog opened.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).findViewById(R.id.switch_show_notif) != null) {
                return (AlertDialog) dialogs.get(i);
            }
        }
        return null;
    }

    private static void pressOk(AlertDialog dialog) {
        // Idles after the click so the service start, alarm or save that follows has run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static JSONObject savedPrank() throws Exception {
        // Reads the preferences directly, and the JSONObject constructor throws when nothing is
        // saved under the key.
        return new JSONObject(PreferenceManager.getDefaultSharedPreferences(app()).getString("IMAGE_META_DATA", null));
    }

    private static JSONObject savedItem() throws Exception {
        // The prank's first item, where the tests find the drawable, colour, URI and vibration
        // fields.
        return savedPrank().getJSONArray("IMAGE_ITEMS_LIST").getJSONObject(0);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent nextService() {
        // Each call consumes one recorded start, so null means no start is left unread.
        return shadowOf(app()).getNextStartedService();
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /** Opens the settings dialog of the first "Fake Virus" prank. */
    private AlertDialog openVirusPrank() {
        // Opens the Fake Virus category, then the first prank in it.
        tapTile("Fake Virus");
        item(0).performClick();
        idle();
        return prankDialog();
    }

    @Test
    public void startShowsToolbarBannerAndTwelveCategoryTiles() {
        assertTrue(home.getApplication() instanceof MainApplication);
        assertNotNull(MainApplication.mainTypeFace);
        assertNotNull(home.getSupportActionBar());
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner_adView).getVisibility());
        assertTrue(grid().getAdapter() instanceof CategoriesAdapter);
        // Twelve categories, from Animals at position 0 to Vibrations at position 11.
        assertEquals(12, grid().getAdapter().getItemCount());
        assertEquals("Animals", ((TextView) item(0).findViewById(R.id.title_text_view)).getText().toString());
        assertEquals("Vibrations", ((TextView) item(11).findViewById(R.id.title_text_view)).getText().toString());
        assertNotNull(((android.widget.ImageView) item(0).findViewById(R.id.image_view)).getDrawable());
    }

    @Test
    public void categoryShowsItsPreviewsAndUpReturns() throws Exception {
        tapTile("Animals");
        assertTrue(grid().getAdapter() instanceof GIFAdapter);
        assertEquals(7, grid().getAdapter().getItemCount());
        assertEquals("Animals", screenTitle());
        assertTrue(upShown());

        // A preview view recycled from a still to a GIF keeps the GIF once the still has loaded.
        GIFAdapter mixed = new GIFAdapter(home, 2, null);
        GIFAdapter.GIFHolder holder = mixed.onCreateViewHolder(grid(), 0);
        ImageView preview = holder.itemView.findViewById(R.id.gifImageView);
        mixed.onBindViewHolder(holder, 1);
        mixed.onBindViewHolder(holder, 0);
        // Taken right after the last bind. The later assertSame fails if the earlier still load
        // lands on the view afterwards.
        Drawable gif = preview.getDrawable();
        // Picasso decodes on its own threads and hands results over on the main looper.
        for (int wait = 0; wait < 10; wait++) {
            // Ten rounds of a 20 ms sleep followed by idle give the background decode real time to
            // finish and post back.
            Thread.sleep(20);
            idle();
        }
        assertSame(gif, preview.getDrawable());

        // Simulates the toolbar's up arrow.
        home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        idle();
        assertTrue(grid().getAdapter() instanceof CategoriesAdapter);
        assertEquals("Categories", screenTitle());
        assertFalse(upShown());
        assertFalse(home.isFinishing());

        // Back on the categories leaves the app.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void pickingAPrankAsksPermissionOrOpensTheDialogFilledFromLastChoices() {
        // With the permission revoked, the pick must open the overlay settings screen and show no
        // dialog.
        ShadowSettings.setCanDrawOverlays(false);
        tapTile("Fake Virus");
        item(0).performClick();
        idle();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(prankDialog());

        ShadowSettings.setCanDrawOverlays(true);
        // These last choices are seeded so the dialog can be seen to read them back.
        SharedPrefUtils.putString(Constants.LAST_CLOSE_AFTER_VALUE, "45");
        SharedPrefUtils.putInt(Constants.LAST_OPACITY, 9);
        item(0).performClick();
        idle();
        AlertDialog dialog = prankDialog();
        assertEquals("45", ((EditText) dialog.findViewById(R.id.editText_close)).getText().toString());
        assertEquals(9, ((Spinner) dialog.findViewById(R.id.opacity_spinner)).getSelectedItemPosition());
        // The power-off notice stands above it on the first three openings only.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        for (int opening = 2; opening <= 4; opening++) {
            item(0).performClick();
            idle();
        }
        // The first opening shows 2 dialogs, the second and third 2 each, and the fourth only the
        // settings dialog: 7 in all. The shown list keeps earlier dialogs, and the refused pick
        // above added none.
        assertEquals(2 + 2 + 2 + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void startNowStartsTheServiceAndSavesEveryChoice() throws Exception {
        AlertDialog dialog = openVirusPrank();
        ((Spinner) dialog.findViewById(R.id.opacity_spinner)).setSelection(9);
        pressOk(dialog);

        assertEquals(BackgroundService.class.getName(), nextService().getComponent().getClassName());
        // Opacity position 9 is saved as an alpha of 0.5.
        assertEquals(0.5, savedPrank().getDouble("ALPHA"), 1e-9);
        assertEquals(R.drawable.virus_1, savedItem().getInt("DRAWABLE_RES"));
        // The default close-after value is 30 seconds.
        assertEquals(30000, savedPrank().getLong("TIMESTAMP"));
        assertEquals(9, SharedPrefUtils.getIntFromPref(Constants.LAST_OPACITY));
        // The default of -1 shows that 0 was actually saved: the start-now option.
        assertEquals(0, SharedPrefUtils.getIntFromPref(Constants.LAST_RADIO_ITEM_SAVED, -1));
    }

    @Test
    public void startAfterMinutesSchedulesAnExactAlarm() {
        AlertDialog dialog = openVirusPrank();
        // A value of 5 with unit position 1 (minutes) gives 5 × 60 × 1000 = 300000 ms from now.
        // The 1000 ms tolerance covers the time between before and the dialog's own clock read.
        type(dialog, R.id.editText, "5");
        ((Spinner) dialog.findViewById(R.id.timeUnit_spinner)).setSelection(1);
        long before = System.currentTimeMillis();
        pressOk(dialog);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(before + 5 * 60 * 1000, alarm.triggerAtTime, 1000.0);
        assertEquals(BackgroundService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // A scheduled start must not also start the service at once.
        assertNull(nextService());
        assertEquals("5", SharedPrefUtils.getStringFromPref(Constants.LAST_START_AFTER_VALUE));
        // The unit is kept as its spinner position, while the value is kept as text.
        assertEquals(1, SharedPrefUtils.getIntFromPref(Constants.LAST_START_AFTER_FORMAT));

        // Starting now instead drops that pending start.
        item(0).performClick();
        idle();
        dialog = prankDialog();
        // A start-after value of 0 means start now.
        type(dialog, R.id.editText, "0");
        pressOk(dialog);
        assertEquals(BackgroundService.class.getName(), nextService().getComponent().getClassName());
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void startAtAPickedDateAndTimeSchedulesTheAlarmThen() throws Exception {
        AlertDialog dialog = openVirusPrank();
        // Choosing this option fills the date and time views from the clock.
        dialog.findViewById(R.id.startingAt_radioButton).performClick();
        // It opens on the time now, in the form getMillisFromString reads.
        String now = ((TextView) dialog.findViewById(R.id.date_textView)).getText() + " " + ((TextView) dialog.findViewById(R.id.hour_textView)).getText() + ":00";
        // The text drops the seconds, so the parsed time lies up to a minute before now; 61000 ms
        // allows for that plus slack.
        assertEquals(System.currentTimeMillis(), RDialogs.getMillisFromString(now), 61000.0);
        // With no seconds in the text, the result falls on a whole minute.
        assertEquals(0, RDialogs.getMillisFromString(now) % 60000);
        dialog.findViewById(R.id.date_cardView).performClick();
        idle();
        // The pickers are found by the tags they were shown under, and getDialog returns the
        // platform dialog built in onCreateDialog.
        DatePickerDialog datePicker = (DatePickerDialog) ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("datePicker")).getDialog();
        // Month index 0 shows as 01 in the text, since onDateSet adds one.
        datePicker.updateDate(2031, 0, 2);
        // The positive button fires onDateSet, which writes the text view.
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog.findViewById(R.id.time_cardView).performClick();
        idle();
        TimePickerDialog timePicker = (TimePickerDialog) ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("timePicker")).getDialog();
        timePicker.updateTime(19, 5);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("02-01-2031", ((TextView) dialog.findViewById(R.id.date_textView)).getText().toString());
        assertEquals("19:05", ((TextView) dialog.findViewById(R.id.hour_textView)).getText().toString());
        pressOk(dialog);

        // Parsed in the JVM's default time zone, so the equality holds only if the app parses in
        // that zone too.
        long expected = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).parse("02-01-2031 19:05").getTime();
        // Exact equality with no tolerance, since the picked time has no seconds.
        assertEquals(expected, alarms().getNextScheduledAlarm().triggerAtTime);
        assertEquals(1, SharedPrefUtils.getIntFromPref(Constants.LAST_RADIO_ITEM_SAVED));
    }

    @Test
    public void startAfterUnlockEnablesTheReceiverWhichStartsThePrankOnce() {
        AlertDialog dialog = openVirusPrank();
        dialog.findViewById(R.id.startAfterUnblock_radioButton).performClick();
        pressOk(dialog);
        ComponentName receiver = new ComponentName(app(), ScreenReceiver.class);
        PackageManager packageManager = app().getPackageManager();
        // The receiver is switched on through PackageManager's component state, not registered in
        // code.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packageManager.getComponentEnabledSetting(receiver));
        // Waiting for an unlock, the prank must not start yet.
        assertNull(nextService());

        // Calls onReceive directly with the one action the receiver acts on.
        new ScreenReceiver().onReceive(app(), new Intent(Intent.ACTION_USER_PRESENT));
        assertEquals(BackgroundService.class.getName(), nextService().getComponent().getClassName());
        // Disabled after its first unlock, so later unlocks start nothing.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packageManager.getComponentEnabledSetting(receiver));
        assertEquals(2, SharedPrefUtils.getIntFromPref(Constants.LAST_RADIO_ITEM_SAVED));
    }

    @Test
    public void emptyCloseAfterValueIsRefused() {
        AlertDialog dialog = openVirusPrank();
        type(dialog, R.id.editText_close, "");
        pressOk(dialog);
        // The empty field is rejected with a toast.
        assertEquals("Close after value not set", ShadowToast.getTextOfLatestToast());
        assertNull(nextService());
        // Validation runs before saving, so nothing reaches the preferences.
        assertNull(SharedPrefUtils.getStringFromPref("IMAGE_META_DATA"));
    }

    static ServiceController<BackgroundService> runPrank(String metaDataJson) {
        // Saved first because the service reads the prank when it starts.
        SharedPrefUtils.putString("IMAGE_META_DATA", metaDataJson);
        // Flags 0 and start id 1; a later startCommand with id 2 simulates a second start.
        ServiceController<BackgroundService> controller = Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);
        idle();
        return controller;
    }

    static RLinearLayout overlay() {
        // Scans the windows added through the shadow window manager. Returns null once the service
        // has removed its overlay.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE))).getViews();
        for (View view : views) {
            if (view instanceof RLinearLayout) {
                return (RLinearLayout) view;
            }
        }
        return null;
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void serviceDrawsTheSavedPrankShowsTheNotificationAndStopsAfterFiveScreenOns() {
        ImagesMetaData statusBar = ImagesMetaDataCreator.createStatusBarImage(app(), R.drawable.toolbar_fake_1, R.drawable.toolbar_fake_1_small, 6);
        // A close-after of 30000 ms should put a CloseService alarm 30 s after start, checked
        // within 1000 ms.
        statusBar.mTimeStamp = 30000;
        long before = System.currentTimeMillis();
        ServiceController<BackgroundService> controller = runPrank(statusBar.toJSON().toString());
        // The close-after value schedules CloseService.
        ShadowAlarmManager.ScheduledAlarm close = alarms().getNextScheduledAlarm();
        assertEquals(before + 30000, close.triggerAtTime, 1000.0);
        assertEquals(CloseService.class.getName(), shadowOf(close.operation).getSavedIntent().getComponent().getClassName());
        RLinearLayout overlay = overlay();
        // Two children: the status bar image and its corner piece.
        assertEquals(2, overlay.getChildCount());
        // Measured and laid out by hand at 1000 × 2000 px so that positions can be read. The
        // children's gravity and margins put the bar across the top and the corner at the top
        // right.
        overlay.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        overlay.layout(0, 0, 1000, 2000);
        View bar = overlay.getChildAt(0);
        View corner = overlay.getChildAt(1);
        assertEquals(View.VISIBLE, corner.getVisibility());
        assertEquals(1000, bar.getWidth());
        assertEquals(0, bar.getTop());
        assertEquals(1000, corner.getRight());
        assertEquals(0, corner.getTop());

        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        // The ongoing flag comes from setOngoing(true) in NotificationUtil.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // A second start, by an alarm or an unlock, still counts each screen-on once.
        controller.startCommand(0, 2);
        idle();
        // Four screen-ons leave the service running, and the fifth stops it.
        for (int screenOn = 1; screenOn <= 4; screenOn++) {
            app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            idle();
        }
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        // After destroy, no screen-on receiver is left registered.
        assertTrue(shadowOf(app()).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_ON)).isEmpty());
    }

    @Test
    public void switchStopsThePrankAndTheNotificationStopsItAndReopensTheApp() throws Exception {
        View switchIcon = home.findViewById(R.id.action_switch_control);
        // Invisible while no prank runs, and visible once the service is running.
        assertEquals(View.INVISIBLE, switchIcon.getVisibility());
        ServiceController<BackgroundService> controller = runPrank(ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.virus_1).toJSON().toString());
        assertEquals(View.VISIBLE, switchIcon.getVisibility());

        home.findViewById(R.id.frame_layout).performClick();
        // Clicking the switch stops BackgroundService through stopService.
        assertEquals(BackgroundService.class.getName(), shadowOf(home).getNextStoppedService().getComponent().getClassName());

        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        // The intent saved in the notification's content PendingIntent names CloseService and
        // carries the reopen extra.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CloseService.class.getName(), tap.getComponent().getClassName());
        // Starts CloseService with that same intent, as a tap on the notification would.
        Robolectric.buildService(CloseService.class, tap).create().startCommand(0, 1);
        Intent reopened = shadowOf(app()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), reopened.getComponent().getClassName());
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((reopened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // CloseService also clears the notification.
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());

        // What the host does once the service is stopped.
        controller.destroy();
        assertEquals(View.INVISIBLE, switchIcon.getVisibility());
        assertNull(overlay());
    }

    @Test
    public void colourSwatchAndTransparencyMakeThePrankColour() throws Exception {
        tapTile("Colors");
        assertTrue(grid().getAdapter() instanceof ColorsAdapter);
        View picker = item(0);
        // Each swatch is a square wide enough to tell apart and tap.
        View red = picker.findViewById(R.id.red);
        assertTrue(red.getWidth() >= dp(40));
        assertEquals(red.getWidth(), red.getHeight());
        red.performClick();
        TextView preview = picker.findViewById(R.id.preview_textView);
        // The two colours differ only in the leading alpha byte; the RGB part stays the swatch's.
        assertEquals(Color.parseColor("#74F6402C"), ((ColorDrawable) preview.getBackground()).getColor());
        ((SeekBar) picker.findViewById(R.id.seekBar)).setProgress(234);
        assertEquals(Color.parseColor("#FAF6402C"), ((ColorDrawable) preview.getBackground()).getColor());

        picker.findViewById(R.id.start_card_view).performClick();
        idle();
        pressOk(prankDialog());
        // Type 2 is what the colour prank saves, and its item holds the final ARGB.
        assertEquals(2, savedPrank().getInt("TYPE"));
        assertEquals(Color.parseColor("#FAF6402C"), savedItem().getInt("COLOR"));
    }

    @Test
    public void pickedImageOpensTheDialogWithThatImage() throws Exception {
        tapTile("Browse Image");
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        // Images are picked with ACTION_OPEN_DOCUMENT filtered to image types.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A successful result with a content URI goes straight to the prank dialog.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://images/7")));
        idle();
        pressOk(prankDialog());
        // Type 5 marks a picked image, and its URI is saved under URI_IMAGE.
        assertEquals(5, savedPrank().getInt("TYPE"));
        assertEquals("content://images/7", savedItem().getString("URI_IMAGE"));
    }

    @Test
    public void soundFormNeedsAValidDelayThenOpensTheDialog() throws Exception {
        tapTile("Browse Sound");
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        // Sounds use ACTION_GET_CONTENT filtered to audio types.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("audio/*", pick.getType());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://audio/3")));
        idle();
        // After a sound is picked, the grid turns into the sound form.
        assertTrue(grid().getAdapter() instanceof SoundAdapter);

        View form = item(0);
        assertTrue(form.findViewById(R.id.editText_delay_vibration).getWidth() >= dp(64));
        form.findViewById(R.id.schedule_cardView).performClick();
        // The empty delay is rejected before any dialog opens.
        assertEquals("Please add a valid delay", ShadowToast.getTextOfLatestToast());
        assertNull(prankDialog());

        ((EditText) form.findViewById(R.id.editText_delay_vibration)).setText("2");
        ((Spinner) form.findViewById(R.id.delay_vibration_spinner)).setSelection(1);
        form.findViewById(R.id.schedule_cardView).performClick();
        idle();
        pressOk(prankDialog());
        // Type 4 marks a sound prank, and its URI goes under URI_IMAGE as it does for images.
        assertEquals(4, savedPrank().getInt("TYPE"));
        assertEquals(120000, savedItem().getLong("VIBRATION_DELAY"));
        assertEquals("content://audio/3", savedItem().getString("URI_IMAGE"));
    }

    @Test
    public void vibrationFormValidatesDurationDelayAndRepeat() throws Exception {
        tapTile("Vibrations");
        assertTrue(grid().getAdapter() instanceof VibrationAdapter);
        View form = item(0);
        // Each field is wide enough to type in, with its spinner's unit shown whole beside it.
        for (int field : new int[] {R.id.editText_duration, R.id.editText_delay_vibration, R.id.editText_repeat}) {
            assertTrue(form.findViewById(field).getWidth() >= dp(64));
        }
        for (int spinner : new int[] {R.id.durationSpinner, R.id.delay_vibration_spinner}) {
            TextView unit = (TextView) ((Spinner) form.findViewById(spinner)).getSelectedView();
            // The unit's text area, which is the width minus the total padding, must fit the
            // measured text so that the text isn't cut.
            assertTrue(unit.getWidth() - unit.getTotalPaddingLeft() - unit.getTotalPaddingRight() >= unit.getPaint().measureText(unit.getText().toString()));
        }
        View schedule = form.findViewById(R.id.schedule_cardView);
        schedule.performClick();
        // Checked in the order duration, delay, repeat; each toast appears only once the fields
        // before it are valid.
        assertEquals("Please add a valid duration", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.editText_duration)).setText("500");
        schedule.performClick();
        assertEquals("Please add a valid delay", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.editText_delay_vibration)).setText("1");
        schedule.performClick();
        assertEquals("Please add a valid repeat count", ShadowToast.getTextOfLatestToast());
        assertNull(prankDialog());

        ((EditText) form.findViewById(R.id.editText_repeat)).setText("3");
        schedule.performClick();
        idle();
        pressOk(prankDialog());
        // Type 3 marks a vibration prank.
        assertEquals(3, savedPrank().getInt("TYPE"));
        // Duration 500 is stored as is.
        assertEquals(500, savedItem().getLong("VIBRATION_DURATION"));
        // A delay of 1 with the default unit becomes 1000.
        assertEquals(1000, savedItem().getLong("VIBRATION_DELAY"));
        // The repeat count is saved under the DELAY key.
        assertEquals(3, savedItem().getInt("DELAY"));
    }

    @Test
    public void aboutShowsCreditsAndOpensMailAndStorePage() {
        home.findViewById(R.id.frame_layout_about).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        // The about dialog shows the credit line for the artwork.
        assertTrue(((TextView) about.findViewById(R.id.credits_textView)).getText().toString().contains("Freepik"));

        about.findViewById(R.id.contactDeveloper_linearLayout).performClick();
        // Contacting the developer opens a mail app through a mailto SENDTO intent.
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        about.findViewById(R.id.rateUs_linearLayout).performClick();
        // The market URI is recorded, so the web fallback in showGooglePlayLink isn't taken here.
        assertEquals(Uri.parse("market://details?id=com.quaralia.bestscreenpranks"), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void recommendedAppsOpenTheirStorePageAndOkCloses() {
        // Saved so that the finally block restores it whatever the loop does.
        Locale locale = Locale.getDefault();
        try {
            for (String language : new String[] {"en", "ro"}) {
                Locale.setDefault(new Locale(language));
                home.findViewById(R.id.frame_layout_recommended).performClick();
                idle();
                Dialog dialog = ShadowDialog.getLatestDialog();
                RecyclerView apps = dialog.findViewById(R.id.recyclerView);
                // Romanian lists two recommended apps, and other languages list one.
                assertEquals(language.equals("ro") ? 2 : 1, apps.getAdapter().getItemCount());
                // Light text on the dialog's dark theme.
                assertTrue(Color.luminance(((TextView) apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_textView)).getCurrentTextColor()) > 0.5f);
                apps.findViewHolderForAdapterPosition(0).itemView.performClick();
                // The first app's store link carries a referrer parameter.
                assertEquals(Uri.parse("market://details?id=net.rention.mind.skillz&referrer=screenpranks"), shadowOf(home).getNextStartedActivity().getData());
                dialog.findViewById(R.id.card_view_ok).performClick();
                idle();
                // The OK card dismisses the dialog.
                assertFalse(dialog.isShowing());
            }
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void bannerIsRequestedAndMainActivityAsksForInterstitialsOnAPress() {
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner_adView).getVisibility());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The button's android:onClick reaches clickBe.
        View button = ((android.view.ViewGroup) main.findViewById(R.id.banner_layout).getParent()).getChildAt(0);
        // performClick returns true only when a click listener ran.
        assertTrue(button.performClick());
    }
}
