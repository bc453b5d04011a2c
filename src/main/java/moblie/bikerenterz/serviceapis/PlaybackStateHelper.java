/*
 * Returns the extras bundle of a playback state, which may be null.
 */
package moblie.bikerenterz.serviceapis;

import android.media.session.PlaybackState;
import android.os.Bundle;

public final class PlaybackStateHelper {

    public static Bundle getExtras(PlaybackState state){
        return state.getExtras();
    }}
