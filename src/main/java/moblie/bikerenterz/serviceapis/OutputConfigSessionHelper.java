/*
 * Creates a camera capture session from a list of output configurations by handing them, the state
 * callback and the handler straight to the camera device.
 */
package moblie.bikerenterz.serviceapis;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.Handler;

import java.util.List;

public final class OutputConfigSessionHelper {

    public static void createCaptureSessionByOutputConfigurations(CameraDevice camera,
                                                                    List<OutputConfiguration> outputConfigurations,
                                                                    CameraCaptureSession.StateCallback callback,
                                                                    Handler handler)
                                                                    throws CameraAccessException {

        // The new session arrives only through the state callback, so callers must wait for it
        // before they send requests; access errors are thrown from here.
        camera.createCaptureSessionByOutputConfigurations(outputConfigurations, callback, handler);
    }}
