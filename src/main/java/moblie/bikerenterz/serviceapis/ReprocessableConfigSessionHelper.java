/*
 * Creates a reprocessable camera capture session from one input configuration and a list of output
 * configurations, and passes them with the state callback and handler straight to the camera
 * device.
 */
package moblie.bikerenterz.serviceapis;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.Handler;

import java.util.List;

public final class ReprocessableConfigSessionHelper {
    public static void createReprocessableCaptureSessionByConfigurations(CameraDevice camera,
                                                                         InputConfiguration inputConfig,
                                                                         List<OutputConfiguration> outputs,
                                                                         CameraCaptureSession.StateCallback callback,
                                                                         Handler handler)
                                                                         throws CameraAccessException {

        // The input configuration defines the reprocessing input stream; the session is delivered
        // later through the callback, and CameraAccessException propagates to the caller.
        camera.createReprocessableCaptureSessionByConfigurations(inputConfig, outputs, callback, handler);
    }}
