package moblie.bikerenterz.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.List;

/**
 * Preview of the back camera whose frames are read as QR codes. While scanning, preview frames
 * are decoded one at a time; a code found goes to the read listener with its finder points in
 * this view's coordinates. decodeFrame does the same for a frame handed in.
 */
public class QRCodeScannerView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface OnQRCodeScannerListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    public interface OnCheckCameraPermissionListener {
        /**
         * Returns whether the camera may be opened now. When it returns false, the owner calls
         * startCamera once the permission is granted.
         */
        boolean onCheckCameraPermission();
    }

    private final QRCodeReader reader = new QRCodeReader();
    private OnQRCodeScannerListener qrCodeReadListener;
    private OnCheckCameraPermissionListener cameraPermissionListener;
    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    /**
     * Degrees the preview is turned clockwise to show upright; frame points are turned the same.
     */
    private int displayOrientation;
    private boolean cameraAllowed;
    private boolean scanning;
    private boolean surfaceReady;
    private boolean torchEnabled;
    private long autofocusInterval = 2000L;

    private final Runnable autofocusTask = new Runnable() {
        @Override
        public void run() {
            if (camera != null && scanning) {
                try {
                    camera.autoFocus(null);
                } catch (RuntimeException e) {
                    // A focus still running refuses a new one; the next round tries again.
                }
                postDelayed(this, autofocusInterval);
            }
        }
    };

    public QRCodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQRCodeReadListener(OnQRCodeScannerListener listener) {
        this.qrCodeReadListener = listener;
    }

    public void setOnCheckCameraPermissionListener(OnCheckCameraPermissionListener listener) {
        this.cameraPermissionListener = listener;
    }

    public void setAutofocusInterval(long autofocusInterval) {
        this.autofocusInterval = autofocusInterval;
    }

    /**
     * Waits for the preview surface and starts the camera when the permission listener (if any)
     * allows it.
     */
    public void setupScanner() {
        getHolder().addCallback(this);
        if (cameraPermissionListener == null || cameraPermissionListener.onCheckCameraPermission()) {
            startCamera();
        }
    }

    /**
     * Opens the back camera; its preview shows once the surface is ready and scanning is on.
     */
    public void startCamera() {
        cameraAllowed = true;
        openCamera();
        startPreview();
    }

    public void startScanning() {
        scanning = true;
        if (cameraAllowed) {
            openCamera();
            startPreview();
        }
    }

    /**
     * Releases the camera, so it is free while the screen is in the background.
     */
    public void stopScanning() {
        scanning = false;
        removeCallbacks(autofocusTask);
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Kept while the camera is closed and applied again when it opens.
     */
    public void setTorchEnabled(boolean enabled) {
        torchEnabled = enabled;
        applyTorch();
    }

    /**
     * Reads one frame as it is shown in this view (scaled to the view's size) and calls the read
     * listener when it holds a QR code.
     */
    public void decodeFrame(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        decode(new RGBLuminanceSource(width, height, pixels), width, height, 0);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        // Preview frames are NV21: the luminance plane comes first.
        decode(new PlanarYUVLuminanceSource(data, previewWidth, previewHeight, 0, 0, previewWidth, previewHeight, false),
                previewWidth, previewHeight, displayOrientation);
        // The listener may have stopped scanning; otherwise ask for the next frame.
        if (camera != null && scanning) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    private void decode(LuminanceSource source, int width, int height, int rotation) {
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // No QR code in this frame.
            return;
        } finally {
            reader.reset();
        }
        if (qrCodeReadListener != null) {
            qrCodeReadListener.onQRCodeRead(result.getText(), toViewPoints(result.getResultPoints(), width, height, rotation));
        }
    }

    /**
     * Turns frame points clockwise by rotation and scales them to this view; unscaled while the
     * view has no size yet.
     */
    private PointF[] toViewPoints(ResultPoint[] resultPoints, int width, int height, int rotation) {
        boolean turned = rotation == 90 || rotation == 270;
        float scaleX = getWidth() > 0 ? getWidth() / (float) (turned ? height : width) : 1f;
        float scaleY = getHeight() > 0 ? getHeight() / (float) (turned ? width : height) : 1f;
        PointF[] points = new PointF[resultPoints.length];
        for (int i = 0; i < resultPoints.length; i++) {
            float x = resultPoints[i].getX();
            float y = resultPoints[i].getY();
            switch (rotation) {
                case 90:
                    points[i] = new PointF(height - y, x);
                    break;
                case 180:
                    points[i] = new PointF(width - x, height - y);
                    break;
                case 270:
                    points[i] = new PointF(y, width - x);
                    break;
                default:
                    points[i] = new PointF(x, y);
            }
            points[i].x *= scaleX;
            points[i].y *= scaleY;
        }
        return points;
    }

    /**
     * Opens the first back camera. Without one, or while another app holds it, there is no camera.
     */
    private void openCamera() {
        if (camera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                try {
                    camera = Camera.open(id);
                } catch (RuntimeException e) {
                    return;
                }
                int rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
                displayOrientation = (info.orientation - rotation * 90 + 360) % 360;
                camera.setDisplayOrientation(displayOrientation);
                Camera.Size size = camera.getParameters().getPreviewSize();
                previewWidth = size.width;
                previewHeight = size.height;
                applyTorch();
                return;
            }
        }
    }

    private void startPreview() {
        if (camera == null || !surfaceReady || !scanning) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            return;
        }
        camera.startPreview();
        camera.setOneShotPreviewCallback(this);
        removeCallbacks(autofocusTask);
        post(autofocusTask);
    }

    private void applyTorch() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            parameters.setFlashMode(torchEnabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }
}
