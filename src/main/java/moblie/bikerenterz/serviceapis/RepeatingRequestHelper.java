/*
 * Starts a single repeating capture request on a camera session, with the capture callbacks run on
 * the given executor.
 */
package moblie.bikerenterz.serviceapis;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import java.util.concurrent.Executor;

public final class RepeatingRequestHelper {
    public static int setSingleRepeatingRequest(CameraCaptureSession session,
                                                CaptureRequest request, Executor executor,
                                                CameraCaptureSession.CaptureCallback listener)
                                                throws CameraAccessException {

        // Returns the session's sequence id; the request keeps repeating until it is replaced or
        // stopped on the session.
        return session.setSingleRepeatingRequest( request, executor, listener);
}}
