/*
 * Keeps single app settings in Android SharedPreferences with one value per preferences file,
 * where the key string names both the private file and the entry inside it. The lower-case string
 * fields are those keys. The upper-case fields hold the same strings again, so either name reaches
 * the same stored value. Every writer opens an editor on the key's file, puts one value and
 * commits. Every plain reader returns null, or false for booleans, when nothing is stored. Lists
 * and price responses are stored as JSON text through Gson. The class has no per-instance state,
 * so the lazily built shared instance behaves like any other instance.
 */
package moblie.bikerenterz.persistance;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;

import moblie.bikerenterz.model.GetPriceResponse;

/**
 * Managing shared preferences.
 */
public class ManageSharedPreferences {

    /**
     * Each key string is also the name of the file its value lives in, so changing one of these
     * strings moves the value to a new file and leaves the old data unread.
     */
    public static String selectCityName = "select_city_name";
    public static String lastSelectCityName = "last_select_city_name";
    public static String authToken = "auth_token";
    public static String gcmToken = "gcm_token";
    public static String userId = "user_id";
    public static String userInfo = "user_info";
    public static String userLevel = "user_level";
    public static String userType = "user_type";
    public static String promoUrl = "promo_url";
    public static String licenseImageUrl = "license_image_url";
    public static String refreshBike = "refresh_bike";
    public static String fromDateCalender = "from_date_calender";
    public static String toDateCalender = "to_date_calender";
    public static String selectCityLatitude = "select_city_latitude";
    public static String selectCityLongitude = "select_city_longitide";
    public static String deliveryLatitude = "delivery_latitude";
    public static String deliveryLongitude = "delivery_longitude";
    public static String userCityName = "userCityName";
    public static String customerCareNumber = "customerCareNumber";

    /**
     * Public and not final, so other code can replace it; getInstance only builds a new one while
     * it is null.
     */
    public static ManageSharedPreferences instance;

    /**
     * Synchronized so that two threads calling at once on first use cannot each build an instance.
     */
    public static synchronized ManageSharedPreferences getInstance() {
        if (instance == null) {
            instance = new ManageSharedPreferences();
        }
        // Return the instance
        return instance;
    }

    public static String bookingType = "booking_type";
    public static String fromDate = "from_date";
    public static String toDate = "to_date";
    public static String fromDateTime = "from_date_time";
    public static String toDateTime = "to_date_time";
    public static String orderId = "order_Id";
    public static String bookingId = "booking_id";
    public static String bookingIdReschedule = "booking_id_reschedule";
    public static String maximumBookingDays = "maximum_booking_days";
    public static String isSignin = "is_signin";
    public static String paymentGateway = "paymentGateway";
    public static String locationOnOff = "location_on_off";
    public static String shortRideEnabled = "short_ride_enabled";
    public static String longRideEnabled = "long_ride_enabled";
    public static String locationTurnedOn = "location_turned_on";
    public static String slotFrom = "slot_from";
    public static String slotTo = "slot_to";
    public static String locationType = "location_type";
    public static String deviceId = "device_id";

    /**
     * The same keys under the names some screens read and write them by. Bookings are delivered
     * around the selected city's centre, so the delivery location is the city's.
     */
    public static String AUTH_TOKEN = authToken;
    /**
     * The aliases copy the key string when the class loads, so assigning a new string to
     * selectCityName later does not change CITY_NAME, KEY_CITY or KEY_CITY_ID.
     */
    public static String CITY_NAME = selectCityName;
    public static String KEY_CITY = selectCityName;
    /**
     * KEY_CITY_ID shares the city-name key, so a value saved through it replaces the name read
     * through CITY_NAME, and the reverse.
     */
    public static String KEY_CITY_ID = selectCityName;
    public static String CUSTOMER_CARE_NUMBER = customerCareNumber;
    public static String KEY_SUPPORT_PHONE = customerCareNumber;
    /**
     * deliveryLatitude and deliveryLongitude are separate keys, so values written under them are
     * not seen through DELIVERY_LATITUDE or DELIVERY_LONGITUDE.
     */
    public static String DELIVERY_LATITUDE = selectCityLatitude;
    public static String DELIVERY_LONGITUDE = selectCityLongitude;
    public static String KEY_LATITUDE = selectCityLatitude;
    public static String KEY_LONGITUDE = selectCityLongitude;
    /**
     * Motorcycle maps to the long-ride key and e-cycle to the short-ride key.
     */
    public static String IS_MOTORCYCLE_ENABLED = longRideEnabled;
    public static String IS_ECYCLE_ENABLED = shortRideEnabled;
    public static String KEY_BOOKING_ID = bookingId;
    public static String KEY_FROM_DATE = fromDate;
    public static String KEY_TO_DATE = toDate;
    public static String KEY_FROM_CALENDAR = fromDateCalender;
    public static String KEY_TO_CALENDAR = toDateCalender;
    public static String KEY_FROM_SLOT = slotFrom;
    public static String KEY_TO_SLOT = slotTo;
    public static String KEY_SLOT_TYPE = bookingType;
    public static String KEY_IS_LOGGED_IN = isSignin;
    /**
     * Sign-in data and session data are one entry, so writing either replaces the other.
     */
    public static String KEY_SIGN_IN_DATA = userInfo;
    public static String KEY_SESSION_DATA = userInfo;
    public static String KEY_USER_ID = userId;
    public static String KEY_REFRESH_BIKE = refreshBike;
    public static String LOCATION_TYPE = locationType;
    public static String MAX_BOOKING_DAYS = maximumBookingDays;
    public static String PAYMENT_GATEWAY = paymentGateway;
    public static String PROMO_URL = promoUrl;
    public static String PUSH_TOKEN = gcmToken;

    /**
     * Opens the private file named by the key and reads the entry of the same name, giving null if
     * it was never set; readString, loadString, fetchString and retrieveString do exactly the
     * same.
     */
    public String getString2(Context context, String strKey) {
        SharedPreferences info;
        info = context.getSharedPreferences(strKey, Context.MODE_PRIVATE);
        String response = info.getString(strKey, null);
        return response;
    }

    public boolean getBoolean2(Context context, String strKey) {
        SharedPreferences info;
        info = context.getSharedPreferences(strKey, Context.MODE_PRIVATE);
        // Defaults to false when unset, and throws ClassCastException if the entry holds a
        // non-boolean, for example a string written by saveString.
        return info.getBoolean(strKey, false);
    }

    public String readString(Context context, String name) {
        SharedPreferences info;
        info = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        String response = info.getString(name, null);
        return response;
    }

    public String loadString(Context context, String strKey) {
        SharedPreferences info;
        info = context.getSharedPreferences(strKey, Context.MODE_PRIVATE);
        return info.getString(strKey, null);
    }

    public ArrayList<String> getStringList(Context context, String strKey) {
        SharedPreferences info;
        info = context.getSharedPreferences(strKey, Context.MODE_PRIVATE);
        // Gson gives null when nothing is stored, and fromJson throws when the stored text is not
        // a JSON array of strings. The anonymous TypeToken carries the String element type, which
        // a plain ArrayList.class would lose.
        return new Gson().fromJson(info.getString(strKey, null), new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public GetPriceResponse getPriceResponse(Context context, String strKey) {
        SharedPreferences info;
        info = context.getSharedPreferences(strKey, Context.MODE_PRIVATE);
        // Returns null when unset; otherwise it rebuilds the object from the JSON text written by
        // savePriceResponse.
        return new Gson().fromJson(info.getString(strKey, null), GetPriceResponse.class);
    }

    public String fetchString(Context context, String name) {
        SharedPreferences info;
        info = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return info.getString(name, null);
    }

    public String retrieveString(Context context, String strKey) {
        SharedPreferences info;
        info = context.getSharedPreferences(strKey, Context.MODE_PRIVATE);
        return info.getString(strKey, null);
    }

    /**
     * The readers below are the names other screens call retrieveString and getBoolean2 by.
     */
    public String getString(Context context, String strKey) {
        return retrieveString(context, strKey);
    }

    public String getSavedString(Context context, String strKey) {
        return retrieveString(context, strKey);
    }

    public String getStoredValue(Context context, String strKey) {
        return retrieveString(context, strKey);
    }

    public String getValue(Context context, String strKey) {
        return retrieveString(context, strKey);
    }

    public boolean getBoolean(Context context, String strKey) {
        return getBoolean2(context, strKey);
    }

    public boolean retrieveBoolean(Context context, String strKey) {
        return getBoolean2(context, strKey);
    }

    /**
     * commit writes on the calling thread before it returns. storeString, writeString,
     * persistString, commitString, setString, putString and saveText behave identically. A null
     * value removes the entry, so later reads return null.
     */
    public void saveString(Context context, String info, String strKey) {
        SharedPreferences.Editor editor;
        editor = context.getSharedPreferences(strKey, Context.MODE_PRIVATE).edit();
        editor.putString(strKey, info);
        editor.commit();
    }

    public void storeString(Context context, String info, String strKey) {
        SharedPreferences.Editor editor;
        editor = context.getSharedPreferences(strKey, Context.MODE_PRIVATE).edit();
        editor.putString(strKey, info);
        editor.commit();
    }

    /**
     * Here the third argument names the file and the entry key and the second is the stored value,
     * the same order as saveString.
     */
    public void writeString(Context context, String info, String strKey) {
        SharedPreferences.Editor editor;
        editor = context.getSharedPreferences(strKey, Context.MODE_PRIVATE).edit();
        editor.putString(strKey, info);
        editor.commit();
    }

    public void setBoolean(Context context, boolean info, String strKey) {
        SharedPreferences.Editor editor;
        editor = context.getSharedPreferences(strKey, Context.MODE_PRIVATE).edit();
        // A key written here must be read with getBoolean2 or its aliases, because the string
        // readers throw ClassCastException on a boolean entry.
        editor.putBoolean(strKey, info);
        editor.commit();
    }

    public void persistString(Context context, String info, String strKey) {
        SharedPreferences.Editor editor;
        editor = context.getSharedPreferences(strKey, Context.MODE_PRIVATE).edit();
        editor.putString(strKey, info);
        editor.commit();
    }

    public void commitString(Context context, String info, String strKey) {
        SharedPreferences.Editor editor;
        editor = context.getSharedPreferences(strKey, Context.MODE_PRIVATE).edit();
        editor.putString(strKey, info);
        editor.commit();
    }

    public void setString(Context context, String info, String strKey) {
        SharedPreferences.Editor editor;
        editor = context.getSharedPreferences(strKey, Context.MODE_PRIVATE).edit();
        editor.putString(strKey, info);
        editor.commit();
    }

    public void saveCalendar(Context context, Calendar currentTime, String strKey) {
        SharedPreferences.Editor editor;
        editor = context.getSharedPreferences(strKey, Context.MODE_PRIVATE).edit();
        // String.valueOf stores the Calendar's toString text, or the text null when currentTime is
        // null; no reader here parses it back into a Calendar.
        editor.putString(strKey, String.valueOf(currentTime));
        editor.commit();
    }

    public void savePriceResponse(Context context, GetPriceResponse priceResponse, String strKey) {
        SharedPreferences.Editor editor;
        editor = context.getSharedPreferences(strKey, Context.MODE_PRIVATE).edit();
        // A null response is stored as the JSON text null, which getPriceResponse turns back into
        // null.
        editor.putString(strKey, new Gson().toJson(priceResponse));
        editor.commit();
    }

    public void saveStringList(Context context, ArrayList<String> nameList, String strKey) {
        SharedPreferences.Editor editor;
        editor = context.getSharedPreferences(strKey, Context.MODE_PRIVATE).edit();
        // The list is stored as a JSON array such as ["a","b"] and is read back by getStringList.
        editor.putString(strKey, new Gson().toJson(nameList));
        editor.commit();
    }

    public void saveLong(Context context, long id, String strKey) {
        SharedPreferences.Editor editor;
        editor = context.getSharedPreferences(strKey, Context.MODE_PRIVATE).edit();
        // Stored as a long, so any string reader here throws ClassCastException on this key; it
        // has to be read back through SharedPreferences.getLong.
        editor.putLong(strKey, id);
        editor.commit();
    }

    public void putString(Context context, String info, String strKey) {
        SharedPreferences.Editor editor;
        editor = context.getSharedPreferences(strKey, Context.MODE_PRIVATE).edit();
        editor.putString(strKey, info);
        editor.commit();
    }

    public void saveText(Context context, String text, String strKey) {
        SharedPreferences.Editor editor;
        editor = context.getSharedPreferences(strKey, Context.MODE_PRIVATE).edit();
        editor.putString(strKey, text);
        editor.commit();
    }
}
