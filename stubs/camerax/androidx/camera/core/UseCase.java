// Stand-in for the CameraX alpha API's UseCase (androidx.camera:camera-core 1.0.0-alpha04, not served): the common type of the use cases CameraX binds.
package androidx.camera.core;

public abstract class UseCase {

    /** Called on the main thread with the frame the camera hands this use case once bound. */
    void onFrame(Frame frame) {
    }
}
