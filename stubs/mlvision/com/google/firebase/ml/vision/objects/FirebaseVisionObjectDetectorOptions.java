// Stand-in for Firebase ML Vision's object detector options (com.google.firebase:firebase-ml-vision-object-detection-model, not served): the stand-in detector has one way of working, so the settings are taken and not used.
package com.google.firebase.ml.vision.objects;

public class FirebaseVisionObjectDetectorOptions {

    public static final int SINGLE_IMAGE_MODE = 2;

    public static class Builder {
        public Builder setDetectorMode(int detectorMode) {
            return this;
        }

        public Builder enableMultipleObjects() {
            return this;
        }

        public Builder enableClassification() {
            return this;
        }

        public FirebaseVisionObjectDetectorOptions build() {
            return new FirebaseVisionObjectDetectorOptions();
        }
    }
}
