/*
 * Opens a constrained high-speed capture session on a camera device by passing the outputs, state
 * callback and handler through to the device in one static call.
 */
package moblie.bikerenterz.serviceapis;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.view.Surface;

import java.util.List;

public final class ConstrainedHighSpeedSessionHelper {

/**
 * The parameter named ConstrainedHighSpeed is the camera device that the session is created on.
 */
public static void createConstrainedHighSpeedCaptureSession(CameraDevice
                                                            ConstrainedHighSpeed,
                                                            List<Surface> outputs,
                                                            CameraCaptureSession.StateCallback callback,
                                                            Handler handler)
                                                            throws  CameraAccessException{

    // Nothing is returned; the session reaches the caller only through the state callback, which
    // runs on the given handler.
    ConstrainedHighSpeed.createConstrainedHighSpeedCaptureSession(outputs, callback, handler);
}}
