/*
 * Runs a screen prank as a full-screen overlay window that is added once in onCreate. Each start
 * clears the overlay, reads the saved meta data JSON and dispatches by its type. Image, GIF and
 * color types add hidden views that appear after each item's delay. Vibration runs in a chain of
 * threads, and sound plays in a loop rescheduled on a Handler. Both loops check a shared active
 * flag set in onCreate and cleared in onDestroy. The service stops itself on empty data or after
 * five screen-on broadcasts, and onDestroy removes the window and ends the loops.
 */
package com.quaralia.bestscreenpranks.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quaralia.bestscreenpranks.BackgroundServiceNotifier;
import com.quaralia.bestscreenpranks.customviews.RLinearLayout;
import com.quaralia.bestscreenpranks.data.ImageItem;
import com.quaralia.bestscreenpranks.data.ImagesMetaData;
import com.quaralia.bestscreenpranks.dialogs.RDialogs;
import com.quaralia.bestscreenpranks.util.NotificationUtil;
import com.quaralia.bestscreenpranks.util.SharedPrefUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class BackgroundService extends Service {


    private WindowManager windowManager;
    /**
     * Created with the service, so its delayed sound restarts run on the main thread;
     * removeCallbacksAndMessages(null) drops all of them at once.
     */
    private final Handler handler = new Handler();

    /**
     * Root of the overlay window; its children are the prank views, cleared on every start.
     */
    private RLinearLayout rLinearLayout;
    private WindowManager.LayoutParams params;

    public static final String PREFERENCE_NAME = "SCREEN_PRANKS";

    private int width;
    private int height;
    /**
     * Holds the most recent vibration thread so clearVibration can interrupt it; each round
     * overwrites it with the next thread.
     */
    private static Thread vibrationThread;
    /**
     * Latest player created by playSound; stopped and released by clearSound.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        // The flag must be true before any sound or vibration loop starts, because both stop
        // rescheduling once it reads false.
        BackgroundServiceNotifier.getInstance().setIsActive(true);
        rLinearLayout = new RLinearLayout(getApplicationContext());
        initWindowManager();

        NotificationUtil.showNotificationIfNeeds(this);
    }


    /**
     * An unknown type adds nothing. Null data or a null list clears the notification and vibration
     * and stops the service. A thrown error clears the same things but leaves the service running.
     */
    private void loadFromMetaData(ImagesMetaData metaData){

        try {
            if(metaData != null && metaData.getList() != null){
                if (metaData.mType == ImagesMetaData.TYPE_GIF_IMAGE) {
                    initTypeGIFImage(metaData);
                } else if (metaData.mType == ImagesMetaData.TYPE_STATIC_IMAGE) {
                    initTypeStaticImage(metaData);
                }else if (metaData.mType == ImagesMetaData.TYPE_COLOR) {
                    initTypeColor(metaData);
                }else if (metaData.mType == ImagesMetaData.TYPE_VIBRATE) {
                    initVibrate(metaData);
                }else if (metaData.mType == ImagesMetaData.TYPE_SOUND) {
                    initSound(metaData);
                }
                else if (metaData.mType == ImagesMetaData.TYPE_BROWSE_IMAGE) {
                    initBrowseImage(metaData);
                }
            }else {
                NotificationUtil.clearTheNotification(this);
                clearVibration();
                stopSelf();
            }
        }catch (Throwable t){
            Log.v("Android", "Something went wrong in loadFromMetaData " + t);
            NotificationUtil.clearTheNotification(this);
            clearVibration();
        }


    }

    /**
     * Only the first list item is used; an empty list throws, and the catch logs it.
     */
    private void initSound(final ImagesMetaData metaData) {
        try{
            ImageItem data = metaData.getList().get(0);
            // A new start replaces a loop that is still running instead of adding a second one.
            clearSound();
            // Also drops any restart already posted from the previous loop, so only the new loop
            // keeps playing.
            handler.removeCallbacksAndMessages(null);
            playSound(data.mUri, data.extraDelay);
        } catch (Throwable ignored){
            Log.v("Android", "something wrong initVibrate");
        }

    }

    /**
     * Loops while the service is active: on completion the finished player is released and the next
     * play is posted after extraDelay ms. onDestroy removes pending posts.
     */
    private void playSound(final Uri uri, final long extraDelay){
        try {
            if (BackgroundServiceNotifier.getInstance().isActive()) {
                // MediaPlayer.create returns null when the uri cannot be opened; the next call
                // then throws, and the outer catch logs it.
                mediaPlayer = MediaPlayer.create(this, uri);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        try {
                            // The finished player is released before the next one is created, so
                            // at most one player is playing at a time.
                            mp.release();
                            if (BackgroundServiceNotifier.getInstance().isActive()) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        playSound(uri, extraDelay);
                                    }
                                }, extraDelay);
                            }
                        } catch (Throwable t) {
                            Log.v("Android", "onCompletion media player BackgroudnService: " + t);
                        }
                    }
                });
                mediaPlayer.start();
            }
        }catch (Throwable t){
            Log.v("Android", "playSound: " + t);
        }

    }

    /**
     * Returns early on devices without a vibrator, so clearVibration's matching check covers the
     * same devices.
     */
    private void initVibrate(final ImagesMetaData metaData) {
        try{
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (v == null || !v.hasVibrator()) {
                return;
            }
            ImageItem data = metaData.getList().get(0);
            // The repeat count comes from mDelay: -1 means vibrate until stopped, and otherwise
            // mDelay - 1 extra rounds follow the first. For example mDelay 3 gives repeat 2, which
            // is 3 pulses in all, while mDelay 0 gives -1 and repeats like the endless case.
            startVibration(v, data.vibrationDuration, data.extraDelay, data.mDelay != -1 ? data.mDelay -1 : -1);
        }catch (Throwable ignored){
            Log.v("Android", "something wrong initVibrate");
        }
    }

    private void clearSound(){
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        }catch (Throwable t){
            Log.v("Android", "clearSound: "+ t);
        }
    }

    /**
     * Cancels the current pulse, and interrupting the sleeping thread makes it return before it
     * starts the next round.
     */
    private void clearVibration(){
        try {
            Vibrator  v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null && v.hasVibrator()) {
                v.cancel();
                if(vibrationThread != null){
                    vibrationThread.interrupt();
                }
            }
        }catch(Throwable t){
            Log.v("Android", "clearVibration: " + t.getMessage());
        }


    }

    /**
     * Each round runs on a new thread: it vibrates, sleeps for the pulse plus the gap, then starts
     * the next round. With a duration of 500 and an extraDelay of 1000, a pulse starts every 1.5
     * s. The chain ends when repeat reaches 0, when the flag is false at the start of a round, or
     * when the sleep is interrupted.
     */
    private void startVibration(final Vibrator v, final long vibrationDuration, final long extraDelay, final int repeat) {
        vibrationThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (BackgroundServiceNotifier.getInstance().isActive()) {
                    try {
                        v.vibrate(vibrationDuration);
                        Thread.sleep(vibrationDuration + extraDelay);
                    } catch (Throwable t) {
                        return;
                    }
                    if (repeat == -1) {
                        startVibration(v, vibrationDuration, extraDelay, repeat);
                    } else if (repeat > 0) {
                        startVibration(v, vibrationDuration, extraDelay, repeat - 1);
                    }
                }
            }
        });

        vibrationThread.start();
    }

    /**
     * Each item gets its own hidden view, shown after item.mDelay ms by a post on the overlay,
     * with the item's animation if it has one.
     */
    private void initTypeStaticImage(ImagesMetaData metaData) {

        double alpha = metaData.mAlpha;

        List<ImageItem> list = metaData.getList();

        for (final ImageItem item: list) {
            final ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(false);
            imageView.setLayoutParams(item.getLayoutParams());
            imageView.setVisibility(View.GONE);
            imageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            // Loads asynchronously, so the image may arrive after the view becomes visible.
            Picasso.with(BackgroundService.this).load(item.mDrawableRes).into(imageView);

            rLinearLayout.addView(imageView);

            rLinearLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageView.setVisibility(View.VISIBLE);
                    if(item.mAnimation != null) {
                        imageView.startAnimation(item.mAnimation.toAnimation());
                    }
                }
            }, item.mDelay);

            // The item alpha scales the overall alpha when it is positive; for example 0.5 × 0.8 =
            // 0.4. A zero or negative item alpha uses the overall value alone.
            if(item.mAlpha > 0) {
                imageView.setAlpha((float) item.mAlpha * (float) alpha);
            }
            else{
                imageView.setAlpha((float) alpha);
            }
        }
    }

    /**
     * Works like the static image case, but loads each item's uri in place of a drawable resource.
     */
    private void initBrowseImage(ImagesMetaData metaData) {

        double alpha = metaData.mAlpha;

        List<ImageItem> list = metaData.getList();

        for (final ImageItem item: list) {
            final  ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(false);
            imageView.setLayoutParams(item.getLayoutParams());
            imageView.setVisibility(View.GONE);
            imageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            Picasso.with(BackgroundService.this).load(item.mUri).into(imageView);

            rLinearLayout.addView(imageView);

            rLinearLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setVisibility(View.VISIBLE);
                        if(item.mAnimation != null) {
                            imageView.startAnimation(item.mAnimation.toAnimation());
                        }
                    }
            }, item.mDelay);


            if(item.mAlpha > 0) {
                imageView.setAlpha((float) item.mAlpha * (float) alpha);
            }
            else{
                imageView.setAlpha((float) alpha);
            }
        }
    }

    /**
     * Each item becomes a plain colored view. Its alpha follows the same rule as the image types,
     * it stays hidden until its delay passes, and it then runs its optional animation.
     */
    private void initTypeColor(ImagesMetaData metaData){
        double alpha = metaData.mAlpha;

        List<ImageItem> list = metaData.getList();

        for (final ImageItem item: list) {
            final  ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(item.getLayoutParams());
            imageView.setBackgroundColor(item.mColor);
            if(item.mAlpha > 0) {
                imageView.setAlpha((float) item.mAlpha * (float) alpha);
            }
            else{
                imageView.setAlpha((float) alpha);
            }
            imageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            imageView.setVisibility(View.GONE);

            rLinearLayout.addView(imageView);

            rLinearLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageView.setVisibility(View.VISIBLE);
                    if(item.mAnimation != null) {
                        imageView.startAnimation(item.mAnimation.toAnimation());
                    }
                }
            }, item.mDelay);
        }
    }

    /**
     * Same delayed-reveal and alpha rules as the static images, but each view plays an animated
     * GIF from the item's resource through the gif library's view.
     */
    private void initTypeGIFImage(ImagesMetaData metaData) {
        double alpha = metaData.mAlpha;

        List<ImageItem> list = metaData.getList();

        for (final ImageItem item: list) {
            final GifImageView gifImageView = new GifImageView(this);

            gifImageView.setFreezesAnimation(true);
            gifImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            gifImageView.setAdjustViewBounds(false);
            gifImageView.setLayoutParams(item.getLayoutParams());
            gifImageView.setVisibility(View.GONE);
            gifImageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);


            gifImageView.setImageResource(item.mDrawableRes);

            rLinearLayout.addView(gifImageView);

            rLinearLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gifImageView.setVisibility(View.VISIBLE);
                        if(item.mAnimation != null) {
                            gifImageView.startAnimation(item.mAnimation.toAnimation());
                        }
                    }
                }, item.mDelay);


            if(item.mAlpha > 0) {
                gifImageView.setAlpha((float) item.mAlpha * (float) alpha);
            }
            else {
                gifImageView.setAlpha((float) alpha);
            }
        }
    }


    /**
     * The window covers the whole screen, the no-limits and in-screen flags let it extend past the
     * normal layout bounds, and the translucent format lets the screen show through transparent
     * parts. A system overlay window does not take input.
     */
    private void initWindowManager() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        params = new WindowManager.LayoutParams(
                 WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);

        windowManager.addView(rLinearLayout, params);
    }

    private void initWidthAndHeigh() {
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);


        width = size.x;
        height = size.y;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The flag is cleared first so pending sound and vibration callbacks stop
            // rescheduling. Vibration, sound and the screen-on receiver are cleared outside the
            // try, so they still run if removing the window throws.
            BackgroundServiceNotifier.getInstance().setIsActive(false);
            if (rLinearLayout != null) {
                rLinearLayout.removeAllViews();
                windowManager.removeView(rLinearLayout);
            }
            NotificationUtil.clearTheNotification(this);
            // Removes pending sound restarts so no new player is created after teardown.
            handler.removeCallbacksAndMessages(null);
        }catch (Throwable t){
            Log.v("Android", "Something went wrong in onDestroy in BackgroundService " + t);
        }
        clearVibration();
        clearSound();
        // Unregisters only after a successful registration, because unregistering a receiver that
        // was never registered throws.
        if (receiverRegistered) {
            unregisterReceiver(screenOnReceiver);
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Every start rebuilds the overlay from the saved JSON. Missing or unparsable data ends in
     * loadFromMetaData(null), which stops the service. The method returns the base class result.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Clears the previous prank's views so a new start does not stack on top of them.
            rLinearLayout.removeAllViews();
            JSONObject metaDataJSON = new JSONObject(SharedPrefUtils.getStringFromPref("IMAGE_META_DATA"));
            ImagesMetaData metaData = ImagesMetaData.fromJSON(metaDataJSON);

            loadFromMetaData(metaData);

            // A positive mTimeStamp is treated as a duration in ms from now, after which a cancel
            // is scheduled.
            if(metaData.mTimeStamp > 0) {
                RDialogs.scheduleCancelIntent(this, metaData.mTimeStamp + System.currentTimeMillis());
            }

            registerReceiver();

        }catch (Throwable t){
            Log.v("Android", "Error loadingFroMMetadata " +t);
            // Missing or unreadable saved data: nothing to run, so stop as for empty data.
            loadFromMetaData(null);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Counts screen-on broadcasts for the life of this instance and is never reset, so a new
     * instance starts again at zero.
     */
    private int screenOnCounts;
    private boolean receiverRegistered;

    /**
     * Registers once, however often the service is started, so each screen-on counts once.
     */
    private void registerReceiver() {
        if (!receiverRegistered) {
            registerReceiver(screenOnReceiver,new IntentFilter(Intent.ACTION_SCREEN_ON));
            receiverRegistered = true;
        }
    }

    // Stops the service after the screen has been turned on five times
    BroadcastReceiver screenOnReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            screenOnCounts++;
            // The fifth screen-on stops the service; any later broadcast before the receiver is
            // unregistered just calls stopSelf again.
            if(screenOnCounts >= 5){
                stopSelf();
            }
        }
    };

    /**
     * Reads the same key from the default shared preferences and returns null when it is not
     * stored.
     */
    public String getMetaDataFromPrefs(){
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("IMAGE_META_DATA", null);
    }
}
