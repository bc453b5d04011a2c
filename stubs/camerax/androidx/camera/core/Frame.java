// Stand-in for the frames of the CameraX alpha API (androidx.camera:camera-core 1.0.0-alpha04, not served): a JPEG image with one plane, as ImageCapture gives.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

final class Frame implements ImageProxy {

    final int width;
    final int height;
    private final byte[] jpeg;

    Frame(Bitmap picture) {
        width = picture.getWidth();
        height = picture.getHeight();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        jpeg = out.toByteArray();
    }

    /**
     * close does nothing here, so the frame stays usable afterwards; in CameraX, closing an
     * ImageProxy releases its image.
     */
    @Override
    public void close() {
    }

    @Override
    public Image getImage() {
        return new Image() {
            @Override public int getFormat() { return ImageFormat.JPEG; }
            @Override public int getWidth() { return width; }
            @Override public int getHeight() { return height; }
            // Fixed at 0, unlike a real Image, whose timestamp comes from the capture.
            @Override public long getTimestamp() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public void close() { }

            @Override
            public Plane[] getPlanes() {
                return new Plane[]{new Plane() {
                    @Override public int getRowStride() { return 0; }
                    @Override public int getPixelStride() { return 0; }
                    @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(jpeg); }
                }};
            }
        };
    }

    @Override
    public PlaneProxy[] getPlanes() {
        return new PlaneProxy[]{() -> ByteBuffer.wrap(jpeg)};
    }
}
