/*
 * Reads the mandatory system gesture insets from a WindowInsets object with a single delegating
 * call.
 */
package moblie.bikerenterz.serviceapis;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class MandatoryGestureInsetsHelper {

    public static Insets mandatorySystemGestureInsetsOf(WindowInsets insets) {
        return insets.getMandatorySystemGestureInsets();
    }
}
