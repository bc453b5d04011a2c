/*
 * Turns a bitmap into an adaptive Icon by passing it straight to the platform factory.
 */
package moblie.bikerenterz.serviceapis;

import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

public final class BitmapAdaptiveIconHelper {

    public static Icon adaptiveIconOf(Bitmap bits) {
        return Icon.createWithAdaptiveBitmap(bits);
    }
}
