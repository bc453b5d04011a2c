/*
 * Returns the left stable inset, in pixels, from a window insets object.
 */
package moblie.bikerenterz.serviceapis;

import android.view.WindowInsets;

public final class StableInsetsLeftHelper {

    public static int getStableInsetLeft(WindowInsets insets){
        return insets.getStableInsetLeft();
    }
}
