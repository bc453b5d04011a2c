/*
 * Reads the resource ID backing an Icon by delegating to Icon.getResId.
 */
package moblie.bikerenterz.serviceapis;

import android.graphics.drawable.Icon;

public final class IconResourceHelper {

    public static int resIdOf(Icon icon) {
        return icon.getResId();
    }
}
