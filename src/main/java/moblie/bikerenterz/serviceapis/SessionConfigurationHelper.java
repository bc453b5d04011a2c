/*
 * Creates a capture session on a camera device from one session configuration, which itself
 * carries the outputs, the executor and the state callback.
 */
package moblie.bikerenterz.serviceapis;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.SessionConfiguration;

public final class SessionConfigurationHelper {

    public static void createCaptureSession(CameraDevice camera,
                                            SessionConfiguration config)
                                            throws CameraAccessException {

       camera.createCaptureSession( config);

}}
