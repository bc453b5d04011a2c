// Stand-in for the CameraX alpha API's ImageAnalysisConfig (androidx.camera:camera-core 1.0.0-alpha04, not served): the stand-in camera has one lens and hands one frame, so the settings are taken and not used.
package androidx.camera.core;

public final class ImageAnalysisConfig {

    public static final class Builder {
        public Builder setLensFacing(CameraX.LensFacing lensFacing) {
            return this;
        }

        public Builder setImageReaderMode(ImageAnalysis.ImageReaderMode mode) {
            return this;
        }

        public ImageAnalysisConfig build() {
            return new ImageAnalysisConfig();
        }
    }
}
