package moblie.bikerenterz;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import io.branch.referral.Branch;

import moblie.bikerenterz.mvvm.AppComponent;
import moblie.bikerenterz.mvvm.DaggerAppComponent;

/**
 * The application: keeps the one instance for the code that has no context of its own, the object
 * graph that gives the screens their view models, and sets up the SDKs that screens use without
 * setting them up themselves (Facebook, Branch, Firebase push).
 */
public class BikeRenterzApplicationClass extends Application {

    private static BikeRenterzApplicationClass instance;

    private AppComponent appComponent;

    public static BikeRenterzApplicationClass getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.builder().build();
        FacebookSdk.sdkInitialize(this);
        Branch.getAutoInstance(this);
        FirebaseApp.initializeApp(this);
    }
}
