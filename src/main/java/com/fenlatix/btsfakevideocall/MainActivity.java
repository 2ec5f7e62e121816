/*
 * Runs the app's home screen: a two-column grid of video entries, a side drawer of settings and
 * links, and a banner ad. onCreate wires every view once, starts the in-app review request and the
 * update check, and fills the grid. onResume then resets the screen-on switch, the dark-theme
 * switch and the delay label from PrefManager, so these views match the stored preferences each
 * time the screen comes back. Click listeners write preferences, and the dark switch also restarts
 * the app through SplashActivity, where the theme is applied. Back presses close the drawer first,
 * then need a second press within two seconds to exit.
 */
package com.fenlatix.btsfakevideocall;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatix.btsfakevideocall.adapter.GridAdapter;
import com.fenlatix.btsfakevideocall.ads.BannerAds;
import com.fenlatix.btsfakevideocall.ads.GdprAds;
import com.fenlatix.btsfakevideocall.model.VideoData;
import com.fenlatix.btsfakevideocall.utils.PrefManager;
import com.fenlatix.btsfakevideocall.utils.SwitchButton;
import com.fenlatix.btsfakevideocall.utils.TextViewRegular;
import com.fenlatix.btsfakevideocall.utils.Utils;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import in.myinnos.inappupdate.InAppUpdate;

public class MainActivity extends AppCompatActivity {

    public DrawerLayout drawer;
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later; a back press while
     * it is true exits the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    private SwitchButton switch_screen, switch_dark;
    private PrefManager prefManager;
    private AppUpdateManager appUpdateManager;
    private TextViewRegular txtSecond;
    /**
     * Banner ad manager created in onCreate and shown in the lay_adView container.
     */
    public BannerAds adsManager;

    // ads
    private ConsentInformation consentInformation;
    /**
     * Holds the last form delivered to loadForm's success callback.
     */
    ConsentForm consentForm;

    /*
     *
     * Rating Dialog Box In App Review
     *
     */
    ReviewManager reviewManager; // This is for Rating Dialog Box
    /**
     * Stays null until requestReviewFlow succeeds; startReviewFlow checks it before launching.
     */
    ReviewInfo reviewInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        GdprAds.updateConsentStatus(MainActivity.this);
        getReviewInfo();

        // Kept in a field because onResume passes the same manager back to InAppUpdate.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        InAppUpdate.setImmediateUpdate(appUpdateManager, this);
        prefManager = new PrefManager(this);

        switch_screen = findViewById(R.id.switch_screen);
        // Flips the stored flag instead of reading isChecked, so the flag stays in step with the
        // switch only because onResume last set the switch from that same flag.
        switch_screen.setOnCheckedChangeListener((buttonView, isChecked) ->
                prefManager.setScreenOn(!prefManager.isScreenOn()));

        switch_dark = findViewById(R.id.switch_dark);
        switch_dark.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            // The switch shows checked for the dark theme, the inverse of the stored light-mode
            // flag (see setDarkSwitch). The theme itself is applied only in SplashActivity, so the
            // flag is saved first and the app is restarted through the splash.
            prefManager.setLightMode(!prefManager.isLightMode());

            Intent intent = new Intent(MainActivity.this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });

        adsManager = new BannerAds(this);
        FrameLayout lay_adView = findViewById(R.id.lay_adView);
        adsManager.showBannerAd(this, lay_adView);
        drawer = findViewById(R.id.drawer_layout);

        AppCompatImageView btn_menu = findViewById(R.id.menu_button);
        btn_menu.setOnClickListener(v -> {
            Utils.animateHeartButton(v);
            drawer.openDrawer(Gravity.START);
        });

        AppCompatImageView btn_back = findViewById(R.id.back_button);
        btn_back.setOnClickListener(v -> {
            Utils.animateHeartButton(v);
            drawer.closeDrawer(Gravity.START);
        });

        AppCompatImageView btn_share = findViewById(R.id.share_button);
        btn_share.setOnClickListener(v -> {
            Utils.animateHeartButton(v);
            shareMessage();
        });

        // Must run before the adapter below is built, because the adapter receives
        // VideoData.videoModels.
        VideoData.setData();

        RecyclerView recycleView = findViewById(R.id.recycleView);
        GridAdapter adapter = new GridAdapter(this, VideoData.videoModels);
        // Span count 2 lays the videos out two per row.
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        recycleView.setAdapter(adapter);

        LinearLayout llshareapp = findViewById(R.id.llshareapp);
        llshareapp.setOnClickListener(v -> {
            Utils.animateHeartButton(v);
            shareMessage();
        });

        LinearLayout llrateapp = findViewById(R.id.llrateapp);
        llrateapp.setOnClickListener(v -> {
            Utils.animateHeartButton(v);
            rateApps();
        });

        LinearLayout llmoreapp = findViewById(R.id.llmoreapp);
        llmoreapp.setOnClickListener(v -> {
            Utils.animateHeartButton(v);
            moreApps();
        });

        LinearLayout llprivacypolicy = findViewById(R.id.llprivacypolicy);
        llprivacypolicy.setOnClickListener(v ->
                startActivity(new Intent(MainActivity.this, PrivacyActivity.class)));

        txtSecond = findViewById(R.id.txtSecond);

        LinearLayout ll_time = findViewById(R.id.ll_time);
        ll_time.setOnClickListener(v -> {
            // which is the index of the tapped row in R.array.times_array, so the array order must
            // match these branches. Each branch stores the display label and the delay in
            // milliseconds separately, e.g. row 2 stores "30 Second" and 30000 ms (30 × 1000). An
            // index above 3 changes nothing.
            DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                if (which == 0) {
                    prefManager.setDelay("0 Second");
                    prefManager.setTimeDelay(0);
                    // The label is read back from PrefManager, so it matches the text onResume
                    // shows later.
                    txtSecond.setText(prefManager.getDelay());
                } else if (which == 1) {
                    prefManager.setDelay("10 Second");
                    prefManager.setTimeDelay(10000);
                    txtSecond.setText(prefManager.getDelay());
                } else if (which == 2) {
                    prefManager.setDelay("30 Second");
                    prefManager.setTimeDelay(30000);
                    txtSecond.setText(prefManager.getDelay());
                } else if (which == 3) {
                    prefManager.setDelay("1 Minute");
                    prefManager.setTimeDelay(60000);
                    txtSecond.setText(prefManager.getDelay());
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            builder.setTitle(R.string.call_delay_time);
            builder.setItems(R.array.times_array, dialogClickListener)
                    .show();
        });
    }

    /**
     * Start In app Review
     */
    private void getReviewInfo() {
        // Runs on every onCreate and launches the flow as soon as the request succeeds, so the
        // review prompt is tried each time this screen is created; a failed request is only
        // logged.
        reviewManager = ReviewManagerFactory.create(getApplicationContext());
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
                startReviewFlow();
            } else {
                Log.d("REVIEW", "In App ReviewFlow failed to start");
            }
        });
    }

    public void startReviewFlow() {
        // Guards against a launch before the request has delivered its ReviewInfo.
        if (reviewInfo != null) {
            Task<Void> flow = reviewManager.launchReviewFlow(MainActivity.this, reviewInfo);
            // The listener only logs. It does not check whether a review was submitted.
            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    Log.d("REVIEW", "In App Rating complete");
                }
            });
        } else {
            Log.d("REVIEW", "In App Rating failed");
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes priority, so a back press only closes it and never counts toward
        // exiting.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // Example: a press at 0 s shows the toast, a press at 1.5 s exits, and a press at 2.5
            // s finds the flag cleared and only shows the toast again. The Handler posts to the
            // main looper, so the flag is reset on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
        }
    }

    private void moreApps() {
        // Builds the store developer page URL from the R.string.play_more_apps value.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.play_more_apps))));
    }

    private void shareMessage() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, "I found an amazing app, " +
                getResources().getString(R.string.app_name) + ", " +
                "Download Here - https://play.google.com/store/apps/details?id=" + getPackageName());
        // The chooser offers any app that handles a text/plain SEND. The subject is the app name,
        // and the text adds a store link built from this package name.
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_app)));
    }

    private void rateApps() {
        try {
            // The market scheme opens the store app. If no activity handles it,
            // ActivityNotFoundException sends the same package to the web store URL instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    private void updateConsentStatus() {
        // Fetches consent information with default parameters and loads a form only when one is
        // available. Errors from the request are ignored.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation = UserMessagingPlatform.getConsentInformation(MainActivity.this);
        consentInformation.requestConsentInfoUpdate(MainActivity.this, params, () -> {
            if (consentInformation.isConsentFormAvailable()) {
                loadForm();
            }
        }, formError -> {
        });
    }

    public void loadForm() {
        // Needs consentInformation to have been set by updateConsentStatus. The form is shown only
        // while the status is REQUIRED, and the dismiss callback calls loadForm again, so after
        // each dismissal a new form is loaded and shown only if consent is still required. Load
        // errors are ignored.
        UserMessagingPlatform.loadConsentForm(MainActivity.this,
                consentForm -> {
                    this.consentForm = consentForm;
                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        consentForm.show(MainActivity.this, formError -> loadForm());
                    }
                }, formError -> {
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs after onCreate and after returning from other screens or the splash restart,
        // so the switches and the delay label always reflect what is stored.
        setDarkSwitch();
        setScreenSwitch();
        txtSecond.setText(prefManager.getDelay());
        InAppUpdate.setImmediateUpdateOnResume(appUpdateManager, this);
    }

    private void setScreenSwitch() {
        switch_screen.setChecked(prefManager.isScreenOn());
    }

    private void setDarkSwitch() {
        // Checked means dark theme, so the stored light-mode flag is negated, matching
        // SplashActivity.setDarkMode.
        switch_dark.setChecked(!prefManager.isLightMode());
    }
}
