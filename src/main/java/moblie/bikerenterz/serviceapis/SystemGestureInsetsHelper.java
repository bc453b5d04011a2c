/*
 * Reads the system gesture insets from a WindowInsets object through one delegating platform call.
 */
package moblie.bikerenterz.serviceapis;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class SystemGestureInsetsHelper {

    public static Insets systemGestureInsetsOf(WindowInsets insets) {
        return insets.getSystemGestureInsets();
    }
}
