package app.camera;

import android.hardware.Camera;
import android.util.Log;

public final class CameraUtils {
  /**
   * Negative id picks the first back-facing camera, or camera 0 if none faces back. A non-negative
   * id is returned only if below the camera count, else -1. No cameras gives -1.
   */
  public static int findCameraId(int id) {
    final int camerasCount = Camera.getNumberOfCameras();
    if (camerasCount == 0) {
      Log.w("d9.a", "No cameras!");
      return -1;
    }
    final boolean explicitId = id >= 0;
    if (!explicitId) {
      // Select the first back-facing camera if no explicit id requested
      for (id = 0; id < camerasCount; id++) {
        final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(id, cameraInfo);
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
          break;
        }
      }
    }
    // No camera found
    if (id >= camerasCount) {
      // Without an explicit id, fall back to camera 0
      return explicitId ? -1 : 0;
    }
    return id;
  }
}
