/*
 * Returns the right stable inset of the given insets by calling the platform WindowInsets method
 * directly.
 */
package moblie.bikerenterz.serviceapis;

import android.view.WindowInsets;

public final class WindowInsetsHelper {
    public static int getStableInsetRight(WindowInsets windowInsets) {
        return windowInsets.getStableInsetRight();
    }
}
