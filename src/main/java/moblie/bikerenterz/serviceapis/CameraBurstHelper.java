/*
 * Forwards a burst capture call to a camera capture session, so callers go through one static
 * method instead of calling the session directly.
 */
package moblie.bikerenterz.serviceapis;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import java.util.List;
import java.util.concurrent.Executor;

public final class CameraBurstHelper {
    public static int captureBurstRequests(CameraCaptureSession session,
                                           List<CaptureRequest> requests,
                                           Executor executor,
                                           CameraCaptureSession.CaptureCallback listener) throws CameraAccessException {

        // The session's int result and any CameraAccessException pass straight back to the caller.
        return session.captureBurstRequests(requests, executor, listener);
    }
}
