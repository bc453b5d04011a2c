package moblie.bikerenterz;

import android.app.Application;
import android.content.Context;

import moblie.bikerenterz.mvvm.AppComponent;
import moblie.bikerenterz.mvvm.DaggerAppComponent;

/**
 * The application: keeps the one instance for the code that has no context of its own, and the
 * object graph that gives the screens their view models.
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
    }
}
