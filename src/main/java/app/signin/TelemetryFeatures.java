/*
 * Declares one feature descriptor, named "CLIENT_TELEMETRY" with value 1L, and an array holding
 * only that descriptor.
 */
package app.signin;

import q4.c_2;

/**
 * Feature descriptors for client telemetry.
 */
public final class TelemetryFeatures {

    public static final c_2 clientTelemetryFeature =
            new c_2("CLIENT_TELEMETRY", 1L);
    public static final c_2[] allFeatures = new c_2[]{clientTelemetryFeature};
}
