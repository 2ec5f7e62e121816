/*
 * Every step runs in a callback, so updateConsentStatus returns before any form appears. Both
 * error callbacks are empty, so a failed update or form load ends the flow with no form and no
 * message.
 */
package com.fenlatix.btsfakevideocall.ads;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Asks for ad consent: updates the consent info and, while consent is required, shows the
 * consent form, loading it again after each dismissal.
 */
public class GdprAds {

    public static void updateConsentStatus(Activity activity) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // The form is only loaded when the refreshed info says one is available; otherwise nothing
        // more happens.
        consentInformation.requestConsentInfoUpdate(activity, params, () -> {
            if (consentInformation.isConsentFormAvailable()) {
                loadForm(activity, consentInformation);
            }
        }, formError -> {
        });
    }

    private static void loadForm(Activity activity, ConsentInformation consentInformation) {
        UserMessagingPlatform.loadConsentForm(activity, consentForm -> {
            // Checked on every load, including the reloads after dismissal, so the loop stops as
            // soon as the status leaves REQUIRED.
            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                consentForm.show(activity, formError -> loadForm(activity, consentInformation));
            }
        }, formError -> {
        });
    }
}
