// Stand-in for the CameraX alpha API's ImageProxy (androidx.camera:camera-core 1.0.0-alpha04, not served): an image handed out by a use case.
package androidx.camera.core;

import android.media.Image;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {

    interface PlaneProxy {
        ByteBuffer getBuffer();
    }

    @Override
    void close();

    Image getImage();

    PlaneProxy[] getPlanes();
}
