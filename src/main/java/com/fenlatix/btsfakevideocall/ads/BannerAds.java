/*
 * Builds a standard-size banner for the activity, makes it the only child of the container, and
 * starts loading it. The constructor keeps nothing, so each call makes a fresh view.
 */
package com.fenlatix.btsfakevideocall.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.fenlatix.btsfakevideocall.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shows an AdMob banner in a screen's ad slot.
 */
public class BannerAds {

    public BannerAds(Activity activity) {
    }

    public void showBannerAd(Activity activity, FrameLayout adContainer) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
        // Clearing first means a second call replaces the banner instead of stacking another.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
