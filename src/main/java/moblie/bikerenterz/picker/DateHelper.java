/*
 * Reads fields of a Date in the default locale and time zone, and each getter builds its Calendar
 * through getCalendar, which truncates the time to the minute.
 */
package moblie.bikerenterz.picker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picker Helper.
 */
public class DateHelper {

    public static Calendar getCalendar(Date date) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(date);
        // Seconds and milliseconds are cleared so the returned calendar holds whole minutes; for
        // example, 10:15:42.500 becomes 10:15:00.000.
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    public static Date getCurrentDate() {
        return Calendar.getInstance(Locale.getDefault()).getTime();
    }

    public static int getDayOfMonth(Date date) {
        return getCalendar(date).get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour(Date date, boolean is24Hour) {
        if (is24Hour)
            return getHourOfDay(date);
        // Calendar.HOUR runs from 0 to 11, so 13:30 gives 1, and both noon and midnight give 0.
        return getHour12(date);
    }

    public static int getHour12(Date date) {
        return getCalendar(date).get(Calendar.HOUR);
    }

    public static int getHourOfDay(Date date) {
        return getCalendar(date).get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        return getCalendar(date).get(Calendar.MINUTE);
    }

    public static int getMonth(Date date) {
        // Months are zero-based, so January is 0 and December is 11.
        return getCalendar(date).get(Calendar.MONTH);
    }
}
