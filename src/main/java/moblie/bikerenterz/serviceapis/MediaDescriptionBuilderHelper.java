/*
 * Sets the media URI on a media description builder and returns the builder so calls can be
 * chained.
 */
package moblie.bikerenterz.serviceapis;

import android.media.MediaDescription;
import android.net.Uri;

public final class MediaDescriptionBuilderHelper {

    public static MediaDescription.Builder setMediaUri(MediaDescription.Builder builder, Uri mediaUri){

            return builder.setMediaUri(mediaUri);

}}
