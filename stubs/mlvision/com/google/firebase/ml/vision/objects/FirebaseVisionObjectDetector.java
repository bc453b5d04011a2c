// Stand-in for Firebase ML Vision's on-device object detector (com.google.firebase:firebase-ml-vision-object-detection-model, not served): what stands out from the background is one object.
package com.google.firebase.ml.vision.objects;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.ArrayList;
import java.util.List;

public class FirebaseVisionObjectDetector {

    /**
     * Finds one object, boxed around every pixel that differs from the top-left pixel's colour by
     * more than 48 in a channel, or none when the picture is blank.
     */
    public Task<List<FirebaseVisionObject>> processImage(FirebaseVisionImage image) {
        Bitmap bitmap = image.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = pixels[y * width + x];
                if (Math.abs(Color.red(p) - Color.red(pixels[0])) > 48
                        || Math.abs(Color.green(p) - Color.green(pixels[0])) > 48
                        || Math.abs(Color.blue(p) - Color.blue(pixels[0])) > 48) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        List<FirebaseVisionObject> objects = new ArrayList<>();
        if (right >= 0) {
            objects.add(new FirebaseVisionObject(new Rect(left, top, right + 1, bottom + 1)));
        }
        return Tasks.forResult(objects);
    }
}
