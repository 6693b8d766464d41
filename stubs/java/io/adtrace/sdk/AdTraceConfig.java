// Stand-in for the AdTrace SDK (an ad service): the configuration the app builds at start.
package io.adtrace.sdk;

import android.content.Context;

public class AdTraceConfig {
    public AdTraceConfig(Context context, String appToken, String environment) {
    }
}
