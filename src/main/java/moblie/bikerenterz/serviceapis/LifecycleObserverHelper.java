/*
 * Groups five static methods, one for each of the create, start, resume, pause and stop lifecycle
 * events, and each takes a default lifecycle observer together with a lifecycle owner.
 */
package moblie.bikerenterz.serviceapis;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverHelper {


        public static void onCreate(DefaultLifecycleObserver observer, LifecycleOwner owner){

        }

        public static void onStart(DefaultLifecycleObserver observer, LifecycleOwner owner) {
        }

        public static void onResume(DefaultLifecycleObserver observer, LifecycleOwner owner) {
        }

        public static void onPause(DefaultLifecycleObserver observer, LifecycleOwner owner) {
        }

        public static void onStop(DefaultLifecycleObserver observer, LifecycleOwner owner) {
        }}
