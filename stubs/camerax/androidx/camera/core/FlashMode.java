// Stand-in for the CameraX alpha API's FlashMode (androidx.camera:camera-core 1.0.0-alpha04, not served).
package androidx.camera.core;

public enum FlashMode { AUTO }
