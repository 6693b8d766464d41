package permission;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.valtedor.app.modules.splash.SplashActivity;

/**
 * Dexter callbacks for the activity-recognition request of the splash screen. Routing goes on
 * whether the permission is granted or denied; only the step counter needs it.
 */
public final class SplashPermissionListener implements PermissionListener {
    public final SplashActivity activity;

    public SplashPermissionListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        this.activity.navigateNext();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        this.activity.navigateNext();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continues without a rationale, so the system prompt appears again.
        token.continuePermissionRequest();
    }
}
