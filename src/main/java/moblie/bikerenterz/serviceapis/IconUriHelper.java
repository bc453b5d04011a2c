/*
 * Returns the URI an Icon holds, by delegating to Icon.getUri.
 */
package moblie.bikerenterz.serviceapis;

import android.graphics.drawable.Icon;
import android.net.Uri;

public final class IconUriHelper {

    public static Uri uriOf(Icon icon) {
        return icon.getUri();
    }
}
