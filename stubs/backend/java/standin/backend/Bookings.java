// Stand-in for the app's rental backend (not a real service): catalogue, slots, prices and motorcycle bookings.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.backend.Backend.Call;
import standin.backend.Backend.Fail;
import standin.backend.Backend.Op;
import standin.backend.State.Booking;
import standin.backend.State.Payment;
import standin.backend.State.Unit;
import standin.backend.State.User;

import static standin.backend.Backend.STATE;
import static standin.backend.Backend.arr;
import static standin.backend.Backend.blank;
import static standin.backend.Backend.obj;
import static standin.backend.Backend.ok;
import static standin.backend.State.round;

/**
 * Cities, base URLs, constants, bike models and stations, delivery and return slots, availability,
 * prices and promo codes, and the motorcycle booking's life: reserve, book, history, cancel,
 * reschedule, review. Error codes: 1001 bad input, 1021 bike taken, 1031 still to be paid,
 * 1032 cannot be cancelled, 1033/1034 cannot be rescheduled, 1040/1041 promo code, 1016 session expired.
 */
final class Bookings {

    static final long HOUR = 3_600_000L;
    static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("HH:mm", Locale.US);

    private Bookings() {
    }

    static void register(Map<String, Op> ops) {
        ops.put("StaticAPIResponses/getcity.json", c -> ok(cities()));
        ops.put("bikeStation/getCity", c -> ok(cities()));
        ops.put("StaticAPIResponses/getBaseUrl.json", c -> ok(obj(
                "walletServices", "https://service.bikeshare.example/WalletServices/v1/rest/",
                "customerServicesBaseURL", "https://service.bikeshare.example/BikeService/v1/rest/",
                "externalServicesBaseURL", "https://service.bikeshare.example/SmartCommute/v1/rest/",
                "partnerServicesBaseURL", "https://api.rental-service.example/",
                "baseUrlGPS", "https://service.bikeshare.example/SmartCommute/v1/rest/",
                "baseUrlPaytm", "https://service.bikeshare.example/WalletServices/v1/rest/")));
        ops.put("StaticAPIResponses/getWalletOffers.json", c -> ok(STATE.catalogue.get("walletOffers")));
        ops.put("maps/api/geocode/json", Bookings::geocode);
        ops.put("common/getGlobalConstants", c -> ok(obj("globalConstantsData", STATE.catalogue.get("globalConstants"))));
        ops.put("common/fetchBikeModels", Bookings::bikeModels);
        ops.put("common/fetchBikeStationsForLocation", Bookings::stationsForLocation);
        ops.put("booking/doGetBikesForLocation", Bookings::bikesForLocation);
        ops.put("booking/doCheckSlots", c -> slots(c, true));
        ops.put("booking/doCheckReturnSlots", c -> slots(c, false));
        ops.put("booking/doCheckBikesAvailableNew", Bookings::availability);
        ops.put("pricing/getPrice", c -> ok(quote(c, c.s("promoCode"))));
        ops.put("pricing/applyPromoCode", c -> c.path.contains("SmartPricing/") || STATE.cycles.containsKey(String.valueOf(c.s("bikeId")))
                ? Ecycles.applyPromo(c) : ok(quote(c, c.need("promoCode")), c.s("promoCode").toUpperCase() + " applied"));
        ops.put("booking/doReserveBike", Bookings::reserve);
        ops.put("booking/doBooking", Bookings::book);
        ops.put("booking/fetchBookingHistory", c -> {
            User u = c.user();
            List<JsonObject> list = new ArrayList<>();
            for (Booking b : STATE.bookings.values()) {
                if (b.userId.equals(u.userId) && !"Reserved".equals(b.status) && !"Released".equals(b.status)) {
                    list.add(0, history(b));
                }
            }
            return ok(obj("bookingHistory", list));
        });
        ops.put("booking/getbookingDetails", c -> ok(details(own(c))));
        ops.put("booking/getCancellationCharge", c -> ok(cancellation(own(c))));
        ops.put("booking/cancelBooking", Bookings::cancel);
        ops.put("booking/releaseBike", c -> {
            Booking b = own(c);
            if ("Reserved".equals(b.status)) {
                b.status = "Released";
                STATE.payments.remove(b.bookingId);
            }
            return ok(null, "The bike has been released");
        });
        ops.put("booking/checkRescheduleBooking", c -> ok(reschedule(c, own(c)).quote));
        ops.put("booking/reserveRescheduleBooking", Bookings::reserveReschedule);
        ops.put("booking/getBookingForReview", Bookings::forReview);
        ops.put("booking/addCustomerReview", c -> {
            Booking b = own(c);
            b.reviewed = true;
            b.review = c.body;
            return ok(null, "Thank you for your feedback");
        });
    }

    // ---- catalogue ----

    static JsonArray cities() {
        JsonArray out = new JsonArray();
        String[] keys = {"boundry", "centreLatitude", "centreLongitude", "cityId", "cityImageUrl", "longRideEnabled",
                "customerCareNumber", "name", "shortRideEnabled", "status"};
        for (JsonElement e : STATE.list("cities")) {
            JsonObject c = new JsonObject();
            for (String k : keys) {
                c.add(k, e.getAsJsonObject().get(k));
            }
            out.add(c);
        }
        return out;
    }

    /**
     * Reverse geocoding in the Google style (answers at the top level, no envelope): the catalogue
     * city whose bounds ("minLat,minLng,maxLat,maxLng") hold the point latlng="lat,lng".
     */
    static JsonObject geocode(Call c) {
        // No API key is read and no request is refused here, unlike Google's Geocoding API, which
        // answers REQUEST_DENIED when the key is missing or invalid.
        String[] point = String.valueOf(c.s("latlng")).split(",");
        List<JsonObject> results = new ArrayList<>();
        // A latlng that does not split into exactly two parts, including one that is missing,
        // gives ZERO_RESULTS in this stub, unlike Google, which answers INVALID_REQUEST for a
        // missing or malformed latlng.
        if (point.length == 2) {
            double lat = Double.parseDouble(point[0].trim()), lng = Double.parseDouble(point[1].trim());
            JsonObject city = STATE.cityNear(lat, lng);
            String[] b = city.get("boundry").getAsString().split(",");
            if (lat >= Double.parseDouble(b[0]) && lng >= Double.parseDouble(b[1]) && lat <= Double.parseDouble(b[2]) && lng <= Double.parseDouble(b[3])) {
                String name = city.get("name").getAsString();
                // At most one result is built: a locality named after the catalogue city, with
                // India as a fixed country. Google's reverse geocoding instead returns a list of
                // results for the point, from street addresses upward, each with its own address
                // components and geometry.
                results.add(obj("address_components", List.of(obj("long_name", name, "short_name", name, "types", List.of("locality", "political")),
                                obj("long_name", "India", "short_name", "IN", "types", List.of("country", "political"))),
                        "formatted_address", name + ", India", "types", List.of("locality", "political")));
            }
        }
        return obj("results", results, "status", results.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    /** The models that stand at the city's stations, with the four rent tiers (hour, day, week, month). */
    static JsonObject bikeModels(Call c) {
        JsonObject city = STATE.city(c.s("cityName"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : STATE.list("bikeModels")) {
            JsonObject m = e.getAsJsonObject();
            boolean here = city == null;
            for (Unit u : STATE.units) {
                here |= u.model == m && city != null && u.station.get("cityName").getAsString().equals(city.get("name").getAsString());
            }
            if (here) {
                out.add(obj("manufacturerName", m.get("manufacturerName"), "modelName", m.get("modelName"), "imageURL", m.get("imageURL"),
                        "vehicleType", m.get("vehicleType"), "description", m.get("description"),
                        "excessDistancePrice", m.get("excessDistancePrice"), "minimumHoursDistance", m.get("kmPerHour"),
                        "securityDeposit", m.get("securityDeposit"), "minimumPrice", m.get("hourly"), "basePrice", m.get("daily"),
                        "categoryName", m.get("categoryName"), "maxSpeedLimit", m.get("maxSpeedLimit"), "categoryId", m.get("categoryId"),
                        "dailyDistance", m.get("kmPerDay"), "weekdayPrice", m.get("weekly"), "weeklyDistance", m.get("kmPerWeek"),
                        "montlhyPrice", m.get("monthly"), "monthlyDistance", m.get("kmPerMonth")));
            }
        }
        return ok(obj("bikeModels", out));
    }

    /** BikeStation, with its distance in km from the point. */
    static JsonObject station(JsonObject s, double lat, double lng) {
        double sLat = s.get("latitude").getAsDouble(), sLng = s.get("longitude").getAsDouble();
        return obj("bikeStationName", s.get("bikeStationName"), "bikeStationArea", s.get("bikeStationArea"),
                "bikeStationAddress", s.get("bikeStationAddress"), "deliveryRadius", s.get("deliveryRadius"),
                "distance", round(State.km(lat, lng, sLat, sLng)), "bikeStationId", s.get("bikeStationId"),
                "bikeStationLocation", sLat + "," + sLng, "promoUrl", STATE.constants().get("promoUrl"),
                "cityName", s.get("cityName"), "landmark", s.get("landmark"),
                "shiftStartHour", s.get("shiftStartHour"), "shiftEndHour", s.get("shiftEndHour"));
    }

    /** The stations of the city nearest the delivery point, the app's constants and the care number. */
    static JsonObject stationsForLocation(Call c) {
        double lat = c.d("deliveryLocLatitude", c.d("currentUserLocLatitude", 0)), lng = c.d("deliveryLocLongitude", c.d("currentUserLocLongitude", 0));
        User u = c.token == null ? null : STATE.users.get(STATE.tokens.get(c.token));
        JsonObject city = STATE.cityFor(c.s("currentUserCity"), lat, lng, u);
        if (lat == 0 && lng == 0) {
            lat = city.get("centreLatitude").getAsDouble();
            lng = city.get("centreLongitude").getAsDouble();
        }
        if (u != null) {
            u.lastLat = lat;
            u.lastLng = lng;
            u.pushToken = blank(c.s("pushToken")) ? u.pushToken : c.s("pushToken");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : STATE.stations(city.get("name").getAsString(), lat, lng)) {
            list.add(station(s, lat, lng));
        }
        JsonObject k = STATE.constants();
        return ok(obj("bikeStationList", list, "promoUrl", k.get("promoUrl"), "customerCareNumber", city.get("customerCareNumber"),
                "cityName", city.get("name"), "constants", obj("androidVersion", k.get("androidVersion"),
                        "forceUpdateAndroid", k.get("forceUpdateAndroid"), "paymentGateway", k.get("paymentGateway"),
                        "maxBookingDays", k.get("maxBookingDays"))));
    }

    /** Stations near the return point that have a bike free for the whole span (answers at the top level). */
    static JsonObject bikesForLocation(Call c) {
        c.user();
        long[] span = span(c.s("fromDate"), c.s("toDate"));
        double lat = c.d("returnLocLatitude", 0), lng = c.d("returnLocLongitude", 0);
        JsonObject city = STATE.cityFor(c.s("city"), lat, lng, null);
        if (lat == 0 && lng == 0) {
            lat = city.get("centreLatitude").getAsDouble();
            lng = city.get("centreLongitude").getAsDouble();
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : STATE.stations(city.get("name").getAsString(), lat, lng)) {
            for (Unit u : STATE.units) {
                if (u.station == s && STATE.free(u.bikeId, span[0], span[1], null)) {
                    list.add(station(s, lat, lng));
                    break;
                }
            }
        }
        JsonObject reply = ok(null);
        reply.remove("data");
        reply.addProperty("authToken", c.token);
        reply.add("biekStations", arr(list));
        return reply;
    }

    // ---- slots and availability ----

    /**
     * One group per station of the city, nearest first, each with the day's slots in steps of
     * slotMinutes: deliveries from opening until an hour before closing and not sooner than an hour
     * from now; returns on the return day from an hour after opening until closing, at least an hour
     * after the pickup.
     */
    static JsonObject slots(Call c, boolean delivery) {
        Long from = State.parse(c.s("fromDate"));
        Long to = State.parse(c.s("toDate"));
        if (from == null) {
            throw new Fail(1001, "Please select a date");
        }
        long now = System.currentTimeMillis();
        long day = delivery || to == null ? from : to;
        if (day > now + (long) STATE.constant("maxBookingDays") * 24 * HOUR) {
            throw new Fail(1001, "Bookings can be made up to " + STATE.constants().get("maxBookingDays").getAsInt() + " days ahead");
        }
        long notBefore = delivery ? now + HOUR : from + HOUR;
        double lat = c.d("deliveryLocLatitude", 0), lng = c.d("deliveryLocLongitude", 0);
        JsonObject city = STATE.cityFor(c.s("cityName"), lat, lng, null);
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject s : STATE.stations(city.get("name").getAsString(), lat, lng)) {
            List<String> slots = new ArrayList<>();
            LocalDate date = Instant.ofEpochMilli(day).atZone(State.IST).toLocalDate();
            int open = s.get("shiftStartHour").getAsInt() * 60, close = s.get("shiftEndHour").getAsInt() * 60;
            for (int m = delivery ? open : open + 60; m <= (delivery ? close - 60 : close); m += (int) STATE.constant("slotMinutes")) {
                long t = date.atTime(m / 60, m % 60).toInstant(State.IST).toEpochMilli();
                if (t >= notBefore) {
                    slots.add(date.atTime(m / 60, m % 60).format(SLOT));
                }
            }
            double sLat = s.get("latitude").getAsDouble(), sLng = s.get("longitude").getAsDouble();
            double km = lat == 0 && lng == 0 ? 0 : State.km(lat, lng, sLat, sLng);
            groups.add(obj("bikeStationAddress", s.get("bikeStationAddress"), "bikeStationArea", s.get("bikeStationArea"),
                    "bikeStationId", s.get("bikeStationId"), "bikeStationLocation", sLat + "," + sLng,
                    "bikeStationName", s.get("bikeStationName"), "bikes", null, "deliverySlots", slots, "distance", round(km),
                    "isFreeDelivery", "true", "registeredDeliverySlots", slots.size(), "travelTime", round(km / 25 * 60)));
        }
        return ok(obj("deliverySlots", groups));
    }

    /** Pickup and return as millis; 1001 when missing or out of order. */
    static long[] span(String fromText, String toText) {
        Long from = State.parse(fromText), to = State.parse(toText);
        if (from == null || to == null) {
            throw new Fail(1001, "Please select the pickup and return time");
        }
        if (to <= from) {
            throw new Fail(1001, "The return time must be after the pickup time");
        }
        if (from < System.currentTimeMillis() - HOUR) {
            throw new Fail(1001, "The pickup time has already passed");
        }
        if (to - from > (long) STATE.constant("maxBookingDays") * 24 * HOUR) {
            throw new Fail(1001, "A booking can last up to " + STATE.constants().get("maxBookingDays").getAsInt() + " days");
        }
        return new long[]{from, to};
    }

    /**
     * Per station of the city, one Bike per model standing there, priced for the span: available
     * when some bike of the model has no overlapping booking; otherwise with the next window of the
     * same length in which one is free.
     */
    static JsonObject availability(Call c) {
        long[] span = span(c.s("fromDate"), c.s("toDate"));
        double lat = c.d("deliveryLocLatitude", 0), lng = c.d("deliveryLocLongitude", 0);
        JsonObject city = STATE.cityFor(c.s("cityName"), lat, lng, null);
        String type = c.s("vehicleType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : STATE.stations(city.get("name").getAsString(), lat, lng)) {
            List<JsonObject> bikes = new ArrayList<>();
            for (JsonElement e : STATE.list("bikeModels")) {
                JsonObject m = e.getAsJsonObject();
                List<Unit> here = new ArrayList<>();
                for (Unit u : STATE.units) {
                    if (u.station == s && u.model == m) {
                        here.add(u);
                    }
                }
                if (here.isEmpty() || (!blank(type) && !type.equalsIgnoreCase(m.get("vehicleType").getAsString()))) {
                    continue;
                }
                Unit free = firstFree(here, span[0], span[1]);
                long[] next = free != null ? new long[]{0, 0} : nextWindow(here, span[0], span[1]);
                Unit shown = free != null ? free : here.get(0);
                long hours = hours(span[0], span[1]);
                bikes.add(obj("price", tariff(m, hours), "bikeId", shown.bikeId, "deliveryCharge", m.get("deliveryCharge"),
                        "securityDeposit", m.get("securityDeposit"), "bikeYear", m.get("bikeYear"), "discountPecentage", "0",
                        "bikeImage", m.get("imageURL"), "modelName", m.get("modelName"), "manufacturerName", m.get("manufacturerName"),
                        "status", free != null ? "AVAILABLE" : "SOLD_OUT", "allowedDistance", distance(m, hours),
                        "vehicleType", m.get("vehicleType"), "vehicleAvailable", free != null,
                        "upcomingFromDate", next[0], "upcomingToDate", next[1]));
            }
            double sLat = s.get("latitude").getAsDouble(), sLng = s.get("longitude").getAsDouble();
            double km = lat == 0 && lng == 0 ? 0 : State.km(lat, lng, sLat, sLng);
            out.add(obj("bikeStationAddress", s.get("bikeStationAddress"), "bikeStationArea", s.get("bikeStationArea"),
                    "bikeStationId", s.get("bikeStationId"), "bikeStationLocation", sLat + "," + sLng,
                    "bikeStationName", s.get("bikeStationName"), "bikes", bikes, "deliveryRadius", s.get("deliveryRadius").getAsLong(),
                    "deliverySlots", null, "distance", round(km), "isFreeDelivery", "true", "landmark", s.get("landmark"),
                    "registeredDeliverySlots", s.get("shiftEndHour").getAsInt() - s.get("shiftStartHour").getAsInt(),
                    "shiftEndHour", s.get("shiftEndHour"), "shiftStartHour", s.get("shiftStartHour"), "travelTime", round(km / 25 * 60)));
        }
        return ok(obj("bikesAvalableList", out));
    }

    static Unit firstFree(List<Unit> units, long from, long to) {
        for (Unit u : units) {
            if (STATE.free(u.bikeId, from, to, null)) {
                return u;
            }
        }
        return null;
    }

    /** The earliest window of the same length, starting when a blocking booking ends, in which a bike is free. */
    static long[] nextWindow(List<Unit> units, long from, long to) {
        long best = Long.MAX_VALUE;
        for (Booking b : STATE.bookings.values()) {
            for (Unit u : units) {
                if (b.bikeId.equals(u.bikeId) && b.to > from && b.to < best && firstFree(units, b.to, b.to + (to - from)) != null) {
                    best = b.to;
                }
            }
        }
        return best == Long.MAX_VALUE ? new long[]{0, 0} : new long[]{best, best + (to - from)};
    }

    // ---- prices ----

    /** Whole hours in the span, at least one. */
    static long hours(long from, long to) {
        return Math.max(1, (to - from + HOUR - 1) / HOUR);
    }

    /** Months, weeks, days and hours at their rates, each part capped at the next tier's price. */
    static double tariff(JsonObject m, long hours) {
        long months = hours / 720, rest = hours % 720, weeks = rest / 168;
        rest %= 168;
        long days = rest / 24, hrs = rest % 24;
        double dayPart = Math.min(hrs * m.get("hourly").getAsDouble(), m.get("daily").getAsDouble());
        double weekPart = Math.min(days * m.get("daily").getAsDouble() + dayPart, m.get("weekly").getAsDouble());
        double monthPart = Math.min(weeks * m.get("weekly").getAsDouble() + weekPart, m.get("monthly").getAsDouble());
        return round(months * m.get("monthly").getAsDouble() + monthPart);
    }

    /** Free kilometres for the span, tier by tier. */
    static double distance(JsonObject m, long hours) {
        long months = hours / 720, rest = hours % 720, weeks = rest / 168;
        rest %= 168;
        long days = rest / 24, hrs = rest % 24;
        return months * m.get("kmPerMonth").getAsDouble() + weeks * m.get("kmPerWeek").getAsDouble()
                + days * m.get("kmPerDay").getAsDouble() + Math.min(hrs * m.get("kmPerHour").getAsDouble(), m.get("kmPerDay").getAsDouble());
    }

    /**
     * The discount a promo code gives on an amount: a percent (up to its cap) or a flat sum, if it
     * fits the vehicle (MOTORCYCLE or ECYCLE), city, minimum amount and first-booking rule.
     */
    static double promoDiscount(User u, String code, String vehicle, String city, double amount) {
        JsonObject p = STATE.promo(code);
        if (p == null) {
            throw new Fail(1040, "Invalid promo code");
        }
        String applies = p.get("appliesTo").getAsString();
        if (!"ALL".equals(applies) && !applies.equals(vehicle)) {
            throw new Fail(1041, "This promo code is valid only on " + ("ECYCLE".equals(applies) ? "e-cycle rides" : "motorcycle bookings"));
        }
        if (p.has("cities") && !p.get("cities").toString().toLowerCase().contains("\"" + String.valueOf(city).toLowerCase() + "\"")) {
            throw new Fail(1041, "This promo code is not valid in " + city);
        }
        if (amount < p.get("minAmount").getAsDouble()) {
            throw new Fail(1041, "This promo code is valid on amounts of Rs " + p.get("minAmount").getAsInt() + " or more");
        }
        if (p.has("firstBookingOnly") && p.get("firstBookingOnly").getAsBoolean()) {
            for (Booking b : STATE.bookings.values()) {
                if (b.userId.equals(u.userId) && b.orderId != null) {
                    throw new Fail(1041, "This promo code is valid on your first booking only");
                }
            }
        }
        double off = "PERCENT".equals(p.get("type").getAsString()) ? amount * p.get("value").getAsDouble() / 100 : p.get("value").getAsDouble();
        if (p.has("maxDiscount")) {
            off = Math.min(off, p.get("maxDiscount").getAsDouble());
        }
        return round(Math.min(off, amount));
    }

    /** Credits a user may spend on an amount: up to maxCreditsPercent of it, in whole rupees. */
    static double redeemable(User u, double amount) {
        return Math.floor(Math.min(u.credits, amount * STATE.constant("maxCreditsPercent") / 100));
    }

    /** GetPriceData for the bike and span of the call (bikeId, startDate/endDate or fromDate/toDate). */
    static JsonObject quote(Call c, String promoCode) {
        User u = c.user();
        Unit unit = STATE.unit(c.need("bikeId"));
        if (unit == null) {
            throw new Fail(1001, "Unknown bike " + c.s("bikeId"));
        }
        long[] span = span(c.s("startDate") != null ? c.s("startDate") : c.s("fromDate"), c.s("endDate") != null ? c.s("endDate") : c.s("toDate"));
        return price(u, unit, span[0], span[1], promoCode);
    }

    static JsonObject price(User u, Unit unit, long from, long to, String promoCode) {
        JsonObject m = unit.model;
        long hours = hours(from, to);
        double tariff = tariff(m, hours);
        double promo = blank(promoCode) ? 0 : promoDiscount(u, promoCode.trim(), "MOTORCYCLE", unit.station.get("cityName").getAsString(), tariff);
        double discounted = round(tariff - promo);
        double lat = unit.station.get("latitude").getAsDouble(), lng = unit.station.get("longitude").getAsDouble();
        return obj("bikeId", unit.bikeId, "baseTariff", tariff, "discountedTariff", discounted, "allowedDistance", distance(m, hours),
                "maxSpeedLimit", m.get("maxSpeedLimit"), "deliveryCharge", m.get("deliveryCharge"), "securityDeposit", m.get("securityDeposit"),
                "autoDiscount", 0.0, "promoCodeDiscount", promo, "total", round(discounted + m.get("deliveryCharge").getAsDouble()),
                "redeemableCredits", redeemable(u, discounted), "totalCredits", u.credits, "redeemedCredits", 0.0,
                "excessDistancePrice", m.get("excessDistancePrice"), "lateReturnPenalty", m.get("lateReturnPenalty"),
                "hourlyPrice", m.get("hourly"), "deliveryAddress", unit.station.get("bikeStationAddress"),
                "returnAddress", unit.station.get("bikeStationAddress"), "deliveryLocLatitude", lat, "deliveryLocLongitude", lng,
                "returnLocLatitude", lat, "returnLocLongitude", lng,
                "insuranceAmount", round(m.get("insurancePerDay").getAsDouble() * Math.ceil(hours / 24.0)));
    }

    // ---- the booking ----

    /** The caller's booking named by bookingId (or its order id). */
    static Booking own(Call c) {
        User u = c.user();
        Booking b = STATE.booking(c.s("bookingId") != null ? c.s("bookingId") : c.s("orderId"));
        if (b == null || !b.userId.equals(u.userId)) {
            throw new Fail(1001, "No such booking");
        }
        return b;
    }

    /**
     * Holds a bike (the one asked for, or another of its model at the station) for the span and
     * prices it; the booking is confirmed when its payment (id = bookingId) is made.
     */
    static JsonObject reserve(Call c) {
        Booking b = hold(c, c.s("fromDate"), c.s("toDate"));
        Payment p = STATE.payments.get(b.bookingId);
        return ok(obj("bookingId", b.bookingId, "transactionId", p.transactionId, "ccavenueAccessCode", "STANDIN-ACCESS-CODE"), "Bike reserved for 15 minutes");
    }

    static Booking hold(Call c, String fromText, String toText) {
        User u = c.user();
        Unit unit = STATE.unit(c.need("bikeId"));
        if (unit == null) {
            throw new Fail(1001, "Unknown bike " + c.s("bikeId"));
        }
        long[] span = span(fromText, toText);
        if (!STATE.free(unit.bikeId, span[0], span[1], null)) {
            List<Unit> same = new ArrayList<>();
            for (Unit x : STATE.units) {
                if (x.model == unit.model && x.station == unit.station) {
                    same.add(x);
                }
            }
            unit = firstFree(same, span[0], span[1]);
            if (unit == null) {
                throw new Fail(1021, "Sorry, this bike is no longer available for the selected time");
            }
        }
        JsonObject price = price(u, unit, span[0], span[1], c.s("promoCode"));
        Booking b = new Booking();
        b.bookingId = STATE.nextId("BK");
        b.userId = u.userId;
        b.bikeId = unit.bikeId;
        b.from = span[0];
        b.to = span[1];
        b.created = System.currentTimeMillis();
        b.status = "Reserved";
        b.price = price;
        b.promoCode = blank(c.s("promoCode")) ? null : c.s("promoCode").trim().toUpperCase();
        b.redeemedCredits = Math.min(Math.max(0, c.d("redeemedCredits", 0)), price.get("redeemableCredits").getAsDouble());
        double insurance = c.d("insuranceAmount", 0) > 0 ? price.get("insuranceAmount").getAsDouble() : 0;
        price.addProperty("insuranceAmount", insurance);
        price.addProperty("redeemedCredits", b.redeemedCredits);
        b.amount = round(price.get("total").getAsDouble() + insurance - b.redeemedCredits);
        b.deliveryAddress = blank(c.s("deliveryAddress")) ? price.get("deliveryAddress").getAsString() : c.s("deliveryAddress");
        b.returnAddress = blank(c.s("returnAddress")) ? b.deliveryAddress : c.s("returnAddress");
        STATE.bookings.put(b.bookingId, b);
        Payment p = STATE.payment(b.bookingId, u, "BOOKING", b.amount, paid -> {
            b.status = "Confirmed";
            b.orderId = STATE.nextOrderId();
            b.paymentType = paid.paidVia;
            u.credits = Math.max(0, u.credits - b.redeemedCredits);
        });
        p.result = () -> b.orderId;
        return b;
    }

    /** Confirms a booking that has nothing left to pay (VOUCHER); a paid one is confirmed by its payment. */
    static JsonObject book(Call c) {
        Booking b = c.s("bookingId") != null && STATE.booking(c.s("bookingId")) != null ? own(c) : hold(c, c.s("fromDate"), c.s("toDate"));
        if ("Reserved".equals(b.status)) {
            Payment p = STATE.payments.get(b.bookingId);
            if (p.amount > 0) {
                throw new Fail(1031, "Rs " + p.amount + " is still to be paid for this booking");
            }
            p.settle(blank(c.s("paymentType")) ? "VOUCHER" : c.s("paymentType"));
        } else if (!"Confirmed".equals(b.status)) {
            throw new Fail(1001, "This booking is " + b.status.toLowerCase());
        }
        return ok(details(b), "Your booking is confirmed");
    }

    /** BookingResponseData. */
    static JsonObject details(Booking b) {
        Unit unit = STATE.unit(b.bikeId);
        JsonObject p = b.price;
        long now = System.currentTimeMillis();
        return obj("authToken", null, "bikeId", b.bikeId, "bikeStationId", unit.station.get("bikeStationId"), "bookingId", b.bookingId,
                "completedDate", "Completed".equals(State.shownStatus(b, now)) ? State.api(b.to) : null, "createdDate", State.api(b.created),
                "deliveryCharge", p.get("deliveryCharge").getAsString(), "deliveryLocLatitude", p.get("deliveryLocLatitude").getAsString(),
                "deliveryLocLongitude", p.get("deliveryLocLongitude").getAsString(), "fromDate", State.api(b.from),
                "modifiedDate", State.api(now), "operatingCity", unit.station.get("cityName"), "orderId", b.orderId,
                "paymentBank", null, "paymentStatus", b.orderId != null ? "SUCCESS" : "PENDING", "paymentType", b.paymentType,
                "price", String.valueOf(b.amount), "promoCode", b.promoCode,
                "returnLocLatitude", p.get("returnLocLatitude").getAsString(), "returnLocLongitude", p.get("returnLocLongitude").getAsString(),
                "securityDeposit", p.get("securityDeposit").getAsString(), "status", State.shownStatus(b, now), "toDate", State.api(b.to),
                "userId", b.userId);
    }

    /** BookingHistory. */
    static JsonObject history(Booking b) {
        Unit unit = STATE.unit(b.bikeId);
        JsonObject p = b.price, m = unit.model, s = unit.station;
        long now = System.currentTimeMillis();
        String status = State.shownStatus(b, now);
        List<JsonObject> payables = new ArrayList<>();
        payables.add(obj("amount", b.amount, "chargeType", "RENTAL", "collectAt", "PAID", "date", b.created));
        payables.add(obj("amount", p.get("securityDeposit").getAsDouble(), "chargeType", "SECURITY_DEPOSIT", "collectAt", "PICKUP", "date", b.from));
        double penalty = 0;
        for (JsonObject x : b.extensions) {
            penalty += x.get("extensionPenalty").getAsDouble();
        }
        return obj("allowedDistance", p.get("allowedDistance"), "amount", b.amount, "autoDiscount", p.get("autoDiscount"),
                "bikeImageUrl", m.get("imageURL"), "bikeManufactureName", m.get("manufacturerName"), "bikeModel", m.get("modelName"),
                "bikePrice", p.get("baseTariff"), "bikeSecurityDeposit", p.get("securityDeposit"),
                "bikeStationAddress", s.get("bikeStationAddress"), "bikeStationArea", s.get("bikeStationArea"),
                "bikeStationLatitude", s.get("latitude"), "bikeStationLongitude", s.get("longitude"), "bikeStationName", s.get("bikeStationName"),
                "bookingExtensionLog", b.extensions, "bookingFrom", State.history(b.from), "bookingId", b.bookingId,
                "bookingStatus", status, "bookingTo", State.history(b.to), "bookingType", "Pickup",
                "cancellationCharge", b.cancellationCharge, "cancelled", "Cancelled".equals(b.status), "deliveryAddress", b.deliveryAddress,
                "deliveryCharge", p.get("deliveryCharge"), "deliveryLocationLatitude", p.get("deliveryLocLatitude"),
                "deliveryLocationLongitude", p.get("deliveryLocLongitude"),
                "discount", String.valueOf(round(p.get("promoCodeDiscount").getAsDouble() + p.get("autoDiscount").getAsDouble())),
                "discountedTarrif", p.get("discountedTariff").getAsString(), "excessDistancePrice", m.get("excessDistancePrice"),
                "freeDistancePerHour", m.get("kmPerHour"), "hourlyPrice", m.get("hourly"),
                "isCancellable", "Confirmed".equals(status), "lateReturnPenalty", m.get("lateReturnPenalty"),
                "maxSpeedLimit", m.get("maxSpeedLimit"), "orderId", b.orderId, "payables", payables, "promocode", b.promoCode,
                "promocodeDiscount", p.get("promoCodeDiscount"), "returnAddress", b.returnAddress,
                "returnLocationLatitude", p.get("returnLocLatitude"), "returnLocationLontitude", p.get("returnLocLongitude"),
                "totalPenalty", penalty, "totalRefundAmount", b.refund);
    }

    /** The share of the tariff kept when cancelling now, by the rule for the hours left before pickup. */
    static JsonObject cancellation(Booking b) {
        long now = System.currentTimeMillis();
        if (!"Confirmed".equals(b.status) || now >= b.from) {
            throw new Fail(1032, "This booking can no longer be cancelled");
        }
        double hoursLeft = (b.from - now) / (double) HOUR, percent = 100;
        for (JsonElement e : STATE.list("cancellationRules")) {
            if (hoursLeft >= e.getAsJsonObject().get("hoursBefore").getAsDouble()) {
                percent = e.getAsJsonObject().get("percent").getAsDouble();
                break;
            }
        }
        double charge = round(Math.min(b.amount, b.price.get("discountedTariff").getAsDouble() * percent / 100));
        return obj("cancellationCharge", charge, "creditsToBeAddedBack", b.redeemedCredits, "orderId", b.orderId,
                "redeemedCredits", b.redeemedCredits, "totalAmount", b.amount, "totalRefundAmount", round(b.amount - charge));
    }

    /** Cancels with the charge of the moment; the rest goes back to the wallet that paid, the credits to the user. */
    static JsonObject cancel(Call c) {
        Booking b = own(c);
        JsonObject charge = cancellation(b);
        User u = STATE.users.get(b.userId);
        b.status = "Cancelled";
        b.cancellationCharge = charge.get("cancellationCharge").getAsDouble();
        b.refund = charge.get("totalRefundAmount").getAsDouble();
        u.credits += b.redeemedCredits;
        State.Wallet w = b.paymentType == null ? null : u.wallets.get(b.paymentType.toLowerCase());
        if (w != null) {
            w.balance = round(w.balance + b.refund);
        }
        return ok(null, "Your booking has been cancelled. Rs " + b.refund + " will be refunded.");
    }

    /** A quote for moving a booking (a new pickup before it starts, or a new return). */
    static final class Move {
        long from, to;
        double tariff, charge, penalty, distance;
        JsonObject quote;
    }

    /**
     * Charge = the new span's tariff less the tariff already paid (never below 0); penalty = the
     * late-return rate for each hour past the old return, or a share of the tariff when the pickup
     * moves within 24 hours of it.
     */
    static Move reschedule(Call c, Booking b) {
        if (!"Confirmed".equals(b.status)) {
            throw new Fail(1033, "Only a confirmed booking can be rescheduled");
        }
        long now = System.currentTimeMillis();
        Move mv = new Move();
        Long from = State.parse(c.s("rescheduleFromDate")), to = State.parse(c.s("rescheduleToDate"));
        // a started booking keeps its pickup: extending it, the app sends its current return time as the from date
        mv.from = from == null || now >= b.from ? b.from : from;
        mv.to = to == null ? b.to : to;
        if (mv.to <= mv.from || (mv.from != b.from && mv.from < now)) {
            throw new Fail(1001, "Please choose a pickup time in the future and a return time after it");
        }
        if (!STATE.free(b.bikeId, mv.from, mv.to, b)) {
            throw new Fail(1034, "The bike is booked by someone else for the new time. Please choose another time or call us.");
        }
        JsonObject m = STATE.unit(b.bikeId).model;
        long hours = hours(mv.from, mv.to);
        mv.tariff = tariff(m, hours);
        mv.distance = distance(m, hours);
        mv.charge = round(Math.max(0, mv.tariff - b.price.get("baseTariff").getAsDouble()));
        if (now > b.to) {
            mv.penalty = round(m.get("lateReturnPenalty").getAsDouble() * hours(b.to, now));
        } else if (mv.from != b.from && b.from - now < 24 * HOUR) {
            mv.penalty = round(b.price.get("discountedTariff").getAsDouble() * STATE.constant("reschedulePenaltyPercentWithin24h") / 100);
        }
        mv.quote = obj("allowedDistance", mv.distance, "fromDate", State.api(mv.from), "rescheduleCharge", mv.charge,
                "reschedulePenalty", mv.penalty, "tariff", mv.tariff, "toDate", State.api(mv.to), "totalTariff", round(mv.charge + mv.penalty));
        return mv;
    }

    /** Prices the move and holds it as a payment (its id is the bookingId answered); paying moves the booking. */
    static JsonObject reserveReschedule(Call c) {
        Booking b = own(c);
        Move mv = reschedule(c, b);
        User u = c.user();
        Payment p = STATE.payment(null, u, "RESCHEDULE", mv.charge + mv.penalty, paid -> {
            b.extensions.add(obj("createdDate", System.currentTimeMillis(), "extendedToDate", mv.to, "extensionCharge", mv.charge,
                    "extensionPenalty", mv.penalty, "extensionTariff", mv.tariff,
                    "extraDistanceAdded", round(mv.distance - b.price.get("allowedDistance").getAsDouble()), "previousToDate", b.to,
                    "totalExtensionPrice", round(mv.charge + mv.penalty)));
            b.from = mv.from;
            b.to = mv.to;
            b.amount = round(b.amount + mv.charge + mv.penalty);
            b.price.addProperty("baseTariff", Math.max(mv.tariff, b.price.get("baseTariff").getAsDouble()));
            b.price.addProperty("allowedDistance", mv.distance);
        });
        p.result = () -> b.orderId;
        if (p.amount == 0) {
            p.settle("VOUCHER");
        }
        return ok(obj("bookingId", p.id, "transactionId", p.transactionId, "ccavenueAccessCode", "STANDIN-ACCESS-CODE"),
                p.amount == 0 ? "Your booking has been rescheduled" : "Pay Rs " + p.amount + " to reschedule");
    }

    /** The user's latest completed booking that has no review yet (data null when there is none). */
    static JsonObject forReview(Call c) {
        User u = c.user();
        Booking last = null;
        long now = System.currentTimeMillis();
        for (Booking b : STATE.bookings.values()) {
            if (b.userId.equals(u.userId) && !b.reviewed && "Completed".equals(State.shownStatus(b, now)) && (last == null || b.to > last.to)) {
                last = b;
            }
        }
        if (last == null) {
            return ok(new JsonObject(), "No booking to review");
        }
        JsonObject m = STATE.unit(last.bikeId).model;
        return ok(obj("bikeImage", m.get("imageURL"), "bookingId", last.bookingId, "fromDate", State.history(last.from),
                "manufacturerName", m.get("manufacturerName"), "modelName", m.get("modelName"), "orderId", last.orderId,
                "toDate", State.history(last.to)));
    }
}
