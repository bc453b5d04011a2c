/*
 * Returns the top stable inset, in pixels, from window insets.
 */
package moblie.bikerenterz.serviceapis;

import android.view.WindowInsets;

public final class StableInsetsTopHelper {

    public static int getStableInsetTop(WindowInsets insets){
       return insets.getStableInsetTop();
    }
}
