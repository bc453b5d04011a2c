/*
 * Forwards a lost-buffer event to a camera capture callback. The session, request, output surface
 * and frame number are passed through unchanged. The call runs directly on the calling thread.
 */
package moblie.bikerenterz.serviceapis;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCaptureSession.CaptureCallback;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

public final class CaptureBufferLostHelper {

    public static void notifyBufferLost(CaptureCallback callback, CameraCaptureSession session, CaptureRequest request, Surface target, long frameNumber) {
        callback.onCaptureBufferLost(session, request, target, frameNumber);
    }
}
