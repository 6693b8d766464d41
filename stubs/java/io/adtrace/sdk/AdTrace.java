// Stand-in for the AdTrace SDK (an ad and attribution service, not served by the registries): only
// the members the app calls. It sends nothing and reads no advertising id; it keeps only the last
// push token it was given (pushToken), so tests can read it.
package io.adtrace.sdk;

import android.content.Context;

public final class AdTrace {
    private AdTrace() {
    }

    public static void onCreate(AdTraceConfig config) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static String pushToken;

    public static void setPushToken(String token, Context context) {
        pushToken = token;
    }

    /** There is no ad id here, so the listener is never called (its callers take the id as non-null). */
    public static void getGoogleAdId(Context context, OnDeviceIdsRead listener) {
    }
}
