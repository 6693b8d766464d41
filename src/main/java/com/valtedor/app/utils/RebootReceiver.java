/*
 * Broadcast receiver that starts the pedometer service as a foreground service only when three
 * checks pass in order. The device must report a step-counter sensor, credential_data must hold a
 * token, and the default preferences flag extra_info_filled must be true. If any check fails,
 * nothing is started and no error is raised.
 */
package com.valtedor.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.valtedor.app.service.PedometerService;

import app.common.CredentialStore2;

public final class RebootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context.getPackageManager().hasSystemFeature("android.hardware.sensor.stepcounter")) {
            // Only the token's presence is tested; its value is not checked.
            if ((new CredentialStore2(context, "credential_data").getString("token", null) != null ? 1 : 0) != 0) {
                // "<package>_preferences" is the file name Android uses for an app's default
                // shared preferences, so this reads the same store that PreferenceManager's
                // default preferences use.
                SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName()
                        + "_preferences", 0);
                // A missing key counts as false, so the service stays off until the flag is
                // written.
                if (sharedPreferences.getBoolean("extra_info_filled", false)) {
                    ContextCompat.startForegroundService(context, new Intent(context, PedometerService.class));
                }
            }
        }
    }
}
