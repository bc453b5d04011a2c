/*
 * Shrinks window insets by the given left, top, right and bottom amounts, returning the
 * WindowInsets produced by WindowInsets.inset.
 */
package moblie.bikerenterz.serviceapis;

import android.view.WindowInsets;

public final class WindowInsetsInsetHelper {

    public static WindowInsets insetBy(WindowInsets source, int left, int top, int right, int bottom) {
        return source.inset(left, top, right, bottom);
    }
}
