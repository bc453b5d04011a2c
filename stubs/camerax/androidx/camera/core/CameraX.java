// Stand-in for the CameraX alpha API's CameraX (androidx.camera:camera-core 1.0.0-alpha04, not served; there is no camera device here): binding hands each use case one frame of what the lens sees.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CameraX {

    public enum LensFacing { FRONT, BACK }

    private static final List<UseCase> BOUND = new ArrayList<>();

    /**
     * Binds the use cases and, on the main thread, hands each one a frame: the preview its output,
     * the analyzer an image. Use cases unbound before then get nothing; the owner's destruction
     * unbinds them.
     */
    public static void bindToLifecycle(LifecycleOwner lifecycleOwner, UseCase... useCases) {
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                BOUND.removeAll(Arrays.asList(useCases));
            }
        });
        Handler main = new Handler(Looper.getMainLooper());
        for (UseCase useCase : useCases) {
            BOUND.add(useCase);
            main.post(() -> {
                if (BOUND.contains(useCase)) {
                    useCase.onFrame(frame());
                }
            });
        }
    }

    public static void unbindAll() {
        BOUND.clear();
    }

    /**
     * What the lens sees, as a JPEG frame: the image file named by the system property
     * camerax.frame, a plain grey frame when it is "blank", else an ID card with a photo on a
     * dark table.
     */
    static Frame frame() {
        String source = System.getProperty("camerax.frame");
        if (source != null && !source.equals("blank")) {
            try {
                byte[] bytes = Files.readAllBytes(Paths.get(source));
                return new Frame(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            } catch (IOException e) {
                throw new IllegalStateException("camerax.frame: cannot read " + source, e);
            }
        }
        Bitmap scene = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scene);
        canvas.drawColor(Color.DKGRAY);
        if (source == null) {
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            canvas.drawRect(60, 70, 260, 196, paint);
            paint.setColor(Color.rgb(140, 100, 70));
            canvas.drawCircle(110, 133, 30, paint);
        }
        return new Frame(scene);
    }
}
