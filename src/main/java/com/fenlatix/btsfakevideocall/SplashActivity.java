/*
 * Shows an animated splash for five seconds, then opens PermissionActivity. It also applies the
 * stored light or dark theme, which is why MainActivity restarts the app here after the theme
 * switch changes. The timer restarts in full on every resume and is cancelled on stop, so leaving
 * early never triggers the navigation.
 */
package com.fenlatix.btsfakevideocall;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.fenlatix.btsfakevideocall.utils.LVPlayBall;
import com.fenlatix.btsfakevideocall.utils.PrefManager;

public class SplashActivity extends AppCompatActivity {

    /**
     * Used as both the total duration and the tick interval, so onTick has nothing to do before
     * onFinish.
     */
    private final static int SPLASH_TIME = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        setDarkMode();

        LVPlayBall lv_playball = findViewById(R.id.lv_playball);
        lv_playball.setViewColor(getResources().getColor(R.color.newtext_primary));
        lv_playball.setBallColor(getResources().getColor(R.color.colorAccent));
        lv_playball.startAnim();
    }

    private void setDarkMode() {
        PrefManager prefManager = new PrefManager(this);
        // A true light-mode flag selects MODE_NIGHT_NO, and false selects MODE_NIGHT_YES for the
        // whole app.
        if (prefManager.isLightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    CountDownTimer countDownTimer = new CountDownTimer(SPLASH_TIME, SPLASH_TIME) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            Intent intent = new Intent(SplashActivity.this, PermissionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    };

    @Override
    protected void onResume() {
        // Cancelling first means a resume after an interruption restarts the full 5000 ms instead
        // of running two timers.
        countDownTimer.cancel();
        countDownTimer.start();
        super.onResume();
    }

    @Override
    protected void onStop() {
        countDownTimer.cancel();
        super.onStop();
    }
}
