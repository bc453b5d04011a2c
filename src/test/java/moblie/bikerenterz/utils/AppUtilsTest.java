/*
 * Calls AppUtils' static helpers directly, with no screen involved. It covers amount formatting,
 * the server's date text and its parse, slot times between 24 and 12 hour text, month
 * abbreviations to numbers, and Gson parsing of a stored city response. Each test also pins an
 * edge case: text that is not a server date, an unknown month, text that is not a time, an empty
 * response and text that is not JSON.
 */
package moblie.bikerenterz.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonSyntaxException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;

import moblie.bikerenterz.model.GetCityResponse;

/**
 * The formats the screens show and the backend reads, and the stored responses the screens parse.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void amountsShowAtMostTwoDecimals() {
        // A whole amount such as 450.0 loses its decimal part, and 12.5 keeps its single digit.
        assertEquals("450", AppUtils.formatAmount(450.0));
        assertEquals("12.5", AppUtils.formatAmount(12.5));
        // formatPrice keeps two decimals, so 12.345 shows as 12.35.
        assertEquals("12.35", AppUtils.formatPrice(12.345));
        assertEquals("0", AppUtils.formatNumber(0));
    }

    @Test
    public void serverDatesRoundTripAndOtherTextIsRefused() throws ParseException {
        String date = AppUtils.formatDateTime(2022, Calendar.SEPTEMBER, 5, 15, 30);
        // The server format is date, 24 hour time with seconds, and the +0530 offset.
        assertEquals("2022-09-05 15:30:00 +0530", date);
        Calendar parsed = AppUtils.parseDate(date);
        assertEquals(15, parsed.get(Calendar.HOUR_OF_DAY));
        assertEquals(Calendar.SEPTEMBER, parsed.get(Calendar.MONTH));
        // formatDate reads the server form and writes day, short month and year.
        assertEquals("05 Sep 2022", AppUtils.formatDate(date));
        assertThrows(ParseException.class, () -> AppUtils.parseDate("05 Sep 2022"));
        // Text that parseDate refuses comes back from formatDate unchanged, not as an exception.
        assertEquals("05 Sep 2022", AppUtils.formatDate("05 Sep 2022"));
    }

    @Test
    public void slotsShowInTwelveHourTimeAndBackToTheHour() {
        // Slots are read with or without seconds: "09:00" and "15:30:00" both convert.
        assertEquals(Arrays.asList("09:00 AM", "03:30 PM"), AppUtils.getSlotLabels(Arrays.asList("09:00", "15:30:00")));
        assertEquals("15:30:00", AppUtils.formatSlotTime("15:30"));
        // The hour stays in 12 hour form, so "03:00 PM" gives 3, not 15.
        assertEquals(3, AppUtils.getHourFromSlot("03:00 PM"));
        // "Sep" gives 8, the zero-based index Calendar.SEPTEMBER has, and any other spelling gives
        // "-1".
        assertEquals("8", AppUtils.getMonthNumber("Sep"));
        assertEquals("-1", AppUtils.getMonthNumber("Sept."));
        // Text that is not a time is returned as it is.
        assertEquals("soon", AppUtils.formatTime("soon"));
    }

    @Test
    public void cityResponseIsReadFromItsJson() {
        GetCityResponse response = AppUtils.parseCityResponse(
                "{\"errorCode\":0,\"errorMessage\":\"\",\"data\":[{\"name\":\"Pune\",\"centreLatitude\":18.52,"
                        + "\"centreLongitude\":73.85,\"longRideEnabled\":true,\"shortRideEnabled\":false}]}");
        assertEquals(Integer.valueOf(0), response.getErrorCode());
        assertEquals("Pune", response.getData().get(0).getName());
        assertEquals(18.52, response.getData().get(0).getCentreLatitude(), 0.0001);
        assertEquals(true, response.getData().get(0).isLongRideEnabled());
        // An empty string gives null, while text that is not JSON throws Gson's
        // JsonSyntaxException.
        assertNull(AppUtils.parseCityResponse(""));
        assertThrows(JsonSyntaxException.class, () -> AppUtils.parseCityResponse("Pune"));
    }
}
