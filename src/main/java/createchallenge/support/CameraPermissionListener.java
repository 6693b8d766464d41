/*
 * Handles the result of a single camera permission request for CreateChallengeActivity. A grant
 * starts image capture through the activity's avatar launcher, a denial shows a toast, and a
 * rationale request just lets the request continue.
 */
package createchallenge.support;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.valtedor.app.modules.createChallenge.CreateChallengeActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.common.ImageCaptureIntentFactory;

import kotlin.jvm.internal.Intrinsics;

public final class CameraPermissionListener
implements PermissionListener {
    public final CreateChallengeActivity activity;

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        CreateChallengeActivity createChallengeActivity = this.activity;
        ActivityResultLauncher<Intent> launcher = createChallengeActivity.avatarLauncher;
        ImageCaptureIntentFactory imageCaptureIntentFactory = (ImageCaptureIntentFactory) createChallengeActivity.getImageLoader();
        String imagePath = this.activity.lastTakenImagePath;
        if (imagePath != null) {
            launcher.launch(imageCaptureIntentFactory.createCaptureIntent(imagePath), null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lastTakenImagePath");
        throw null;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Continues without showing any rationale; a null token is ignored.
        if (permissionToken != null) {
            permissionToken.continuePermissionRequest();
        }
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity.getApplicationContext(), "\u0639\u062f\u0645 \u0645\u062c\u0648\u0632 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062f\u0648\u0631\u0628\u06cc\u0646", 0).show();
    }

    /**
     * The activity is kept only to reach its launcher, image path, image loader and application
     * context.
     */
    public CameraPermissionListener(CreateChallengeActivity createChallengeActivity) {
        this.activity = createChallengeActivity;
    }
}
