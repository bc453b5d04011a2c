// Stand-in for the app's rental backend (not a real service): its in-memory state and the seed catalogue.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Accounts, sessions, OTPs, wallets, bookings, payments, rides and subscriptions, all in memory,
 * plus the catalogue read from catalogue.json. Callers hold the lock (the instance) while they use it.
 */
final class State {

    /** The app writes every date with a fixed +0530 offset; the server keeps to it. */
    static final ZoneOffset IST = ZoneOffset.ofHoursMinutes(5, 30);
    static final DateTimeFormatter API = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss Z", Locale.US);
    /**
     * The form booking history and reviews are read with ("EEE MMM dd HH:mm:ss zZZ yyyy" in Joda),
     * written in UTC: the screens add 5:30 themselves before showing it.
     */
    static final DateTimeFormatter HISTORY = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss 'GMT'xxx yyyy", Locale.US);
    static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject catalogue;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    /** Tokens of forgot-password requests (not sessions): token to user id, and those whose OTP was verified. */
    final Map<String, String> resetTokens = new HashMap<>();
    final java.util.Set<String> verifiedResets = new java.util.HashSet<>();
    final Map<String, Booking> bookings = new LinkedHashMap<>();
    final Map<String, Payment> payments = new HashMap<>();
    final Map<String, Ride> rides = new LinkedHashMap<>();
    final Map<String, Subscription> subscriptions = new LinkedHashMap<>();
    final List<Unit> units = new ArrayList<>();
    final Map<String, Cycle> cycles = new LinkedHashMap<>();
    /** S3 objects (Aws) by path, "/bucket/prefix/key". */
    final Map<String, byte[]> objects = new HashMap<>();
    /** Branch (BranchIo): the user id each identity_id that v1/profile gave stands for. */
    final Map<String, String> branchIdentities = new HashMap<>();
    private long sequence = 1000;

    State() {
        try (InputStreamReader in = new InputStreamReader(State.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("standin/backend/catalogue.json not on the class path", e);
        }
        reset();
    }

    /** Forgets every account, session, booking, payment, ride and subscription; the fleet stands where the catalogue puts it. */
    void reset() {
        for (Map<?, ?> m : List.of(users, tokens, otps, resetTokens, bookings, payments, rides, subscriptions, cycles, objects, branchIdentities)) {
            m.clear();
        }
        verifiedResets.clear();
        units.clear();
        sequence = 1000;
        for (JsonElement s : list("stations")) {
            JsonObject station = s.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : station.getAsJsonObject("bikes").entrySet()) {
                for (int i = 1; i <= e.getValue().getAsInt(); i++) {
                    units.add(new Unit(station.get("bikeStationId").getAsString() + "-" + e.getKey() + "-" + i, model(e.getKey()), station));
                }
            }
        }
        for (JsonElement c : list("ecycles")) {
            Cycle cycle = new Cycle(c.getAsJsonObject());
            JsonObject parking = parking(cycle.parkingId);
            cycle.lat = parking.get("latitude").getAsDouble();
            cycle.lng = parking.get("longitude").getAsDouble();
            cycles.put(cycle.regNo, cycle);
        }
    }

    // ---- entities ----

    static final class User {
        String userId, firstName, lastName, email, phone, password, gender, address, businessType;
        String facebookId, googleId, trueCallerId, profileImageUrl, pushToken;
        String drivingLicense, drivingLicense2, idProofUrl, idProofUrl2;
        boolean phoneVerified, newUser = true;
        /** The document URLs a reviewer approved (Backend.approveDocuments). */
        final java.util.Set<String> approved = new java.util.HashSet<>();
        double credits;
        Double lastLat, lastLng;
        final Map<String, Wallet> wallets = new HashMap<>();
    }

    static final class Wallet {
        boolean linked;
        double balance;
        String pendingOtp;
    }

    /** A motorcycle booking. */
    static final class Booking {
        String bookingId, orderId, userId, bikeId, status, paymentType, promoCode;
        long from, to, created;
        JsonObject price;
        double amount, refund, cancellationCharge, redeemedCredits;
        String deliveryAddress, returnAddress;
        boolean reviewed;
        /** The last review the rider sent (booking/addCustomerReview). */
        JsonObject review;
        final List<JsonObject> extensions = new ArrayList<>();
    }

    /**
     * Money owed for something (a reserved booking, a reschedule, a ride, an extension, an
     * outstanding amount, a subscription, a wallet top-up). The effect runs once, when it is paid.
     */
    static final class Payment {
        String id, userId, purpose, transactionId, receiverVpa, paidVia;
        double amount;
        String status = "PENDING";
        boolean payerApproved, upiRequested;
        Consumer<Payment> effect;
        Supplier<String> result = () -> null;

        /** Runs the effect once, recording how it was paid, and gives the order id it produced (or null). */
        String settle(String via) {
            if (!"SUCCESS".equals(status)) {
                status = "SUCCESS";
                paidVia = via;
                if (effect != null) {
                    effect.accept(this);
                }
            }
            return result.get();
        }
    }

    /** An e-cycle ride, from the hold (ON_HOLD) to END_RIDE or CANCELLED_RIDE. */
    static final class Ride {
        String orderId, userId, regNo, modelName, cityName, rideType, status, unit, promocode, subscriptionOrderId;
        String pickupParkingId, dropParkingId;
        double pickupLat, pickupLng, dropLat, dropLng;
        int otp, duration;
        long created, started, ended, paidMinutes;
        double amount, accessCost, promoDiscount, creditsUsed, totalAmount, settledAmount, outstanding, penalty;
        boolean unlocked;
        final List<JsonObject> extensions = new ArrayList<>();
        final List<JsonObject> shares = new ArrayList<>();
        final List<JsonObject> issues = new ArrayList<>();
    }

    static final class Subscription {
        String subscriptionId, orderId, userId, modelName, cityName, parkingId, regNo, unit, status, secret;
        int duration;
        double amount;
        long start, end, accessStart, accessEnd;
        boolean confirmAccessHours;
        List<String> addOnIds = new ArrayList<>();
    }

    /** One motorcycle of a model at a station. */
    static final class Unit {
        final String bikeId;
        final JsonObject model, station;

        Unit(String bikeId, JsonObject model, JsonObject station) {
            this.bikeId = bikeId;
            this.model = model;
            this.station = station;
        }
    }

    /** One e-cycle, where it stands and whether it is free. */
    static final class Cycle {
        final JsonObject def;
        final String regNo;
        String parkingId, holder;
        double lat, lng;
        int battery;
        boolean locked = true;

        Cycle(JsonObject def) {
            this.def = def;
            this.regNo = def.get("registrationNumber").getAsString();
            this.parkingId = def.get("parkingId").getAsString();
            this.battery = def.get("batteryLevel").getAsInt();
        }
    }

    // ---- ids, OTPs, tokens ----

    String nextId(String prefix) {
        return prefix + (++sequence);
    }

    /** A numeric order id (some models read it as an Integer). */
    String nextOrderId() {
        return String.valueOf(100000 + (++sequence));
    }

    static String phoneKey(String phone) {
        if (phone == null) {
            return null;
        }
        String digits = phone.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    /** A fresh 6-digit OTP for the phone number, replacing the last one (the OTP screen takes no fewer than 6 digits). */
    String newOtp(String phone) {
        String otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        otps.put(phoneKey(phone), otp);
        return otp;
    }

    /** True once when the OTP is the last one made for the phone; it is used up. */
    boolean takeOtp(String phone, String otp) {
        String key = phoneKey(phone);
        if (key == null || otp == null || !otp.trim().equals(otps.get(key))) {
            return false;
        }
        otps.remove(key);
        return true;
    }

    static String randomToken() {
        byte[] b = new byte[18];
        RANDOM.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** Opens a session for the user. */
    String newToken(User u) {
        String token = randomToken();
        tokens.put(token, u.userId);
        return token;
    }

    User userByPhone(String phone) {
        String key = phoneKey(phone);
        for (User u : users.values()) {
            if (key != null && !key.isEmpty() && key.equals(phoneKey(u.phone))) {
                return u;
            }
        }
        return null;
    }

    User userByEmail(String email) {
        for (User u : users.values()) {
            if (email != null && email.trim().equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    // ---- catalogue ----

    JsonObject constants() {
        return catalogue.getAsJsonObject("constants");
    }

    double constant(String key) {
        return constants().get(key).getAsDouble();
    }

    JsonArray list(String key) {
        return catalogue.getAsJsonArray(key);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && o.get(key).getAsString().equalsIgnoreCase(value.trim())) {
                return o;
            }
        }
        return null;
    }

    JsonObject city(String name) {
        return find("cities", "name", name);
    }

    /** The city whose centre is nearest to the point. */
    JsonObject cityNear(double lat, double lng) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : list("cities")) {
            JsonObject c = e.getAsJsonObject();
            double km = km(lat, lng, c.get("centreLatitude").getAsDouble(), c.get("centreLongitude").getAsDouble());
            if (km < bestKm) {
                bestKm = km;
                best = c;
            }
        }
        return best;
    }

    /** The named city, else the one nearest the point, else the user's last position's city, else the first. */
    JsonObject cityFor(String name, Double lat, Double lng, User u) {
        JsonObject c = city(name);
        if (c == null && lat != null && lng != null && (lat != 0 || lng != 0)) {
            c = cityNear(lat, lng);
        }
        if (c == null && u != null && u.lastLat != null) {
            c = cityNear(u.lastLat, u.lastLng);
        }
        return c != null ? c : list("cities").get(0).getAsJsonObject();
    }

    JsonObject model(String codeOrName) {
        JsonObject m = find("bikeModels", "code", codeOrName);
        return m != null ? m : find("bikeModels", "modelName", codeOrName);
    }

    JsonObject station(String id) {
        return find("stations", "bikeStationId", id);
    }

    /** Stations of the city, nearest to the point first. */
    List<JsonObject> stations(String cityName, double lat, double lng) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("stations")) {
            if (e.getAsJsonObject().get("cityName").getAsString().equalsIgnoreCase(cityName)) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparingDouble(s -> km(lat, lng, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble())));
        return out;
    }

    Unit unit(String bikeId) {
        for (Unit u : units) {
            if (u.bikeId.equalsIgnoreCase(String.valueOf(bikeId).trim())) {
                return u;
            }
        }
        return null;
    }

    JsonObject ecycleModel(String name) {
        return find("ecycleModels", "modelName", name);
    }

    JsonObject parking(String id) {
        return find("parkings", "parkingId", id);
    }

    JsonObject promo(String code) {
        return find("promoCodes", "code", code);
    }

    // ---- bookings ----

    Booking booking(String id) {
        if (id == null) {
            return null;
        }
        Booking b = bookings.get(id);
        if (b == null) {
            for (Booking x : bookings.values()) {
                if (id.equals(x.orderId)) {
                    return x;
                }
            }
        }
        return b;
    }

    /** How long a reserved, unpaid booking keeps its bike from others. */
    static final long HOLD_MILLIS = 15 * 60_000L;

    /** True when no held or confirmed booking of the bike overlaps the span. */
    boolean free(String bikeId, long from, long to, Booking except) {
        long now = System.currentTimeMillis();
        for (Booking b : bookings.values()) {
            boolean holds = "Confirmed".equals(b.status) || ("Reserved".equals(b.status) && now - b.created < HOLD_MILLIS);
            if (b != except && holds && b.bikeId.equals(bikeId) && b.from < to && from < b.to) {
                return false;
            }
        }
        return true;
    }

    /** The status a user sees: a confirmed booking is Delivered once it starts and Completed once it ends. */
    static String shownStatus(Booking b, long now) {
        if ("Confirmed".equals(b.status)) {
            return now >= b.to ? "Completed" : now >= b.from ? "Delivered" : "Confirmed";
        }
        return b.status;
    }

    Ride ride(String orderId) {
        return orderId == null ? null : rides.get(orderId);
    }

    /** The user's ride that is held or going on, or null. */
    Ride currentRide(User u) {
        for (Ride r : rides.values()) {
            if (r.userId.equals(u.userId) && ("ON_HOLD".equals(r.status) || "ONGOING_RIDE".equals(r.status))) {
                return r;
            }
        }
        return null;
    }

    Subscription subscription(String id) {
        for (Subscription s : subscriptions.values()) {
            if (id != null && (id.equals(s.subscriptionId) || id.equals(s.orderId))) {
                return s;
            }
        }
        return null;
    }

    /** The user's latest active subscription, or null. */
    Subscription activeSubscription(User u) {
        Subscription found = null;
        for (Subscription s : subscriptions.values()) {
            if (s.userId.equals(u.userId) && "ACTIVE".equals(s.status) && s.end > System.currentTimeMillis()) {
                found = s;
            }
        }
        return found;
    }

    /** Money the user owes; the id is the one the app later pays against (null: a new one). */
    Payment payment(String id, User u, String purpose, double amount, Consumer<Payment> effect) {
        Payment p = new Payment();
        p.id = id != null ? id : nextId("PAY");
        p.transactionId = nextId("TXN");
        p.userId = u.userId;
        p.purpose = purpose;
        p.amount = round(amount);
        p.effect = effect;
        payments.put(p.id, p);
        return p;
    }

    // ---- numbers, dates, distances ----

    static double round(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    /** Great-circle distance in km (haversine). */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Epoch millis of a date the app sends: "yyyy-MM-dd HH:mm:ss +0530", the same without the
     * offset or the time (read as +05:30), the history form, or a number of millis. Null when it is none of these.
     */
    static Long parse(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        String t = s.trim();
        try {
            if (t.matches("\\d{10,}")) {
                return Long.parseLong(t);
            }
            if (t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2} [+-]\\d{4}")) {
                return ZonedDateTime.parse(t, API).toInstant().toEpochMilli();
            }
            if (t.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return LocalDate.parse(t).atStartOfDay().toInstant(IST).toEpochMilli();
            }
            if (t.matches("\\d{4}-\\d{2}-\\d{2}[ T]\\d{2}:\\d{2}(:\\d{2})?")) {
                t = t.replace('T', ' ');
                return LocalDateTime.parse(t.length() == 16 ? t + ":00" : t, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                        .toInstant(IST).toEpochMilli();
            }
            return ZonedDateTime.parse(t, HISTORY).toInstant().toEpochMilli();
        } catch (Exception e) {
            return null;
        }
    }

    static String api(long millis) {
        return Instant.ofEpochMilli(millis).atZone(IST).format(API);
    }

    static String history(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).format(HISTORY);
    }
}
