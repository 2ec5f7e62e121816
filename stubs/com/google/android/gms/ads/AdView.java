// Stand-in for AdMob's AdView (AdMob is not served here): once loaded it shows a plain grey strip
// of the banner's size, so the ad slot can be seen on screen.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

    private AdSize adSize;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        setBackgroundColor(Color.GRAY);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float scale = loaded ? getResources().getDisplayMetrics().density : 0;
        setMeasuredDimension((int) (adSize.width * scale), (int) (adSize.height * scale));
    }
}
