// Stand-in for the CameraX alpha API's ImageCapture (androidx.camera:camera-core 1.0.0-alpha04, not served): a picture is the camera's frame as a JPEG, handed over on the main thread.
package androidx.camera.core;

import android.os.Handler;
import android.os.Looper;

public class ImageCapture extends UseCase {

    public enum CaptureMode { MIN_LATENCY, MAX_QUALITY }

    public enum UseCaseError { UNKNOWN_ERROR, FILE_IO_ERROR }

    public abstract static class OnImageCapturedListener {
        public void onCaptureSuccess(ImageProxy image, int rotationDegrees) {
            image.close();
        }

        public void onError(UseCaseError useCaseError, String message, Throwable cause) {
        }
    }

    public ImageCapture(ImageCaptureConfig config) {
    }

    public void takePicture(OnImageCapturedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onCaptureSuccess(CameraX.frame(), 0));
    }
}
