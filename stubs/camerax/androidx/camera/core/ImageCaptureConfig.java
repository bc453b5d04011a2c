// Stand-in for the CameraX alpha API's ImageCaptureConfig (androidx.camera:camera-core 1.0.0-alpha04, not served): the stand-in camera has one lens and no flash, so the settings are taken and not used.
package androidx.camera.core;

public final class ImageCaptureConfig {

    public static final class Builder {
        public Builder setLensFacing(CameraX.LensFacing lensFacing) {
            return this;
        }

        public Builder setFlashMode(FlashMode flashMode) {
            return this;
        }

        public Builder setCaptureMode(ImageCapture.CaptureMode captureMode) {
            return this;
        }

        public ImageCaptureConfig build() {
            return new ImageCaptureConfig();
        }
    }
}
