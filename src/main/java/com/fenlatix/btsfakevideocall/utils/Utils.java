package com.fenlatix.btsfakevideocall.utils;

import android.view.View;

public class Utils {

    /**
     * A quick scale bounce on the tapped view.
     */
    public static void animateHeartButton(View view) {
        view.animate().scaleX(0.8f).scaleY(0.8f).setDuration(100)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(100));
    }
}
