// Stand-in for Google's User Messaging Platform (not served here): see UserMessagingPlatform.
package com.google.android.ump;

import android.app.Activity;
import android.content.SharedPreferences;

public class ConsentInformation {

    public static class ConsentStatus {
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    static final String SHOWN = "form_shown";

    private final SharedPreferences preferences;

    ConsentInformation(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Calls success at once and never failure, unlike UMP, which asks its server asynchronously
     * and may fail.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        successListener.onConsentInfoUpdateSuccess();
    }

    public boolean isConsentFormAvailable() {
        return getConsentStatus() == ConsentStatus.REQUIRED;
    }

    public int getConsentStatus() {
        return preferences.getBoolean(SHOWN, false) ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
    }
}
