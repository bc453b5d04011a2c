/*
 * Fires a capture session state callback's surface-prepared hook for one surface. The hook is
 * called directly on the current thread rather than being dispatched by the camera framework.
 */
package moblie.bikerenterz.serviceapis;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCaptureSession.StateCallback;
import android.view.Surface;

public final class SurfacePreparedHelper {

    public static void notifySurfacePrepared(StateCallback callback, CameraCaptureSession session, Surface surface) {
        callback.onSurfacePrepared(session, surface);
    }
}
