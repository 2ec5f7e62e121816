// Small replacement for the in.myinnos InAppUpdate library (not served here), over the real
// Play app-update library: the immediate update starts when one is available and allowed, and
// starts again on resume while it is in progress.
package in.myinnos.inappupdate;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public class InAppUpdate {

    private static final int REQUEST_CODE = 530;

    public static void setImmediateUpdate(AppUpdateManager appUpdateManager, Activity activity) {
        startWhen(appUpdateManager, activity, UpdateAvailability.UPDATE_AVAILABLE);
    }

    public static void setImmediateUpdateOnResume(AppUpdateManager appUpdateManager, Activity activity) {
        startWhen(appUpdateManager, activity, UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS);
    }

    private static void startWhen(AppUpdateManager appUpdateManager, Activity activity, int availability) {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.updateAvailability() == availability && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    Log.e("InAppUpdate", "Immediate update failed to start", e);
                }
            }
        });
    }
}
