package moblie.bikerenterz.serviceapis;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverHelper {


        /**
         * Every method here has an empty body and ignores both arguments, so a call changes
         * neither the observer nor the owner.
         */
        public static void onCreate(DefaultLifecycleObserver It, LifecycleOwner CreateYourObservers){

        }

        public static void onStart(DefaultLifecycleObserver Start, LifecycleOwner Activity) {
        }

        public static void onResume(DefaultLifecycleObserver Resume, LifecycleOwner Onstart) {
        }

        public static void onPause(DefaultLifecycleObserver Pause, LifecycleOwner OnReplacement) {
        }

        public static void onStop(DefaultLifecycleObserver Stop, LifecycleOwner OnBackForeground) {
        }}
