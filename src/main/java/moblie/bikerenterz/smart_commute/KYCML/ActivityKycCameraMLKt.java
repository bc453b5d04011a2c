/*
 * Holds a one-entry camera permission array, exposed both directly and through a getter returning
 * that same array.
 */
package moblie.bikerenterz.smart_commute.KYCML;

import android.Manifest;

/**
 * Constant for the camera activity
 */
public final class ActivityKycCameraMLKt {

    public static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    public static final String[] getCAMERA_PERMISSIONS() {
        return CAMERA_PERMISSIONS;
    }
}
