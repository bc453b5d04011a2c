/*
 * Builds an adaptive-bitmap Icon whose image is loaded from the given content URI.
 */
package moblie.bikerenterz.serviceapis;

import android.graphics.drawable.Icon;
import android.net.Uri;

public final class UriAdaptiveIconHelper {

    public static Icon adaptiveIconFromUri(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }
}
