/*
 * Tests for the prank data, the animations, the time arithmetic of the dialog and the adapters,
 * the service notifier, ad turn-taking, and the background service for each prank kind. sample()
 * builds a two-item prank, and assertSameItem and assertSamePrank compare it field by field after
 * a JSON or Parcel round trip. The service tests start BackgroundService through run, which hands
 * the prank's JSON to JobsTest.runPrank, and destroy each controller before starting the next. The
 * notifier singleton, the AdsUtils counters and the NotificationUtil switch are static, so they
 * carry their state from one test to the next.
 */
package com.quaralia.bestscreenpranks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Parcel;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.quaralia.bestscreenpranks.adapters.SoundAdapter;
import com.quaralia.bestscreenpranks.adapters.VibrationAdapter;
import com.quaralia.bestscreenpranks.data.ImageItem;
import com.quaralia.bestscreenpranks.data.ImageItemBuilder;
import com.quaralia.bestscreenpranks.data.ImagesMetaData;
import com.quaralia.bestscreenpranks.data.ImagesMetaDataCreator;
import com.quaralia.bestscreenpranks.data.RAnimation;
import com.quaralia.bestscreenpranks.dialogs.RDialogs;
import com.quaralia.bestscreenpranks.services.BackgroundService;
import com.quaralia.bestscreenpranks.util.AdsUtils;
import com.quaralia.bestscreenpranks.util.NotificationUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The rules the jobs rest on, grouped by the part that holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Every builder setter on the first item gets a value other than its default, so a field that
     * a round trip drops or mixes up fails the comparison.
     */
    private static ImagesMetaData sample() {
        List<ImageItem> items = new ArrayList<>();
        items.add(new ImageItemBuilder(R.drawable.bug4, 120, 180).setDelay(700).setGravity(Gravity.LEFT | Gravity.TOP)
                .setTopMargin(5).setLeftMargin(6).setRightMargin(7).setBottomMargin(8).setAlpha(0.5).setColor(0xFF102030)
                .setDurationDelay(300, 900).setUri(Uri.parse("content://images/1"))
                .setAnimation(new RAnimation().setAnimationType(RAnimation.ANIM_TYPE_SCALE_ANIMATION).setDirectionType(RAnimation.LEFT_TO_RIGHT)
                        .setAnimationXY(Animation.RELATIVE_TO_PARENT, 0.25f, 0.5f, 1f, 2f).setDuration(4000).setOffet(300)
                        .setRepeatCount(Animation.INFINITE).setRepeatMode(Animation.REVERSE)).build());
        // The second item comes from the boolean constructor and sets nothing else, so the
        // defaults also go through the round trip.
        items.add(new ImageItemBuilder(true, R.drawable.spider).build());
        ImagesMetaData metaData = new ImagesMetaData(60000, items, R.drawable.bug4_preview, ImagesMetaData.TYPE_GIF_IMAGE);
        // mAlpha is set after construction because the constructor takes no alpha.
        metaData.mAlpha = 0.75;
        return metaData;
    }

    /**
     * Compares items field by field rather than with equals. Margins and gravity come from
     * getLayoutParams, and mUri is not compared here.
     */
    private static void assertSameItem(ImageItem expected, ImageItem actual) {
        assertEquals(expected.mDelay, actual.mDelay);
        assertEquals(expected.mDrawableRes, actual.mDrawableRes);
        assertEquals(expected.mColor, actual.mColor);
        assertEquals(expected.mAlpha, actual.mAlpha, 1e-9);
        assertEquals(expected.vibrationDuration, actual.vibrationDuration);
        assertEquals(expected.extraDelay, actual.extraDelay);
        FrameLayout.LayoutParams e = expected.getLayoutParams();
        FrameLayout.LayoutParams a = actual.getLayoutParams();
        // The seven layout values are packed into lists, so one failure message shows them all at
        // once.
        assertEquals(Arrays.asList(e.width, e.height, e.gravity, e.leftMargin, e.topMargin, e.rightMargin, e.bottomMargin),
                Arrays.asList(a.width, a.height, a.gravity, a.leftMargin, a.topMargin, a.rightMargin, a.bottomMargin));
        // Two animations match when their toJSON text matches. Null on both sides also matches,
        // which the spider item needs.
        assertEquals(expected.mAnimation == null ? null : expected.mAnimation.toJSON().toString(),
                actual.mAnimation == null ? null : actual.mAnimation.toJSON().toString());
    }

    private static void assertSamePrank(ImagesMetaData expected, ImagesMetaData actual) {
        assertEquals(expected.mType, actual.mType);
        assertEquals(expected.mTimeStamp, actual.mTimeStamp);
        assertEquals(expected.getDrawableRes(), actual.getDrawableRes());
        assertEquals(expected.mAlpha, actual.mAlpha, 1e-9);
        // Items are matched by index, so the lists must keep their order as well as their size.
        assertEquals(expected.getList().size(), actual.getList().size());
        for (int i = 0; i < expected.getList().size(); i++) {
            assertSameItem(expected.getList().get(i), actual.getList().get(i));
        }
    }

    @Test
    public void prankDataSurvivesJsonAndParcel() throws Exception {
        ImagesMetaData original = sample();
        // Goes through toString and back, so the text form is tested and not just the JSONObject
        // in memory.
        ImagesMetaData fromJson = ImagesMetaData.fromJSON(new JSONObject(original.toJSON().toString()));
        assertSamePrank(original, fromJson);
        // The Uri is checked on its own because assertSameItem leaves mUri out.
        assertEquals(Uri.parse("content://images/1"), fromJson.getList().get(0).mUri);

        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        // Rewinds the parcel; without this, createFromParcel would start reading after the written
        // data.
        parcel.setDataPosition(0);
        ImagesMetaData fromParcel = ImagesMetaData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertSamePrank(original, fromParcel);
        assertEquals(Uri.parse("content://images/1"), fromParcel.getList().get(0).mUri);

        // Without an item list the other fields are kept, and the service finds no items.
        ImagesMetaData withoutItems = ImagesMetaData.fromJSON(new JSONObject(new ImagesMetaData(60000, null, 0, ImagesMetaData.TYPE_COLOR).toJSON().toString()));
        assertEquals(ImagesMetaData.TYPE_COLOR, withoutItems.mType);
        assertEquals(60000, withoutItems.mTimeStamp);
        assertNull(withoutItems.getList());
        // A missing animation object reads back as null rather than as an animation with default
        // settings.
        assertNull(RAnimation.fromJSON(null));
    }

    @Test
    public void animationsFollowTheirTypeAndSettings() {
        RAnimation translate = new RAnimation().setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION).setDirectionType(RAnimation.DOWN_TO_UP)
                .setDuration(5000).setOffet(250).setRepeatCount(Animation.INFINITE).setRepeatMode(Animation.RESTART);
        // The type picks the Animation subclass, and the duration, offset, repeat count and repeat
        // mode are copied onto it.
        Animation animation = translate.toAnimation();
        assertTrue(animation instanceof TranslateAnimation);
        assertEquals(5000, animation.getDuration());
        assertEquals(250, animation.getStartOffset());
        assertEquals(Animation.INFINITE, animation.getRepeatCount());
        assertEquals(Animation.RESTART, animation.getRepeatMode());
        assertTrue(new RAnimation().setAnimationType(RAnimation.ANIM_TYPE_SCALE_ANIMATION).toAnimation() instanceof ScaleAnimation);
        assertTrue(new RAnimation().setAnimationType(RAnimation.ANIM_TYPE_FADE_ANIMATION).toAnimation() instanceof AlphaAnimation);

        // Sideways slides move along X only, each its own way; no type leaves the view in place.
        float[] leftToRight = slide(new RAnimation().setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION).setDirectionType(RAnimation.LEFT_TO_RIGHT));
        // Each result holds {startX, startY, endX, endY} from slide.
        float[] rightToLeft = slide(new RAnimation().setAnimationType(RAnimation.ANIM_TYPE_TRANSLATE_ANIMATION).setDirectionType(RAnimation.RIGHT_TO_LEFT));
        // Left to right must end at a larger X than it starts, and right to left at a smaller one.
        assertTrue(leftToRight[2] > leftToRight[0]);
        assertTrue(rightToLeft[2] < rightToLeft[0]);
        // Indexes 1 and 3 are the start and end Y, which must stay zero for a sideways slide.
        for (float[] run : new float[][] {leftToRight, rightToLeft}) {
            assertEquals(0f, run[1], 0f);
            assertEquals(0f, run[3], 0f);
        }
        // new float[4] is four zeros, so an RAnimation with no settings gives no translation at
        // either end.
        assertArrayEquals(new float[4], slide(new RAnimation()), 0f);
    }

    /** The X and Y translation at the start and the end of one run in a 400 by 800 parent. */
    private static float[] slide(RAnimation settings) {
        // A repeat count of 0 makes time 1000 the end of the single run rather than the start of a
        // repeat.
        Animation animation = settings.setDuration(1000).setRepeatCount(0).toAnimation();
        // Child size 100 by 100, parent 400 by 800. Values relative to the parent resolve against
        // the last two numbers.
        animation.initialize(100, 100, 400, 800);
        // With the start at 0 and a 1000 ms duration, time 0 is fraction 0 and time 1000 is
        // fraction 1.
        animation.setStartTime(0);
        float[] result = new float[4];
        for (int end = 0; end < 2; end++) {
            Transformation transformation = new Transformation();
            animation.getTransformation(end * 1000, transformation);
            float[] values = new float[9];
            transformation.getMatrix().getValues(values);
            // end 0 fills indexes 0 and 1, and end 1 fills indexes 2 and 3.
            result[2 * end] = values[Matrix.MTRANS_X];
            result[2 * end + 1] = values[Matrix.MTRANS_Y];
        }
        return result;
    }

    @Test
    public void settingsDialogTimeArithmetic() throws Exception {
        // Spinner index 0 means seconds, 1 minutes and 2 hours. For example, 2 hours is 2 ×
        // 3600000 = 7200000 ms.
        assertEquals(30000, RDialogs.getMillisFromSpinner(0, 30));
        assertEquals(30 * 60000, RDialogs.getMillisFromSpinner(1, 30));
        assertEquals(2 * 3600000, RDialogs.getMillisFromSpinner(2, 2));
        // "never" closes nothing.
        assertEquals(0, RDialogs.getMillisFromSpinner(3, 30));

        // The expected value is parsed with the same pattern in the default time zone, so the test
        // holds in any zone.
        long expected = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).parse("31-12-2030 23:59:00").getTime();
        assertEquals(expected, RDialogs.getMillisFromString("31-12-2030 23:59:00"));
        long now = System.currentTimeMillis();
        // Text that does not parse gives about the current time, within 1000 ms.
        assertEquals(now, RDialogs.getMillisFromString("not a date"), 1000.0);

        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText("");
        // Only empty text counts as null. A negative number such as "-4" counts as filled.
        assertTrue(RDialogs.checkForNull(field));
        field.setText("-4");
        assertFalse(RDialogs.checkForNull(field));
    }

    @Test
    public void soundAndVibrationFormsConvertUnits() {
        // The same checks run for both adapters: form 0 is the sound adapter and form 1 the
        // vibration adapter.
        for (int form = 0; form < 2; form++) {
            boolean sound = form == 0;
            // Duration index 0 keeps milliseconds, 1 multiplies seconds by 1000, 2 multiplies
            // minutes by 60000 (2 → 120000), and 3 gives -1 whatever the value.
            assertEquals(500, sound ? SoundAdapter.getMillisFromSpinner(0, 500) : VibrationAdapter.getMillisFromSpinner(0, 500));
            assertEquals(3000, sound ? SoundAdapter.getMillisFromSpinner(1, 3) : VibrationAdapter.getMillisFromSpinner(1, 3));
            assertEquals(120000, sound ? SoundAdapter.getMillisFromSpinner(2, 2) : VibrationAdapter.getMillisFromSpinner(2, 2));
            assertEquals(-1, sound ? SoundAdapter.getMillisFromSpinner(3, 2) : VibrationAdapter.getMillisFromSpinner(3, 2));
            // Delay index 0 is seconds, 1 minutes and 2 hours. Index 5 is outside these and gives
            // 1.
            assertEquals(4000, sound ? SoundAdapter.getMillisFromDelaySpinner(0, 4) : VibrationAdapter.getMillisFromDelaySpinner(0, 4));
            assertEquals(240000, sound ? SoundAdapter.getMillisFromDelaySpinner(1, 4) : VibrationAdapter.getMillisFromDelaySpinner(1, 4));
            assertEquals(4 * 3600000, sound ? SoundAdapter.getMillisFromDelaySpinner(2, 4) : VibrationAdapter.getMillisFromDelaySpinner(2, 4));
            assertEquals(1, sound ? SoundAdapter.getMillisFromDelaySpinner(5, 4) : VibrationAdapter.getMillisFromDelaySpinner(5, 4));
        }
    }

    /** Records what it is told, and can fail on the first call. */
    private static class Recorder implements BackgroundServiceNotifier.IBackgroundServiceCallBack {
        /**
         * Holds the calls in the order they arrive, so the test can check both how many came and
         * their order.
         */
        final List<String> calls = new ArrayList<>();
        boolean failing;

        @Override
        public void onServiceStarted() {
            calls.add("started");
            // The call is recorded before the throw, so a failing callback still shows it was
            // reached.
            if (failing) {
                throw new IllegalStateException();
            }
        }

        @Override
        public void onServiceStopped() {
            calls.add("stopped");
        }
    }

    @Test
    public void notifierTellsEachCallbackOnceAndSurvivesAFailingOne() {
        BackgroundServiceNotifier notifier = BackgroundServiceNotifier.getInstance();
        // The notifier is a shared singleton, so the test first puts it into a known inactive
        // state.
        notifier.setIsActive(false);
        Recorder failing = new Recorder();
        failing.failing = true;
        Recorder listener = new Recorder();
        Recorder removed = new Recorder();
        notifier.addCallBack(failing);
        notifier.addCallBack(listener);
        // The same listener is added twice. It is told the state on each add but gets only one
        // "started" later, so it is registered once.
        notifier.addCallBack(listener);
        notifier.addCallBack(removed);
        // removed keeps only the "stopped" it got when added, proving removal takes effect before
        // the next change.
        notifier.removeCallBack(removed);
        // A callback is told the state at once, on each add.
        assertEquals(Arrays.asList("stopped", "stopped"), listener.calls);

        // failing was added first and throws on "started", yet listener still gets its call and
        // setIsActive returns normally.
        notifier.setIsActive(true);
        assertTrue(notifier.isActive());
        assertEquals(Arrays.asList("stopped", "stopped", "started"), listener.calls);
        assertEquals(Arrays.asList("stopped"), removed.calls);
        // Removes the test's callbacks and resets the state, so later tests find an inactive
        // notifier with none of them.
        notifier.removeCallBack(failing);
        notifier.removeCallBack(listener);
        notifier.setIsActive(false);
    }

    @Test
    public void adsComeEveryThirdActionAndTheNetworksTakeTurns() {
        // Positions are kept relative to the first action that wants an ad, because the static
        // action counter may not start at zero.
        List<Integer> wanted = new ArrayList<>();
        int start = -1;
        for (int action = 1; action <= 9; action++) {
            AdsUtils.increaseAction();
            if (AdsUtils.needsToShowAd()) {
                if (start < 0) {
                    start = action;
                }
                wanted.add(action - start);
            }
        }
        // Offsets 0, 3 and 6 mean an ad is wanted on every third action.
        assertEquals(Arrays.asList(0, 3, 6), wanted);

        // The due network is recorded first, because its starting value depends on the counters'
        // earlier state.
        boolean appLovin = AdsUtils.needsToShowAppLovin();
        AdsUtils.increaseTotalAdsShown();
        // One more ad shown hands the turn to the other network.
        assertEquals(!appLovin, AdsUtils.needsToShowAppLovin());
        // The other network has nothing loaded, so nothing is shown and counted.
        AdsUtils.showAd();
        // The due network is unchanged, so showAd counted no ad.
        assertEquals(!appLovin, AdsUtils.needsToShowAppLovin());
    }

    private static ServiceController<BackgroundService> run(ImagesMetaData metaData) {
        // A null prank is sent as "{}", saved data with no items.
        return JobsTest.runPrank(metaData == null ? "{}" : metaData.toJSON().toString());
    }

    @Test
    public void overlayShowsEachKindWithItsAlpha() {
        // The last argument, 0.5, is the item's alpha. The prank's own alpha is then set to 0.8.
        ImagesMetaData still = ImagesMetaDataCreator.createStaticFullScreenImage(R.drawable.b1, R.drawable.b1, 0.5);
        still.mAlpha = 0.8;
        ServiceController<BackgroundService> controller = run(still);
        // 0.4 = 0.5 × 0.8: the item alpha and the prank alpha multiply on the shown child.
        assertEquals(0.4f, JobsTest.overlay().getChildAt(0).getAlpha(), 1e-6);
        controller.destroy();

        ImagesMetaData colour = ImagesMetaDataCreator.createColor(0xFF00FF00);
        colour.mAlpha = 0.6;
        controller = run(colour);
        View colourView = JobsTest.overlay().getChildAt(0);
        assertEquals(0xFF00FF00, ((ColorDrawable) colourView.getBackground()).getColor());
        // A colour prank's view takes the prank alpha of 0.6 directly.
        assertEquals(0.6f, colourView.getAlpha(), 1e-6);
        assertEquals(View.VISIBLE, colourView.getVisibility());
        controller.destroy();

        controller = run(ImagesMetaDataCreator.createGIFFullScreenImage(R.drawable.lightning));
        // A GIF prank is shown in a GifImageView from the android-gif-drawable library.
        assertTrue(JobsTest.overlay().getChildAt(0) instanceof pl.droidsonroids.gif.GifImageView);
        controller.destroy();

        // With the dialog's notification switch off, no notification is posted.
        NotificationUtil.setShowNotification(false);
        controller = run(colour);
        // Zero notifications are posted even though a prank is running.
        assertEquals(0, shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).size());
        controller.destroy();

        // Saved data without items stops the service.
        controller = run(null);
        // isStoppedBySelf shows the service stopped itself and was not destroyed from outside.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void vibrationPrankVibratesForItsDurationUntilStopped() throws Exception {
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        ImagesMetaData metaData = ImagesMetaDataCreator.createVibration(40, 10, 0);
        // The type is set to TYPE_VIBRATE after the creator call, so the service takes its
        // vibration path.
        metaData.mType = ImagesMetaData.TYPE_VIBRATE;
        ServiceController<BackgroundService> controller = run(metaData);
        // The cycles run on their own thread.
        for (int wait = 0; wait < 100 && shadowOf(vibrator).getMilliseconds() == 0; wait++) {
            Thread.sleep(20);
        }
        // 40 is the first argument given to createVibration.
        assertEquals(40, shadowOf(vibrator).getMilliseconds());
        controller.destroy();
        // Destroying the service cancels the vibration.
        assertTrue(shadowOf(vibrator).isCancelled());
    }

    @Test
    public void soundPrankPlaysThePickedSoundAgainAfterItsDelay() {
        Uri sound = Uri.parse("content://audio/9");
        // Registers a 1500 ms sound with no preparation delay for this Uri, so the shadow player
        // can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), sound), new ShadowMediaPlayer.MediaInfo(1500, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer created, so the test can count the plays.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Plays the picked sound with a 5000 ms delay between plays.
        ServiceController<BackgroundService> controller = run(ImagesMetaDataCreator.createSound(sound, 5000));
        assertEquals(1, players.size());
        // A second start while it plays releases that player and plays once more in its place.
        controller.startCommand(0, 2);
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        // Started at 1 s, it ends at 2.5 s, is released, and plays again 5 s later.
        for (int second = 2; second <= 7; second++) {
            JobsTest.idle();
        }
        // After these six idle calls the second player has ended and been released, and no new one
        // exists yet.
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
        JobsTest.idle();
        // The next idle creates a third player, the delayed replay.
        assertEquals(3, players.size());
        controller.destroy();
    }
}
