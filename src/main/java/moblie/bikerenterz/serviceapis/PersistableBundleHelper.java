/*
 * Stores a boolean under a key in a persistable bundle.
 */
package moblie.bikerenterz.serviceapis;

import android.os.PersistableBundle;

/**
 * Helper class to manipulate {@link PersistableBundle}
 */
public final class PersistableBundleHelper {

    /**
     * Any value already stored under the same key is replaced.
     */
    public static void putBoolean(PersistableBundle persistentState, String key, boolean value){
        persistentState.putBoolean(key, value);
    }
}
