// Stand-in for Firebase ML Vision's FirebaseVisionFace (com.google.firebase:firebase-ml-vision-face-model, not served): a face found in a picture.
package com.google.firebase.ml.vision.face;

public class FirebaseVisionFace {

    FirebaseVisionFace() {
    }
}
