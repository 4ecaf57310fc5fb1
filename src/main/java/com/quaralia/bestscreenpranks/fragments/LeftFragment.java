/*
 * Shows a two-column grid of prank categories in a RecyclerView and, when a category is tapped,
 * replaces it with a GIF grid, a colors list, a vibration list or a sound list. Each swap slides
 * backgroundLayout out, changes the adapter and title when that animation ends, then slides it
 * back in. The shared flags isAnimating and isCategory track this: the first drops taps during a
 * transition, and the second tells onBackPressed whether to return to categories or let the host
 * handle back. Image and sound picking start system pickers on the host activity with the two
 * request codes, and setSoundAdapter is public so it can be given the chosen sound's Uri.
 */
package com.quaralia.bestscreenpranks.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.quaralia.bestscreenpranks.MainApplication;
import com.quaralia.bestscreenpranks.R;
import com.quaralia.bestscreenpranks.adapters.CategoriesAdapter;
import com.quaralia.bestscreenpranks.adapters.ColorsAdapter;
import com.quaralia.bestscreenpranks.adapters.GIFAdapter;
import com.quaralia.bestscreenpranks.adapters.SoundAdapter;
import com.quaralia.bestscreenpranks.adapters.VibrationAdapter;
import com.quaralia.bestscreenpranks.data.CategoryItem;
import com.quaralia.bestscreenpranks.data.ImagesMetaData;
import com.quaralia.bestscreenpranks.dialogs.RDialogs;
import com.quaralia.bestscreenpranks.interfaces.OnBackPressed;
import com.quaralia.bestscreenpranks.util.AdsUtils;
import com.quaralia.bestscreenpranks.util.GridViewDecoration;
import com.quaralia.bestscreenpranks.util.OnRecyclerItemClickListener;
import com.applovin.adview.AppLovinInterstitialAd;

/**
 * Implements OnBackPressed so the host can ask it about back presses: it returns false when it
 * handled back by returning to the categories grid, and true when already there.
 */
public class LeftFragment extends Fragment implements OnBackPressed {
    private RecyclerView recyclerView;
    private View backgroundLayout;
    private TextView title_text_view;

    /**
     * Used with getActivity().startActivityForResult, so the picked image or sound is delivered to
     * the activity's onActivityResult under these codes, not to this fragment's.
     */
    public static final int REQUEST_CODE_IMAGE = 266;
    public static final int REQUEST_CODE_SOUND = 267;

    /**
     * Set true when a slide-out starts and cleared when the slide-in starts; while true,
     * categoryClickListener ignores taps, so no second transition can start before the adapter is
     * swapped.
     */
    private boolean isAnimating;
    /**
     * True while the categories grid is shown. It is set in onCreateView and on return to
     * categories, and cleared by every detail-list method before its animation runs.
     */
    private boolean isCategory;
    private CategoriesAdapter categoriesAdapter;

    /**
     * Every accepted tap counts one action toward the ad rules, even browse image, but only
     * non-image types may trigger an ad before navigating.
     */
    private OnRecyclerItemClickListener<CategoryItem> categoryClickListener = new OnRecyclerItemClickListener<CategoryItem>() {
        @Override
        public void onItemClick(View view, int position, final CategoryItem item) {
            if (!isAnimating) {
                AdsUtils.increaseAction();
                // Should Show Ad
                if (item.mType != CategoryItem.TYPE_BROWSE_IMAGE) {
                    // showAdIfNedded repeats this check itself, so this outer test only skips the
                    // call.
                    if (AdsUtils.needsToShowAd()) {
                        showAdIfNedded();
                    }
                }

                // Colors, browse image, vibrations and browse sound have their own handling; any
                // other type opens the GIF list built for that type.
                if (item.mType == CategoryItem.TYPE_COLORS) {
                    setColorsAdapter();
                } else if (item.mType == CategoryItem.TYPE_BROWSE_IMAGE) {
                    pickImage();
                } else if (item.mType == CategoryItem.TYPE_VIBRATIONS) {
                    setVibrationsAdapter();
                } else if (item.mType == CategoryItem.TYPE_BROWSE_SOUND) {
                    pickSound();
                } else {
                    setGifAdapter(item);
                }
            }
        }
    };
    /**
     * The dialog opens only when checkDrawOverlayPermission(true) returns true; otherwise the
     * settings screen has been launched and this tap is dropped, so the user taps again after
     * granting.
     */
    private OnRecyclerItemClickListener<ImagesMetaData> gifClickListener = new OnRecyclerItemClickListener<ImagesMetaData>() {
        @Override
        public void onItemClick(View view, int position, ImagesMetaData item) {
            if(checkDrawOverlayPermission(true))
            RDialogs.showDialog((AppCompatActivity) getActivity(), LeftFragment.this, item);
        }
    };

    /**
     * Interstitial
     */
    private void showAdIfNedded() {
        // Uses an AppLovin interstitial when AdsUtils selects AppLovin and one is loaded, and
        // counts it with increaseTotalAdsShown; in every other case it falls back to
        // AdsUtils.showAd.
        if (AdsUtils.needsToShowAd()) {
            if (AdsUtils.needsToShowAppLovin()) {
                if (AppLovinInterstitialAd.isAdReadyToDisplay(getActivity())) {
                    AppLovinInterstitialAd.show(getActivity());
                    AdsUtils.increaseTotalAdsShown();
                } else
                    AdsUtils.showAd();
            } else
                AdsUtils.showAd();
        }
    }

    /**
     * On API 19 and later it uses ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE, so only documents
     * that can be opened as a stream are offered; older versions use ACTION_GET_CONTENT. It is
     * public, so other code can start the same image picker.
     */
    public void pickImage() {
        Intent i;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
        } else {
            i = new Intent();
            i.setType("image/*");
            i.setAction(Intent.ACTION_GET_CONTENT);
        }
        getActivity().startActivityForResult(i, REQUEST_CODE_IMAGE);
    }

    private void pickSound() {

        try {
            Intent intent_upload = new Intent();
            intent_upload.setType("audio/*");
            intent_upload.setAction(Intent.ACTION_GET_CONTENT);
            getActivity().startActivityForResult(intent_upload, REQUEST_CODE_SOUND);
        } catch (Throwable e) {
            Toast.makeText(getActivity(), "You don't have any application to can pick the sound", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ret starts true and only the asking branch clears it. Below API 23, where
     * Settings.canDrawOverlays does not exist, the result is always true. With askIfNot false the
     * result is true whatever the permission state.
     */
    public boolean checkDrawOverlayPermission(boolean askIfNot) {
        boolean ret = true;
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(getContext())) {
                if (askIfNot) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getContext().getPackageName()));
                    // Started through the fragment with request code 10, so this result goes to
                    // the fragment's onActivityResult rather than the activity's.
                    startActivityForResult(intent, 10);
                    ret = false;
                }
            }
        }
        return ret;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the initial categories screen: the shared categoriesAdapter with
        // categoryClickListener, 15 units of decoration on all four sides, and a two-column grid.
        // isCategory is set true because this grid is shown first.
        View view = inflater.inflate(R.layout.fragment_left, container, false);
        title_text_view = view.findViewById(R.id.title_text_view);
        title_text_view.setTypeface(MainApplication.mainTypeFace);
        // A white shadow with radius 3, offset 3 right and 3 down, behind the title text.
        title_text_view.setShadowLayer(3, 3, 3, getResources().getColor(R.color.white));
        backgroundLayout = view.findViewById(R.id.backgroundLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        categoriesAdapter = new CategoriesAdapter(getActivity(), categoryClickListener);
        recyclerView.setAdapter(categoriesAdapter);
        int padding = 15;
        recyclerView.addItemDecoration(new GridViewDecoration(padding, padding, padding, padding));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        isCategory = true;
        return view;
    }

    @Override
    public boolean onBackPressed() {
        if (isCategory != true) {
            // Set here as well as in setCategoriesAdapter because that method does nothing when
            // backgroundLayout is null, and the state must still become categories.
            isCategory = true;
            setCategoriesAdapter();
            return false;
        }
        return true;
    }

    public boolean isCategory() {
        return isCategory;
    }

    /**
     * Reverses a detail transition. The layout slides down by its own height (Y 0 to 1), then the
     * shared categoriesAdapter comes back in a fresh two-column grid, and the layout slides in
     * from above (Y -1 to 0). It also hides the up arrow. The null check skips everything before
     * onCreateView has run.
     */
    private void setCategoriesAdapter() {
        if (backgroundLayout != null) {
            ((AppCompatActivity) getContext()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            isAnimating = true;
            isCategory = true;
            // TranslateAnimation arguments are fromX, toX, fromY and toY, each relative to the
            // view's own size, so a toY of 1 moves it down one full height.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            animation.setDuration(300);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    title_text_view.setText("Categories");
                    // Reusing categoriesAdapter keeps categoryClickListener attached, but a new
                    // GridLayoutManager is needed because the detail lists may have set a
                    // LinearLayoutManager.
                    recyclerView.setAdapter(categoriesAdapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    Animation restoreAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
                    restoreAnim.setDuration(300);
                    restoreAnim.setInterpolator(new DecelerateInterpolator());
                    backgroundLayout.startAnimation(restoreAnim);
                    // The flag clears as the slide-in starts, not when it ends, so taps are
                    // accepted during its 300 ms.
                    isAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            backgroundLayout.startAnimation(animation);
        }
    }

    /**
     * The casts here and in the other detail methods require the host to be an AppCompatActivity
     * with a support action bar. The layout slides up and out (Y 0 to -1) in 300 ms with
     * acceleration, then a new GIFAdapter is installed and the layout slides in from below (Y 1 to
     * 0) in 300 ms with deceleration. A full swap takes about 600 ms.
     */
    private void setGifAdapter(final CategoryItem categoryItem) {
        ((AppCompatActivity) getContext()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        isAnimating = true;
        isCategory = false;
        final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The title comes from the tapped category item, unlike the fixed titles of the
                // other lists.
                title_text_view.setText(categoryItem.mTitle);
                backgroundLayout.startAnimation(animation);
                // A new adapter is built on each visit from the tapped category's type, and its
                // taps go to gifClickListener for the permission check and dialog.
                GIFAdapter adapter = new GIFAdapter(getContext(), categoryItem.mType, gifClickListener);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                Animation restoreAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                restoreAnim.setInterpolator(new DecelerateInterpolator());
                restoreAnim.setDuration(300);
                backgroundLayout.startAnimation(restoreAnim);
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        backgroundLayout.startAnimation(animation);
    }

    /**
     * Uses the same slide-out and slide-in timing as setGifAdapter. The list is a single-column
     * LinearLayoutManager, and ColorsAdapter gets this fragment instead of a click listener.
     */
    private void setColorsAdapter() {
        ((AppCompatActivity) getContext()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        isAnimating = true;
        isCategory = false;
        final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                title_text_view.setText("Colors");
                backgroundLayout.startAnimation(animation);
                ColorsAdapter adapter = new ColorsAdapter(getContext(), LeftFragment.this);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                Animation restoreAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                restoreAnim.setInterpolator(new DecelerateInterpolator());
                restoreAnim.setDuration(300);
                backgroundLayout.startAnimation(restoreAnim);
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        backgroundLayout.startAnimation(animation);
    }
    /**
     * Same transition and single-column layout as setColorsAdapter, titled "Vibration", with
     * VibrationAdapter also given this fragment.
     */
    private void setVibrationsAdapter() {
        ((AppCompatActivity) getContext()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        isAnimating = true;
        isCategory = false;
        final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                title_text_view.setText("Vibration");
                backgroundLayout.startAnimation(animation);
                VibrationAdapter adapter = new VibrationAdapter(getContext(), LeftFragment.this);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                Animation restoreAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                restoreAnim.setInterpolator(new DecelerateInterpolator());
                restoreAnim.setDuration(300);
                backgroundLayout.startAnimation(restoreAnim);
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        backgroundLayout.startAnimation(animation);
    }
    /**
     * Public and takes the Uri of a picked sound. The Uri is final so the animation callback can
     * pass it to SoundAdapter once the slide-out ends. It enables the up arrow and clears
     * isCategory, so the next back press returns to categories.
     */
    public void setSoundAdapter(final Uri uri) {
        ((AppCompatActivity) getContext()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        isAnimating = true;
        isCategory = false;
        final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                title_text_view.setText("Sound");
                backgroundLayout.startAnimation(animation);
                // The adapter gets both this fragment and the Uri, so the list shown depends on
                // the sound chosen in the picker.
                SoundAdapter adapter = new SoundAdapter(getContext(), LeftFragment.this, uri);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                Animation restoreAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                restoreAnim.setInterpolator(new DecelerateInterpolator());
                restoreAnim.setDuration(300);
                backgroundLayout.startAnimation(restoreAnim);
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        backgroundLayout.startAnimation(animation);
    }
}
