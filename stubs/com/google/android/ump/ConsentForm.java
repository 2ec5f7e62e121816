// Stand-in for Google's User Messaging Platform (not served here): the form is a plain dialog.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;

public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private final SharedPreferences preferences;

    ConsentForm(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Records consent obtained on show; UMP updates the status only after the user answers.
     */
    public void show(Activity activity, OnConsentFormDismissedListener dismissedListener) {
        preferences.edit().putBoolean(ConsentInformation.SHOWN, true).apply();
        new AlertDialog.Builder(activity)
                .setMessage("Consent to personalised ads")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> dismissedListener.onConsentFormDismissed(null))
                .show();
    }
}
