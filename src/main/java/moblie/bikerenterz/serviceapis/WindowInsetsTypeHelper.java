/*
 * Returns the combined insets for a bitmask of WindowInsets.Type values, such as status bars.
 */
package moblie.bikerenterz.serviceapis;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsTypeHelper {

    public static Insets insetsOfType(WindowInsets source, int typeMask) {
        return source.getInsets(typeMask);
    }
}
