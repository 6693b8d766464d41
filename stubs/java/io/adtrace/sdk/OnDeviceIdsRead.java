// Stand-in for the AdTrace SDK (an ad service): the callback that hears the device's ad id.
package io.adtrace.sdk;

public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
