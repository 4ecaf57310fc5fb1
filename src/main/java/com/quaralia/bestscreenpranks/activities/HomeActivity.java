/*
 * The main screen: a toolbar, a single-page ViewPager holding LeftFragment, and a banner ad. It
 * registers with BackgroundServiceNotifier, so action_switch_control is visible while the
 * background service is active and hidden otherwise. Tapping it stops the service. Back presses,
 * the toolbar home button and results from the image and sound pickers are passed on to
 * LeftFragment.
 */
package com.quaralia.bestscreenpranks.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.quaralia.bestscreenpranks.BackgroundServiceNotifier;
import com.quaralia.bestscreenpranks.R;
import com.quaralia.bestscreenpranks.data.ImagesMetaDataCreator;
import com.quaralia.bestscreenpranks.dialogs.RDialogs;
import com.quaralia.bestscreenpranks.fragments.LeftFragment;
import com.quaralia.bestscreenpranks.recommendedapps.RecommendedAppsDialog;
import com.quaralia.bestscreenpranks.services.BackgroundService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity implements BackgroundServiceNotifier.IBackgroundServiceCallBack {

    private Toolbar toolbar;
    private ViewPager viewPager;
    /**
     * The only page in the pager. Back handling, up-button state and picker results all go to this
     * same instance.
     */
    private LeftFragment leftFragment = new LeftFragment();
    private AdView adView;
    /**
     * Shown while the background service runs, hidden otherwise, by the notifier callbacks below.
     */
    private ImageView action_switch_control;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar = findViewById(R.id.toolbar);

        // Stops the background service. The visibility change comes later, through the notifier's
        // onServiceStopped callback, not from this handler.
        findViewById(R.id.frame_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopService(new Intent(HomeActivity.this, BackgroundService.class));
            }
        });
        findViewById(R.id.frame_layout_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RDialogs.showAboutDialog(HomeActivity.this);
            }
        });
        findViewById(R.id.frame_layout_recommended).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendedAppsDialog dialog = new RecommendedAppsDialog();
                dialog.show(getSupportFragmentManager(), "Recommended");
            }
        });
        action_switch_control = findViewById(R.id.action_switch_control);

        setSupportActionBar(toolbar);
        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        adView = findViewById(R.id.banner_adView);
        // Passing true makes the banner load at once.
        checkForShowingAd(true);

        // Must come after action_switch_control is found. addCallBack calls onServiceStarted or
        // onServiceStopped right away, and both methods use that view.
        BackgroundServiceNotifier.getInstance().addCallBack(this);

    }

    /**
     * With force false nothing happens. With true the banner is made visible and loaded with the
     * listed test devices, and any failure is only logged.
     */
    private void checkForShowingAd(boolean force) {
        if (force) {

            try {
                adView.setVisibility(View.VISIBLE);

                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice("18B06C568684499FB2EC197777A04C30")
                        .addTestDevice("44CC40AB5D0824136756BC1AF9E4591F")
                        .addTestDevice("F99B3DBC145B266B823A782BC52D8FB7")
                        .addTestDevice("AFB0193D6969D63C5D33053CF4C0C1F5")
                        .build();
                adView.loadAd(adRequest);
            } catch (Throwable t) {
                Log.v("Android", "Exception checking for showing ad" + t);
            }

        }
    }


    private void setupTabIcons() {
    }

    private void setupViewPager(ViewPager viewPager) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // One fragment with a null title, so getPageTitle returns null for page 0.
        adapter.addFrag(leftFragment, null);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // On page 0 the up arrow appears only when LeftFragment is not showing categories. On
            // any other page it is hidden.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    if (leftFragment.isCategory()) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    } else {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                } else {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onServiceStopped() {
        action_switch_control.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onServiceStarted() {
        action_switch_control.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters so that the shared notifier stops calling into this destroyed activity.
        BackgroundServiceNotifier.getInstance().removeCallBack(this);
        adView.destroy();
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFrag appends to both, so the same index
     * gives a page's fragment and its title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * LeftFragment decides first. Only when it returns true does the activity do the normal back
     * action and finish.
     */
    @Override
    public void onBackPressed() {
        if (leftFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow acts exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returned image is wrapped into metadata and passed to a dialog along with
        // LeftFragment. A returned sound URI goes straight to the fragment's sound adapter.
        // Results that are not RESULT_OK are ignored.
        if (requestCode == LeftFragment.REQUEST_CODE_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                RDialogs.showDialog(HomeActivity.this, leftFragment, ImagesMetaDataCreator.createBrowseImage(data.getData()));
            }
        } else if (requestCode == LeftFragment.REQUEST_CODE_SOUND) {
            if (resultCode == Activity.RESULT_OK) {
                leftFragment.setSoundAdapter(data.getData());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
