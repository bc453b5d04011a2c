package moblie.bikerenterz;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the one instance for the code that has no context of its own.
 */
public class BikeRenterzApplicationClass extends Application {

    private static BikeRenterzApplicationClass instance;

    public static BikeRenterzApplicationClass getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
