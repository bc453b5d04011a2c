// Stand-in for Firebase ML Vision's face detector (com.google.firebase:firebase-ml-vision-face-model, not served): a picture that is not blank holds one face.
package com.google.firebase.ml.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.ArrayList;
import java.util.List;

public class FirebaseVisionFaceDetector {

    /**
     * Finds one face when some pixel differs from the top-left pixel's colour by more than 48 in
     * a channel, none when the picture is blank.
     */
    public Task<List<FirebaseVisionFace>> detectInImage(FirebaseVisionImage image) {
        Bitmap bitmap = image.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        List<FirebaseVisionFace> faces = new ArrayList<>();
        for (int p : pixels) {
            if (Math.abs(Color.red(p) - Color.red(pixels[0])) > 48
                    || Math.abs(Color.green(p) - Color.green(pixels[0])) > 48
                    || Math.abs(Color.blue(p) - Color.blue(pixels[0])) > 48) {
                faces.add(new FirebaseVisionFace());
                break;
            }
        }
        return Tasks.forResult(faces);
    }
}
