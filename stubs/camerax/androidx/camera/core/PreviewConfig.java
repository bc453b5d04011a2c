// Stand-in for the CameraX alpha API's PreviewConfig (androidx.camera:camera-core 1.0.0-alpha04, not served): the stand-in camera has one lens and one frame size, so the settings are taken and not used.
package androidx.camera.core;

import android.util.Size;

public final class PreviewConfig {

    public static final class Builder {
        public Builder setLensFacing(CameraX.LensFacing lensFacing) {
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        public PreviewConfig build() {
            return new PreviewConfig();
        }
    }
}
