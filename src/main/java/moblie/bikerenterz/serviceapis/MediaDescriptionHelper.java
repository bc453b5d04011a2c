/*
 * Reads the media URI stored in a media description, which may be null when none was set.
 */
package moblie.bikerenterz.serviceapis;

import android.media.MediaDescription;
import android.net.Uri;

public final class MediaDescriptionHelper {
    public static Uri getMediaUri(MediaDescription description) {
        return description.getMediaUri();
    }
}
