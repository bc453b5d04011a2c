/*
 * Creates a reprocessable capture session from an input configuration and a list of output
 * surfaces; it is the surface-based counterpart of the configuration-based reprocessable session
 * helper.
 */
package moblie.bikerenterz.serviceapis;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Handler;
import android.view.Surface;

import java.util.List;

public final class ReprocessableSessionHelper {
    public static void createReprocessableCaptureSession(CameraDevice camera,
                                                         InputConfiguration inputConfig,
                                                         List<Surface> outputs,
                                                         CameraCaptureSession.StateCallback callback,
                                                         Handler handler) throws CameraAccessException {

   // Nothing is returned; the session comes through the state callback on the handler, and access
   // errors propagate to the caller.
   camera.createReprocessableCaptureSession(inputConfig, outputs, callback, handler);
}}
