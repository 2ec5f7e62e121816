/*
 * Robolectric tests of the camera permission screen, its privacy page, and the banner slot on
 * three screens. Pressing Allow starts the system's request-permissions intent, and askAndAnswer
 * feeds a result back as the system would, granting the permission in the shadow first when the
 * answer is a grant. A denial must start nothing, while a grant, or a permission already held,
 * must open MainActivity in a fresh task.
 */
package com.fenlatix.btsfakevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    /**
     * NEW_TASK with CLEAR_TASK, and no other flag, means MainActivity replaces the whole back
     * stack, so back from home cannot return to this screen.
     */
    private static void assertOpensMainWithClearedTask(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    /**
     * Clicks Allow and answers the system's permission request as the user would.
     */
    private static void askAndAnswer(Activity activity, int result) {
        activity.findViewById(R.id.btnallow).performClick();
        // requestPermissions goes through startActivityForResult with the platform's request
        // action, so the request shows up as a started intent.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granted before the result arrives, so the permission state already matches the
            // answer when the screen handles it.
            shadowOf(activity).grantPermissions(CAMERA);
        }
        // receiveResult routes the intent back through the activity, which turns the names and
        // results extras into its permission-result callback.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, CAMERA)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    @Test
    public void allowAsksForTheCameraUntilGrantedThenOpensMain() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        askAndAnswer(activity, PackageManager.PERMISSION_DENIED);
        // After a denial the user stays on this screen, so the second press can ask again.
        assertNull(shadowOf(activity).getNextStartedActivity());
        askAndAnswer(activity, PackageManager.PERMISSION_GRANTED);
        assertOpensMainWithClearedTask(activity);
    }

    @Test
    public void cameraAlreadyHeldPassesStraightToMain() {
        // Granted on the application before the build, so the permission check during setup passes
        // and the screen forwards at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        assertOpensMainWithClearedTask(Robolectric.buildActivity(PermissionActivity.class).setup().get());
    }

    @Test
    public void privacyPolicyShowsTheWholeTextAndBackReturns() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.lytterms).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());

        // Built from the started intent, so PrivacyActivity gets whatever the click put in it.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, next).setup().get();
        String text = ((TextView) privacy.findViewById(R.id.txtHtml)).getText().toString();
        assertTrue(text.startsWith("We built this app as a Free app."));
        assertTrue(text.contains("Changes to This Privacy Policy"));
        privacy.findViewById(R.id.back_button).performClick();
        // Back finishes only the privacy page; the permission screen beneath stays alive.
        assertTrue(privacy.isFinishing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bannerShowsOnPermissionPrivacyAndHome() {
        for (Class<? extends Activity> screen : new Class[]{PermissionActivity.class, PrivacyActivity.class, MainActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Runs posted work, such as the banner's layout after loadAd, before the slot is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            FrameLayout slot = activity.findViewById(R.id.lay_adView);
            assertEquals(screen.getSimpleName(), 1, slot.getChildCount());
            // A positive height shows loadAd ran: the AdView stub measures zero until loaded.
            assertTrue(screen.getSimpleName(), slot.getChildAt(0).getHeight() > 0);
        }
    }
}
