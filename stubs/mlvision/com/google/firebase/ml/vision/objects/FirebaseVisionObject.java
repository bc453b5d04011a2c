// Stand-in for Firebase ML Vision's FirebaseVisionObject (com.google.firebase:firebase-ml-vision-object-detection-model, not served): an object found in a picture.
package com.google.firebase.ml.vision.objects;

import android.graphics.Rect;

public class FirebaseVisionObject {

    private final Rect boundingBox;

    FirebaseVisionObject(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
