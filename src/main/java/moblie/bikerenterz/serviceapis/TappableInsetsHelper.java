/*
 * Returns the tappable element insets of a WindowInsets object, delegating to the platform getter.
 */
package moblie.bikerenterz.serviceapis;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class TappableInsetsHelper {

    public static Insets tappableElementInsetsOf(WindowInsets insets) {
        return insets.getTappableElementInsets();
    }
}
