/*
 * Checks for the camera permission before the main screen can open. If the permission is already
 * held, onCreate goes straight to MainActivity. Otherwise the allow button requests it, and the
 * result callback opens MainActivity once the permission is granted. On denial the activity stays
 * open with the button still active, so the user can ask again.
 */
package com.fenlatix.btsfakevideocall;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenlatix.btsfakevideocall.ads.BannerAds;

public class PermissionActivity extends AppCompatActivity {

    private AppCompatTextView btnallow;

    /**
     * Returns false at the first permission that is not granted. A null context, a null array or
     * an empty array all return true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        BannerAds adsManager = new BannerAds(this);
        FrameLayout lay_adView = findViewById(R.id.lay_adView);
        adsManager.showBannerAd(this, lay_adView);

        btnallow = findViewById(R.id.btnallow);
        if (!hasPermissions(this, Manifest.permission.CAMERA)) {
            initPermissions();
        } else {
            launchScreen();
        }

        LinearLayout llprivacy = findViewById(R.id.lytterms);
        llprivacy.setOnClickListener(v ->
                startActivity(new Intent(PermissionActivity.this, PrivacyActivity.class)));
    }

    private void launchScreen() {
        Intent mainIntent = new Intent(PermissionActivity.this, MainActivity.class);
        // Clearing the task removes this activity and any earlier ones, so back from MainActivity
        // does not return here.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void initPermissions() {
        btnallow.setOnClickListener(view -> ActivityCompat.requestPermissions(PermissionActivity.this,
                new String[]{Manifest.permission.CAMERA}, 1));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores requestCode and grantResults and checks the camera permission directly, so only
        // a real grant moves on.
        if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        launchScreen();
    }
}
