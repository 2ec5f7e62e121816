/*
 * Each pass builds the screen named by the intent the previous screen started, runs half a second
 * of posted work, draws its decor view into a bitmap of the same size, and writes it as PNG.
 * Native graphics mode makes the drawing produce real pixels. The permission screen is passed by
 * pressing Allow and delivering a camera grant, and every other screen by waiting 5 s for its
 * timer.
 */
package com.fenlatix.btsfakevideocall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the app from its launcher intent as a phone does and follows each screen started
 * next until the home screen shows, printing each one's name and saving it as
 * target/screen-N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent names the manifest's launcher activity, so the walk starts where a
        // phone would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; ; screen++) {
            // Loaded from the component name, so any screen the flow starts can be built without
            // being listed here.
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            String name = type.getSimpleName().replace("Activity", "");
            System.out.println(name);
            View root = activity.getWindow().getDecorView();
            // Sized from the decor view that setup laid out; createBitmap throws on a zero width
            // or height.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // FileOutputStream creates no folders, so target must already exist.
            try (FileOutputStream out = new FileOutputStream("target/screen-" + screen + "-" + name + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (activity instanceof MainActivity) {
                return;
            }
            if (activity instanceof PermissionActivity) {
                activity.findViewById(R.id.btnallow).performClick();
                shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
                // Calls the callback directly with request code 1 and a grant, standing in for the
                // system dialog; the permission is granted on the application first so checks
                // agree.
                activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                        new int[]{PackageManager.PERMISSION_GRANTED});
            } else {
                // The splash jumps after 5 s (see SplashActivityTest), so this wait makes it start
                // the next screen.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
