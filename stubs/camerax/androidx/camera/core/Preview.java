// Stand-in for the CameraX alpha API's Preview (androidx.camera:camera-core 1.0.0-alpha04, not served): once bound, its listener gets an output of the frame's size.
package androidx.camera.core;

import android.graphics.SurfaceTexture;
import android.util.Size;

public class Preview extends UseCase {

    public interface OnPreviewOutputUpdateListener {
        void onUpdated(PreviewOutput output);
    }

    public static final class PreviewOutput {
        private final SurfaceTexture surfaceTexture;
        private final Size textureSize;

        PreviewOutput(SurfaceTexture surfaceTexture, Size textureSize) {
            this.surfaceTexture = surfaceTexture;
            this.textureSize = textureSize;
        }

        public SurfaceTexture getSurfaceTexture() {
            return surfaceTexture;
        }

        public Size getTextureSize() {
            return textureSize;
        }

        /**
         * Always 0 here; CameraX reports the output's rotation.
         */
        public int getRotationDegrees() {
            return 0;
        }
    }

    private OnPreviewOutputUpdateListener listener;

    public Preview(PreviewConfig config) {
    }

    public void setOnPreviewOutputUpdateListener(OnPreviewOutputUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    void onFrame(Frame frame) {
        if (listener != null) {
            // No camera feeds this SurfaceTexture, unlike CameraX, which streams preview frames
            // into it.
            listener.onUpdated(new PreviewOutput(new SurfaceTexture(0), new Size(frame.width, frame.height)));
        }
    }
}
