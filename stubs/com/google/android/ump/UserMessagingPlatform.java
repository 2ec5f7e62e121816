// Stand-in for Google's User Messaging Platform (not served here): consent is REQUIRED, with a form,
// until the form has been shown once on this device; then it is OBTAINED.
package com.google.android.ump;

import android.content.Context;
import android.content.SharedPreferences;

public class UserMessagingPlatform {

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(preferences(context));
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        successListener.onConsentFormLoadSuccess(new ConsentForm(preferences(context)));
    }
}
