/*
 * Invokes a capture session state callback's queue-empty hook for the given session, directly on
 * the calling thread with no handler involved.
 */
package moblie.bikerenterz.serviceapis;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCaptureSession.StateCallback;

public final class CaptureQueueEmptyHelper {

    public static void notifyQueueEmpty(StateCallback callback, CameraCaptureSession session) {
        callback.onCaptureQueueEmpty(session);
    }
}
