// Stand-in for the app's rental backend (not a real service): e-cycles, parkings, rides, plans and subscriptions.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import standin.backend.Backend.Call;
import standin.backend.Backend.Fail;
import standin.backend.Backend.Op;
import standin.backend.State.Cycle;
import standin.backend.State.Payment;
import standin.backend.State.Ride;
import standin.backend.State.Subscription;
import standin.backend.State.User;

import static standin.backend.Backend.STATE;
import static standin.backend.Backend.blank;
import static standin.backend.Backend.obj;
import static standin.backend.Backend.ok;
import static standin.backend.State.round;

/**
 * Nearby e-cycles and parkings by distance, asset look-up by QR text or number, plans and prices,
 * the ride (hold, start, lock, end, cancel, extend, share, swap, report), ride history, outstanding
 * amounts and subscriptions. A ride's fare comes from its plan and the minutes ridden: minutes past
 * the paid time (or all minutes of a pay-per-use ride) cost the model's price per minute and stay
 * outstanding until paid. Error codes: 1001 bad input, 1050 no such e-cycle, 1051 a ride is already
 * going on, 1052 outstanding to pay first, 1053 no ride, 1055 cannot cancel, 1056 nothing
 * outstanding, 1057 no subscription, 1058 wrong secret, 1059 outside access hours, 1060 subscription
 * not paid, 1042/1043 wallet, 1016 session expired.
 */
final class Ecycles {

    static final long MINUTE = 60_000L;

    private Ecycles() {
    }

    static void register(Map<String, Op> ops) {
        ops.put("asset/getNearbyVehicles", Ecycles::nearbyVehicles);
        ops.put("parking/getParkingsByLocation", Ecycles::parkings);
        ops.put("asset/getParkingStations", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : byDistance(c.d("latitude", 0), c.d("longitude", 0))) {
                out.add(obj("stationName", p.get("parkingName"), "stationAddress", p.get("address")));
            }
            return ok(obj("parkingStations", out));
        });
        ops.put("asset/getAssetDetails", c -> ok(obj("assetDetails", List.of(zone(cycle(c.s("registrationNumber")), null)))));
        ops.put("asset/getAssetInfo", c -> {
            Cycle cy = cycle(c.s("registrationNumber"));
            return ok(null, cy.regNo + ": battery " + cy.battery + "%, " + (cy.locked ? "locked" : "unlocked")
                    + (cy.holder == null ? ", free" : ", in use"));
        });
        ops.put("asset/saveLocationInfo", c -> {
            User u = c.user();
            u.lastLat = c.d("userlatitude", 0);
            u.lastLng = c.d("userlongitude", 0);
            JsonObject near = byDistance(u.lastLat, u.lastLng).get(0);
            boolean inside = distanceKm(near, u.lastLat, u.lastLng) * 1000 <= near.get("radius").getAsDouble();
            return ok(null, inside ? "You are at " + near.get("parkingName").getAsString() : "You are not in a parking area");
        });
        ops.put("pricing/getRidePlans", c -> ok(plans(model(c.s("modelName"), c.s("parkingId")))));
        ops.put("pricing/calculateModelPricing", Ecycles::modelPricing);
        ops.put("pricing/getPromocodeDiscounts", c -> {
            JsonObject m = model(c.s("modelName"), null);
            User u = c.token == null ? null : STATE.users.get(STATE.tokens.get(c.token));
            return ok(price(u != null ? u : c.user(), m, c.s("cityName"), c.d("basePrice", 0), c.s("promocode"), 0, 0));
        });
        ops.put("pricing/getEstimatedPrice", Ecycles::estimate);
        ops.put("booking/blockAndBook", Ecycles::block);
        ops.put("booking/startRide", Ecycles::startRide);
        ops.put("ride/start", c -> {
            Ride r = ownRide(c, c.s("orderId"));
            if (!"ON_HOLD".equals(r.status)) {
                throw new Fail(1053, "This ride is " + r.status);
            }
            begin(r);
            return ok(null, "Ride started");
        });
        ops.put("booking/updateRide", c -> {
            Ride r = current(c);
            Cycle cy = STATE.cycles.get(r.regNo);
            cy.lat = c.d("latitude", cy.lat);
            cy.lng = c.d("longitude", cy.lng);
            return ok(null, "Ride updated");
        });
        ops.put("booking/saveRideLockUnlockDetails", Ecycles::lockUnlock);
        ops.put("booking/endRide", Ecycles::endRide);
        ops.put("booking/cancelRide", Ecycles::cancelRide);
        ops.put("booking/getCancellationCharges", c -> {
            Ride r = ownRide(c, c.s("orderId"));
            return ok(obj("cancellationCharges", cancellationCharge(r), "orderId", r.orderId, "otp", r.otp));
        });
        ops.put("booking/getUserStatus", Ecycles::userStatus);
        ops.put("user/rideHistory", c -> {
            User u = c.user();
            List<JsonObject> list = new ArrayList<>();
            for (Ride r : STATE.rides.values()) {
                if (r.userId.equals(u.userId)) {
                    list.add(0, historyItem(r));
                }
            }
            return ok(obj("rideList", list));
        });
        ops.put("booking/getRideDetails", c -> ok(details(ownRide(c, c.s("orderId")), c.user())));
        ops.put("booking/payOutstandingAmount", Ecycles::payOutstanding);
        ops.put("booking/reportAnIssue", c -> {
            User u = c.user();
            if (c.list("reason").size() == 0) {
                throw new Fail(1001, "Please choose what is wrong");
            }
            Ride r = STATE.ride(c.s("orderId"));
            String ticket = STATE.nextId("TKT");
            if (r != null && r.userId.equals(u.userId)) {
                r.issues.add(obj("ticket", ticket, "reason", c.list("reason"), "comments", c.s("comments")));
            }
            return ok(ticket, "Thank you. Your complaint " + ticket + " has been registered.");
        });
        ops.put("booking/swapReasons", c -> {
            JsonArray reasons = new JsonArray();
            for (JsonElement e : STATE.list("swapReasons")) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                r.addProperty("isSelected", false);
                reasons.add(r);
            }
            return ok(obj("reason", reasons));
        });
        ops.put("booking/swapCycle", Ecycles::swap);
        ops.put("pricing/getExtensionPrice", c -> {
            Ride r = ownRide(c, c.s("orderId"));
            return ok(obj("orderId", r.orderId, "totalExtensionAmount", extensionPrice(r, (int) c.d("duration", 0), c.s("unit"))));
        });
        ops.put("booking/extendRide", Ecycles::extend);
        ops.put("pricing/getSharePrice", c -> {
            JsonObject price = sharePrice(ownRide(c, c.s("orderId")), (long) c.d("pickupTime", 0));
            return ok(obj("amount", price.get("amount"), "bonus", price.get("bonus"), "totalAmount", price.get("totalAmount")));
        });
        ops.put("booking/shareRide", Ecycles::share);
        ops.put("subscription/createSubscription", Ecycles::createSubscription);
        ops.put("subscription/confirmSubscription", c -> {
            User u = c.user();
            Subscription s = STATE.subscription(c.s("subscriptionId"));
            if (s == null || !s.userId.equals(u.userId)) {
                throw new Fail(1057, "No such subscription");
            }
            Payment p = STATE.payments.get(s.subscriptionId);
            if (!"SUCCESS".equals(p.status) || !p.transactionId.equals(c.s("paymentTransactionId"))) {
                throw new Fail(1060, "No payment has been received for this subscription");
            }
            return ok(null, "Your subscription is active until " + State.api(s.end));
        });
        ops.put("subscription/getSubscriptionDetails", c -> ok(subscriptionDetails(subscription(c.user()))));
        ops.put("subscription/getSubscriptionSecret", c -> {
            Subscription s = subscription(c.user());
            return ok(obj("secret", s.secret, "subscriptionId", s.orderId));
        });
        ops.put("subscription/checkAndStartRide", Ecycles::checkAndStart);
        ops.put("subscription/updateAccessHour", c -> {
            User u = c.user();
            Subscription s = STATE.subscription(c.s("subscriptionOrderId"));
            if (s == null || !s.userId.equals(u.userId)) {
                throw new Fail(1057, "No such subscription");
            }
            long start = (long) c.d("accessStartTime", 0), end = (long) c.d("accessEndTime", 0);
            if (end <= start) {
                throw new Fail(1001, "The access end must be after its start");
            }
            s.accessStart = start;
            s.accessEnd = end;
            s.confirmAccessHours = true;
            return ok(null, "Access hours saved");
        });
    }

    // ---- catalogue look-ups ----

    static double distanceKm(JsonObject parking, double lat, double lng) {
        return State.km(lat, lng, parking.get("latitude").getAsDouble(), parking.get("longitude").getAsDouble());
    }

    static List<JsonObject> byDistance(double lat, double lng) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : STATE.list("parkings")) {
            out.add(e.getAsJsonObject());
        }
        out.sort(Comparator.comparingDouble(p -> distanceKm(p, lat, lng)));
        return out;
    }

    /** The cycle the text names: a registration number or BLE id, alone or inside a QR code's text. */
    static Cycle cycle(String text) {
        if (!blank(text)) {
            String t = text.trim().toUpperCase();
            for (Cycle cy : STATE.cycles.values()) {
                if (t.contains(cy.regNo.toUpperCase()) || t.contains(cy.def.get("bleId").getAsString().toUpperCase())) {
                    return cy;
                }
            }
        }
        throw new Fail(1050, "No e-cycle found for " + text);
    }

    /** The named e-cycle model, else the model of a cycle at the parking, else the first one. */
    static JsonObject model(String name, String parkingId) {
        JsonObject m = STATE.ecycleModel(name);
        if (m == null && parkingId != null) {
            for (Cycle cy : STATE.cycles.values()) {
                if (parkingId.equals(cy.parkingId)) {
                    return STATE.ecycleModel(cy.def.get("modelName").getAsString());
                }
            }
        }
        return m != null ? m : STATE.list("ecycleModels").get(0).getAsJsonObject();
    }

    static int freeAt(String parkingId) {
        int n = 0;
        for (Cycle cy : STATE.cycles.values()) {
            n += cy.holder == null && parkingId.equals(cy.parkingId) ? 1 : 0;
        }
        return n;
    }

    /** ParkingZone for a cycle, its distance in km from the point (when given). */
    static JsonObject zone(Cycle cy, double[] from) {
        JsonObject m = STATE.ecycleModel(cy.def.get("modelName").getAsString());
        JsonObject p = cy.parkingId == null ? null : STATE.parking(cy.parkingId);
        return obj("stationId", cy.parkingId, "stationName", p == null ? null : p.get("parkingName"),
                "cityName", p == null ? null : p.get("cityName"), "stationAddress", p == null ? null : p.get("address"),
                "stationLat", p == null ? cy.lat : p.get("latitude").getAsDouble(), "stationLng", p == null ? cy.lng : p.get("longitude").getAsDouble(),
                "modelName", m.get("modelName"), "bikeImageUrl", m.get("bikeImageUrl"), "batteryLevel", cy.battery,
                "freeKms", m.get("freeKms"), "pricePerDay", m.get("pricePerDay"), "bleId", cy.def.get("bleId"),
                "vehicleType", m.get("vehicleType"), "distance", from == null ? 0.0 : round(State.km(from[0], from[1], cy.lat, cy.lng)),
                "cycleCount", cy.parkingId == null ? 0 : freeAt(cy.parkingId), "vehicleStatus", cy.holder == null ? "AVAILABLE" : "IN_USE",
                "subscriptionEnabled", true, "latitude", cy.lat, "longitude", cy.lng, "macAddress", cy.def.get("macAddress"),
                "manufacturerName", m.get("manufacturerName"), "registrationNumber", cy.regNo, "notInParking", cy.parkingId == null);
    }

    /** Free cycles standing in a parking within 25 km of the pickup point, nearest first. */
    static JsonObject nearbyVehicles(Call c) {
        double lat = c.d("pickupLat", c.d("userlat", 0)), lng = c.d("pickupLng", c.d("userLng", 0));
        User u = c.token == null ? null : STATE.users.get(STATE.tokens.get(c.token));
        if (u != null) {
            u.lastLat = c.d("userlat", lat);
            u.lastLng = c.d("userLng", lng);
        }
        List<Cycle> free = new ArrayList<>();
        for (Cycle cy : STATE.cycles.values()) {
            if (cy.holder == null && cy.parkingId != null && State.km(lat, lng, cy.lat, cy.lng) <= 25) {
                free.add(cy);
            }
        }
        free.sort(Comparator.comparingDouble(cy -> State.km(lat, lng, cy.lat, cy.lng)));
        List<JsonObject> out = new ArrayList<>();
        for (Cycle cy : free) {
            out.add(zone(cy, new double[]{lat, lng}));
        }
        return ok(obj("nearbyVehicleList", out));
    }

    /** Parkings nearest the point sent (else the user's last position), within 5 km. */
    static JsonObject parkings(Call c) {
        User u = c.user();
        double lat = c.d("latitude", c.d("userLat", u.lastLat != null ? u.lastLat : 0));
        double lng = c.d("longitude", c.d("userLng", u.lastLng != null ? u.lastLng : 0));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : byDistance(lat, lng)) {
            double km = distanceKm(p, lat, lng);
            if (km <= 5) {
                out.add(obj("parkingName", p.get("parkingName"), "parkingId", p.get("parkingId"), "cityAreaId", p.get("cityAreaId"),
                        "radius", p.get("radius"), "geometry", geometry(p), "distance", round(km), "cycleCount", freeAt(p.get("parkingId").getAsString())));
            }
        }
        return ok(obj("radius", 5000, "parkingAreas", out));
    }

    static JsonObject geometry(JsonObject p) {
        JsonArray point = new JsonArray();
        point.add(p.get("latitude"));
        point.add(p.get("longitude"));
        return obj("type", "Point", "coordinates", point);
    }

    // ---- plans and prices ----

    static JsonObject plans(JsonObject m) {
        List<JsonObject> addOns = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement e : m.getAsJsonArray("addOnnPlans")) {
            JsonObject a = e.getAsJsonObject();
            long days = a.get("validityDays").getAsLong();
            addOns.add(obj("addonId", a.get("addonId"), "addonName", a.get("addonName"), "category", a.get("category"),
                    "longDescription", a.get("longDescription"), "shortDescription", a.get("shortDescription"),
                    "maxAllowedDailyDuration", a.get("maxAllowedDailyDuration"), "maxAllowedDuration", a.get("maxAllowedDuration"),
                    "maxDailyRides", a.get("maxDailyRides"), "price", a.get("price"), "startDate", now, "endDate", days == 0 ? 0 : now + days * 86_400_000L));
        }
        return obj("advanceBookingIntervalMins", m.get("advanceBookingIntervalMins"), "advanceLongRideBookingMins", m.get("advanceLongRideBookingMins"),
                "maxAdvanceBookingMins", m.get("maxAdvanceBookingMins"), "longRideAccessCost", m.get("longRideAccessCost"),
                "shortRideAccessCost", m.get("shortRideAccessCost"), "longRidePlans", planList(m.getAsJsonArray("longRidePlans")),
                "shortRidePlans", planList(m.getAsJsonArray("shortRidePlans")), "addOnnPlans", addOns);
    }

    static List<JsonObject> planList(JsonArray plans) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : plans) {
            JsonObject p = e.getAsJsonObject();
            out.add(obj("amount", p.get("amount"), "discountedAmount", p.get("discountedAmount"), "unit", p.get("unit"), "value", p.get("value"),
                    "addOnnIds", p.has("addOnnIds") ? p.get("addOnnIds") : new JsonArray()));
        }
        return out;
    }

    static long minutes(long value, String unit) {
        String u = String.valueOf(unit).toLowerCase();
        return u.startsWith("day") ? value * 1440 : u.startsWith("hour") ? value * 60 : value;
    }

    /** The plan of the model with this length (short plans in minutes, long ones in hours or days), or null. */
    static JsonObject plan(JsonObject m, long value, String unit) {
        for (String list : new String[]{"shortRidePlans", "longRidePlans"}) {
            for (JsonElement e : m.getAsJsonArray(list)) {
                JsonObject p = e.getAsJsonObject();
                if (value > 0 && minutes(p.get("value").getAsLong(), p.get("unit").getAsString()) == minutes(value, unit)) {
                    return p;
                }
            }
        }
        return null;
    }

    /** SmartBikePrice: the base less the promo discount; taxes are inside the total. */
    static JsonObject price(User u, JsonObject m, String city, double base, String promo, double distance, double duration) {
        double off = blank(promo) ? 0 : Bookings.promoDiscount(u, promo.trim(), "ECYCLE", city, base);
        double total = round(base - off);
        double preTax = round(total / (1 + STATE.constant("gstPercent") / 100));
        return obj("basePrice", round(base), "preTaxAmount", preTax, "totalAmount", total, "minPayableAmount", total, "minWalletBalance", total,
                "cgst", round((total - preTax) / 2), "sgst", round((total - preTax) / 2), "totalCredits", (long) u.credits,
                "redeemableCredits", (long) Bookings.redeemable(u, total), "pricePerMin", m.get("pricePerMin"), "promoCodeDiscounts", off,
                "cityName", city, "modelName", m.get("modelName"), "distance", round(distance), "duration", duration);
    }

    /** SmartPricing's promo check: baseTariff with the code, the model from the e-cycle in bikeId. */
    static JsonObject applyPromo(Call c) {
        User u = c.user();
        Cycle cy = STATE.cycles.get(String.valueOf(c.s("bikeId")));
        JsonObject m = model(cy == null ? null : cy.def.get("modelName").getAsString(), null);
        return ok(price(u, m, c.s("cityName"), c.d("baseTariff", 0), c.need("promoCode"), 0, 0), c.s("promoCode").toUpperCase() + " applied");
    }

    /** Riding time at 12 km/h over the straight-line distance, at the price per minute plus the access fee. */
    static JsonObject estimate(Call c) {
        JsonObject m = model(c.s("modelName"), null);
        double km = State.km(c.d("pickupLat", 0), c.d("pickupLng", 0), c.d("dropLat", 0), c.d("dropLng", 0));
        double minutes = Math.max(1, Math.ceil(km / 12 * 60));
        User u = c.token == null ? null : STATE.users.get(STATE.tokens.get(c.token));
        return ok(price(u != null ? u : c.user(), m, c.s("cityName"),
                m.get("shortRideAccessCost").getAsDouble() + minutes * m.get("pricePerMin").getAsDouble(), null, km, minutes));
    }

    /** The cheapest way to cover the span with one long plan repeated; the free km per started day. */
    static JsonObject modelPricing(Call c) {
        JsonObject m = model(c.s("modelName"), null);
        long from = (long) c.d("fromDate", 0), to = (long) c.d("toDate", 0);
        if (to <= from) {
            throw new Fail(1001, "The end must be after the start");
        }
        long span = (to - from + MINUTE - 1) / MINUTE;
        double best = Double.MAX_VALUE;
        for (JsonElement e : m.getAsJsonArray("longRidePlans")) {
            JsonObject p = e.getAsJsonObject();
            long len = minutes(p.get("value").getAsLong(), p.get("unit").getAsString());
            best = Math.min(best, Math.ceil(span / (double) len) * p.get("discountedAmount").getAsDouble());
        }
        return ok(obj("freeKms", m.get("freeKms").getAsDouble() * Math.ceil(span / 1440.0), "modelPrice", round(best)));
    }

    static double extensionPrice(Ride r, int value, String unit) {
        JsonObject m = STATE.ecycleModel(r.modelName);
        JsonObject p = plan(m, value, unit);
        if (value <= 0) {
            throw new Fail(1001, "Please choose how long to extend");
        }
        return round(p != null ? p.get("discountedAmount").getAsDouble() : minutes(value, unit) * m.get("pricePerMin").getAsDouble());
    }

    // ---- the ride ----

    static Ride ownRide(Call c, String orderId) {
        User u = c.user();
        Ride r = STATE.ride(orderId);
        if (r == null) {
            for (Ride x : STATE.rides.values()) {
                if (x.userId.equals(u.userId) && orderId != null && orderId.equals(x.subscriptionOrderId)) {
                    r = x;
                }
            }
        }
        if (r == null || !r.userId.equals(u.userId)) {
            throw new Fail(1053, "No such ride");
        }
        return r;
    }

    /** The ride named in the body, else the user's held or ongoing one. */
    static Ride current(Call c) {
        if (!blank(c.s("orderId"))) {
            return ownRide(c, c.s("orderId"));
        }
        Ride r = STATE.currentRide(c.user());
        if (r == null) {
            throw new Fail(1053, "You have no ride going on");
        }
        return r;
    }

    static double outstanding(User u) {
        double sum = 0;
        for (Ride r : STATE.rides.values()) {
            sum += r.userId.equals(u.userId) ? r.outstanding : 0;
        }
        return round(sum);
    }

    /** A new ride of the user on the cycle (held for them, or free in a parking). */
    static Ride newRide(User u, Cycle cy, String rideType) {
        Ride mine = STATE.currentRide(u);
        if (mine != null && !("ON_HOLD".equals(mine.status) && mine.regNo.equals(cy.regNo))) {
            throw new Fail(1051, "You already have a ride going on");
        }
        if (outstanding(u) > 0) {
            throw new Fail(1052, "Please pay your outstanding amount of Rs " + outstanding(u) + " first");
        }
        if (cy.holder != null && !cy.holder.equals(u.userId)) {
            throw new Fail(1050, "This e-cycle is in use. Please pick another one.");
        }
        if (mine != null) {
            return mine;
        }
        JsonObject p = STATE.parking(cy.parkingId);
        Ride r = new Ride();
        r.orderId = STATE.nextOrderId();
        r.userId = u.userId;
        r.regNo = cy.regNo;
        r.modelName = cy.def.get("modelName").getAsString();
        r.cityName = p.get("cityName").getAsString();
        r.rideType = rideType == null ? "SHORT_RIDE" : rideType;
        r.status = "ON_HOLD";
        r.otp = 1000 + State.RANDOM.nextInt(9000);
        r.created = System.currentTimeMillis();
        r.pickupParkingId = cy.parkingId;
        r.pickupLat = cy.lat;
        r.pickupLng = cy.lng;
        r.unit = "mins";
        STATE.rides.put(r.orderId, r);
        cy.holder = u.userId;
        return r;
    }

    static void begin(Ride r) {
        Cycle cy = STATE.cycles.get(r.regNo);
        r.status = "ONGOING_RIDE";
        r.started = System.currentTimeMillis();
        r.unlocked = true;
        cy.locked = false;
        cy.parkingId = null;
    }

    /** Holds a free cycle for the user with a start OTP; the fare is counted when it ends. */
    static JsonObject block(Call c) {
        User u = c.user();
        Ride r = newRide(u, cycle(c.need("registrationNumber")), "SHORT_RIDE");
        r.promocode = blank(c.s("promocode")) ? null : c.s("promocode").trim().toUpperCase();
        JsonObject m = STATE.ecycleModel(r.modelName);
        r.accessCost = m.get("shortRideAccessCost").getAsDouble();
        return ok(obj("cancellationCharges", cancellationCharge(r), "orderId", r.orderId, "otp", r.otp),
                "Start your ride within " + m.get("holdMins").getAsInt() + " minutes");
    }

    /**
     * Rides for the plan of the given length (or pay-per-use when none): the price is the plan's,
     * plus the access fee, less the promo code. Paid from the Paytm wallet (or nothing to pay) it
     * starts at once and answers the orderId; otherwise it answers the bookingId and transactionId
     * to pay against, and starts when paid. Without a registration number it takes a free cycle of
     * the model at the pickup area.
     */
    static JsonObject startRide(Call c) {
        User u = c.user();
        Cycle cy = null;
        for (Cycle free : STATE.cycles.values()) {
            if (cy == null && free.holder == null && free.parkingId != null && free.parkingId.equals(c.s("pickupArea"))
                    && free.def.get("modelName").getAsString().equals(c.s("modelName"))) {
                cy = free;
            }
        }
        if (blank(c.s("registrationNumber")) && cy == null) {
            throw new Fail(1050, "No " + c.s("modelName") + " is free at this parking");
        }
        cy = blank(c.s("registrationNumber")) ? cy : cycle(c.s("registrationNumber"));
        String rideType = blank(c.s("rideType")) ? "SHORT_RIDE" : c.s("rideType");
        Subscription sub = STATE.subscription(c.s("subscriptionOrderId"));
        Ride r = newRide(u, cy, rideType);
        JsonObject m = STATE.ecycleModel(r.modelName);
        JsonObject plan = plan(m, (long) c.d("duration", 0), c.s("unit"));
        r.rideType = rideType;
        r.duration = plan == null ? 0 : plan.get("value").getAsInt();
        r.unit = plan == null ? "mins" : plan.get("unit").getAsString();
        r.paidMinutes = plan == null ? 0 : minutes(plan.get("value").getAsLong(), plan.get("unit").getAsString());
        r.accessCost = m.get(rideType.startsWith("LONG") ? "longRideAccessCost" : "shortRideAccessCost").getAsDouble();
        r.promocode = blank(c.s("promocode")) ? null : c.s("promocode").trim().toUpperCase();
        double base = (plan == null ? 0 : plan.get("discountedAmount").getAsDouble()) + r.accessCost;
        if (sub != null && sub.userId.equals(u.userId) && "ACTIVE".equals(sub.status)) {
            r.subscriptionOrderId = sub.orderId;
            r.paidMinutes = Math.max(0, (sub.end - System.currentTimeMillis()) / MINUTE);
            base = 0;
        }
        r.promoDiscount = r.promocode == null || plan == null ? 0 : Bookings.promoDiscount(u, r.promocode, "ECYCLE", r.cityName, base);
        Payment p = STATE.payment(STATE.nextId("RB"), u, "RIDE", base - r.promoDiscount, paid -> {
            r.amount = paid.amount;
            r.settledAmount = paid.amount;
            begin(r);
        });
        p.result = () -> r.orderId;
        String via = String.valueOf(c.s("paymentVia"));
        if (p.amount == 0) {
            p.settle("VOUCHER");
        } else if (via.toUpperCase().startsWith("PAYTM")) {
            Payments.pay(u, "paytm", p);
        } else {
            return ok(obj("bookingId", p.id, "orderId", null, "transactionId", p.transactionId), "Pay Rs " + p.amount + " to start your ride");
        }
        return ok(obj("bookingId", null, "orderId", r.orderId, "transactionId", null), "Your ride has started");
    }

    /** Locks or unlocks the ride's cycle: the state sent (LOCK or UNLOCK), else the other one; the first unlock starts a held ride. */
    static JsonObject lockUnlock(Call c) {
        Ride r = current(c);
        Cycle cy = STATE.cycles.get(r.regNo);
        String asked = null;
        for (String key : new String[]{"vehicleState", "lockStatus", "status", "state"}) {
            asked = asked != null ? asked : c.s(key);
        }
        cy.locked = asked == null ? !cy.locked : "LOCK".equalsIgnoreCase(asked.trim());
        r.unlocked = r.unlocked || !cy.locked;
        if ("ON_HOLD".equals(r.status) && !cy.locked && !awaitsPayment(r)) {
            // a held ride starts when its lock is opened (the unlock command carries its OTP)
            begin(r);
        }
        return ok(null, cy.locked ? "Locked" : "Unlocked");
    }

    /** A ride made by startRide whose payment has not come in yet. */
    static boolean awaitsPayment(Ride r) {
        for (Payment p : STATE.payments.values()) {
            if ("RIDE".equals(p.purpose) && !"SUCCESS".equals(p.status) && r.orderId.equals(p.result.get())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ends the ride at the parking nearest the point sent (else where the cycle is): minutes past
     * the paid time, or every minute of a pay-per-use ride with its access fee, cost the price per
     * minute and stay outstanding.
     */
    static JsonObject endRide(Call c) {
        Ride r = current(c);
        if ("ON_HOLD".equals(r.status)) {
            throw new Fail(1053, "This ride has not started; cancel it instead");
        }
        Cycle cy = STATE.cycles.get(r.regNo);
        double lat = c.d("latitude", c.d("dropLat", c.d("userLat", r.pickupLat)));
        double lng = c.d("longitude", c.d("dropLng", c.d("userLng", r.pickupLng)));
        JsonObject drop = byDistance(lat, lng).get(0);
        JsonObject m = STATE.ecycleModel(r.modelName);
        long now = System.currentTimeMillis();
        long ridden = Math.max(1, (now - r.started + MINUTE - 1) / MINUTE);
        double extra;
        if (r.paidMinutes > 0) {
            extra = Math.max(0, ridden - r.paidMinutes) * m.get("pricePerMin").getAsDouble();
        } else {
            double fare = r.accessCost + ridden * m.get("pricePerMin").getAsDouble();
            r.promoDiscount = r.promocode == null ? 0 : Bookings.promoDiscount(STATE.users.get(r.userId), r.promocode, "ECYCLE", r.cityName, fare);
            extra = fare - r.promoDiscount;
        }
        r.penalty = r.paidMinutes > 0 ? round(extra) : 0;
        r.outstanding = round(r.outstanding + extra);
        r.totalAmount = round(r.amount + extra);
        r.ended = now;
        r.status = "END_RIDE";
        r.dropParkingId = drop.get("parkingId").getAsString();
        r.dropLat = drop.get("latitude").getAsDouble();
        r.dropLng = drop.get("longitude").getAsDouble();
        cy.holder = null;
        cy.parkingId = r.dropParkingId;
        cy.lat = r.dropLat;
        cy.lng = r.dropLng;
        cy.locked = true;
        cy.battery = (int) Math.max(5, cy.battery - ridden / 6);
        return ok(null, "Ride ended after " + ridden + " minutes. Fare Rs " + r.totalAmount
                + (r.outstanding > 0 ? ", Rs " + r.outstanding + " to pay" : ""));
    }

    /** Free within the unlock grace minutes of holding or starting; after that the model's charge; not once a ride runs past it. */
    static double cancellationCharge(Ride r) {
        JsonObject m = STATE.ecycleModel(r.modelName);
        long now = System.currentTimeMillis(), grace = m.get("unlockGraceMins").getAsLong() * MINUTE;
        if ("ONGOING_RIDE".equals(r.status)) {
            if (now - r.started > grace) {
                throw new Fail(1055, "A ride that has started cannot be cancelled; please end it");
            }
            return 0;
        }
        if (!"ON_HOLD".equals(r.status)) {
            throw new Fail(1055, "This ride is " + r.status);
        }
        return now - r.created <= grace ? 0 : m.get("cancellationCharge").getAsDouble();
    }

    /** Cancels with the charge of the moment (left outstanding); what was paid goes back to the wallet that paid it. */
    static JsonObject cancelRide(Call c) {
        Ride r = ownRide(c, c.need("orderId"));
        double charge = cancellationCharge(r);
        User u = STATE.users.get(r.userId);
        for (Payment p : STATE.payments.values()) {
            if ("RIDE".equals(p.purpose) && "SUCCESS".equals(p.status) && p.userId.equals(u.userId) && r.orderId.equals(p.result.get())
                    && u.wallets.containsKey(String.valueOf(p.paidVia))) {
                State.Wallet w = u.wallets.get(p.paidVia);
                w.balance = round(w.balance + p.amount);
            }
        }
        r.status = "CANCELLED_RIDE";
        r.ended = System.currentTimeMillis();
        r.outstanding = round(r.outstanding + charge);
        r.totalAmount = charge;
        r.settledAmount = 0;
        Cycle cy = STATE.cycles.get(r.regNo);
        cy.holder = null;
        cy.locked = true;
        if (cy.parkingId == null) {
            cy.parkingId = r.pickupParkingId;
        }
        return ok(obj("cancellationCharges", charge, "orderId", r.orderId, "otp", r.otp), "Your ride has been cancelled");
    }

    static JsonObject userStatus(Call c) {
        User u = c.user();
        List<String> ongoing = new ArrayList<>(), subs = new ArrayList<>(), pending = new ArrayList<>();
        List<JsonObject> owed = new ArrayList<>();
        String shared = null;
        Integer timeout = null;
        Ride current = STATE.currentRide(u);
        for (Ride r : STATE.rides.values()) {
            if (!r.userId.equals(u.userId)) {
                continue;
            }
            if (r == current) {
                ongoing.add(r.orderId);
            }
            if (r.outstanding > 0) {
                owed.add(obj("orderId", r.orderId, "amount", r.outstanding));
            }
            if ("END_RIDE".equals(r.status) && r.issues.isEmpty() && r.ended > System.currentTimeMillis() - 86_400_000L) {
                pending.add(r.orderId);
            }
            if (r == current && !r.shares.isEmpty()) {
                shared = r.shares.get(r.shares.size() - 1).get("shareRideId").getAsString();
            }
        }
        if (current != null && "ON_HOLD".equals(current.status)) {
            long left = STATE.ecycleModel(current.modelName).get("holdMins").getAsLong() * 60 - (System.currentTimeMillis() - current.created) / 1000;
            timeout = (int) Math.max(0, left);
        }
        for (Subscription s : STATE.subscriptions.values()) {
            if (s.userId.equals(u.userId) && "ACTIVE".equals(s.status) && s.end > System.currentTimeMillis()) {
                subs.add(s.orderId);
            }
        }
        return ok(obj("ongoingRides", ongoing, "ongoingSubscription", subs, "orderId", current == null ? null : current.orderId,
                "sharedOrderId", shared, "outstandingAmount", outstanding(u), "pendingOAList", owed,
                "feedbackPendingRides", pending, "cancellationTimeOut", timeout));
    }

    static JsonObject historyItem(Ride r) {
        JsonObject m = STATE.ecycleModel(r.modelName), pick = STATE.parking(r.pickupParkingId);
        JsonObject drop = r.dropParkingId == null ? null : STATE.parking(r.dropParkingId);
        List<JsonObject> shares = new ArrayList<>();
        for (JsonObject s : r.shares) {
            shares.add(obj("shareRideId", s.get("shareRideId"), "fromDate", s.get("fromDate"), "toDate", s.get("toDate"),
                    "hours", s.get("hours"), "totalAmount", s.get("totalAmount"), "amount", s.get("amount"), "bonus", s.get("bonus")));
        }
        long ridden = r.started == 0 ? 0 : ((r.ended == 0 ? System.currentTimeMillis() : r.ended) - r.started + MINUTE - 1) / MINUTE;
        return obj("cityName", r.cityName, "registrationNumber", r.regNo, "manufacturerName", m.get("manufacturerName"),
                "modelName", r.modelName, "bikeImage", m.get("bikeImageUrl"), "pickupLat", r.pickupLat, "pickupLng", r.pickupLng,
                "pickupArea", pick.get("area"), "pickupName", pick.get("parkingName"), "pickupAddress", pick.get("address"),
                "dropLat", r.dropLat, "dropLng", r.dropLng, "dropArea", drop == null ? null : drop.get("area"),
                "dropAddress", drop == null ? null : drop.get("address"), "createdDate", State.api(r.created),
                // the history rows read both dates of every ride: one never started runs from its hold; one going on
                // completes when its paid time does (an extension starts there)
                "startedDate", State.api(r.started != 0 ? r.started : r.created), "modifiedDate", State.api(Math.max(r.created, Math.max(r.started, r.ended))),
                "finishedDate", r.ended == 0 ? null : State.api(r.ended),
                "completedDate", State.api(r.ended != 0 ? r.ended : r.started != 0 ? r.started + r.paidMinutes * MINUTE : r.created),
                "promocode", r.promocode, "totalAmount", r.totalAmount == 0 ? r.amount : r.totalAmount, "settledAmount", r.settledAmount,
                "promocodeDiscounts", r.promoDiscount, "creditsUsed", r.creditsUsed, "status", r.status, "otp", r.otp, "orderId", r.orderId,
                "outstandingAmount", r.outstanding, "totalCashBack", 0.0, "totalTariff", r.amount, "totalDuration", ridden,
                "totalPenalty", r.penalty, "accessCost", r.accessCost, "rideType", r.rideType, "duration", r.duration,
                "sharedRides", shares, "extensions", r.extensions, "extensionCount", r.extensions.size(),
                "extensionEnabled", "ONGOING_RIDE".equals(r.status) && r.paidMinutes > 0);
    }

    /** SmartRideDetailsData. */
    static JsonObject details(Ride r, User u) {
        JsonObject item = historyItem(r), m = STATE.ecycleModel(r.modelName);
        Cycle cy = STATE.cycles.get(r.regNo);
        List<JsonObject> shares = new ArrayList<>();
        for (JsonObject s : r.shares) {
            shares.add(obj("shareRideId", s.get("shareRideId"), "fromDate", s.get("fromDate"), "toDate", s.get("toDate"), "totalAmount", s.get("totalAmount")));
        }
        return obj("bikeImage", m.get("bikeImageUrl"), "bleId", cy.def.get("bleId"), "cityName", r.cityName, "modelName", r.modelName,
                "orderId", r.orderId, "rideType", r.rideType, "pickupAddress", item.get("pickupAddress"), "pickupArea", item.get("pickupArea"),
                "pickupName", item.get("pickupName"), "dropAddress", item.get("dropAddress"), "dropArea", item.get("dropArea"),
                "startedDate", r.started == 0 ? null : item.get("startedDate"), "completedDate", item.get("completedDate"), "status", r.status,
                "manufacturerName", m.get("manufacturerName"), "mqttClientId", "standin-" + cy.def.get("bleId").getAsString(),
                "subscriptionId", r.subscriptionOrderId, "promocode", r.promocode, "unlockCommand", String.format("A1%04X", r.otp),
                "customerName", (u.firstName == null ? "" : u.firstName) + (u.lastName == null ? "" : " " + u.lastName),
                "customerPhoneNumber", u.phone, "macAddress", cy.def.get("macAddress"), "registrationNumber", r.regNo,
                "latitude", cy.lat, "dropLat", r.dropLat, "dropLng", r.dropLng, "pickupLat", r.pickupLat, "pickupLng", r.pickupLng,
                "longitude", cy.lng, "duration", r.duration, "promocodeDiscounts", r.promoDiscount, "creditsUsed", r.creditsUsed,
                "totalCredits", u.credits, "settledAmount", r.settledAmount, "totalDuration", item.get("totalDuration"),
                "totalAmount", item.get("totalAmount"), "unlockGraceMins", m.get("unlockGraceMins"), "minRerentalHours", m.get("minRerentalHours"),
                "cancellationTimeOut", m.get("holdMins").getAsLong() * 60, "otp", r.otp, "unit", r.unit, "rerentingEnabled", true,
                "extensionEnabled", item.get("extensionEnabled"), "unlocked", r.unlocked, "sharedRides", shares,
                "vehicleType", m.get("vehicleType"), "bleEnabled", true);
    }

    /** Pays what one ride (or, with no body, every ride) leaves outstanding: from the Paytm wallet at once, else against the bookingId. */
    static JsonObject payOutstanding(Call c) {
        User u = c.user();
        List<Ride> owing = new ArrayList<>();
        for (Ride r : STATE.rides.values()) {
            if (r.userId.equals(u.userId) && r.outstanding > 0 && (blank(c.s("orderId")) || r.orderId.equals(c.s("orderId")))) {
                owing.add(r);
            }
        }
        double sum = 0;
        for (Ride r : owing) {
            sum += r.outstanding;
        }
        if (owing.isEmpty()) {
            throw new Fail(1056, "Nothing is outstanding");
        }
        Payment p = STATE.payment(STATE.nextId("OA"), u, "OUTSTANDING", sum, paid -> {
            for (Ride r : owing) {
                r.settledAmount = round(r.settledAmount + r.outstanding);
                r.outstanding = 0;
            }
        });
        if (String.valueOf(c.s("paymentVia")).toUpperCase().startsWith("PAYTM")) {
            Payments.pay(u, "paytm", p);
            return ok(obj("bookingId", p.id), "Rs " + p.amount + " paid");
        }
        return ok(obj("bookingId", p.id), "Pay Rs " + p.amount);
    }

    /** Moves the ongoing ride to a free cycle; the old one stays where the new one stood. */
    static JsonObject swap(Call c) {
        Ride r = ownRide(c, c.need("orderId"));
        if (!"ONGOING_RIDE".equals(r.status) && !"ON_HOLD".equals(r.status)) {
            throw new Fail(1053, "This ride is " + r.status);
        }
        Cycle next = cycle(c.need("registrationNumber"));
        if (next.holder != null || next.parkingId == null) {
            throw new Fail(1050, "This e-cycle is in use. Please pick another one.");
        }
        Cycle old = STATE.cycles.get(r.regNo);
        old.holder = null;
        old.parkingId = next.parkingId;
        old.lat = next.lat;
        old.lng = next.lng;
        old.locked = true;
        next.holder = r.userId;
        if ("ONGOING_RIDE".equals(r.status)) {
            next.parkingId = null;
            next.locked = false;
        }
        r.regNo = next.regNo;
        return ok("Swapped to " + next.regNo, "Your ride continues on " + next.regNo);
    }

    /** Adds the plan's time to the paid time once paid: from the Paytm wallet at once, else against the bookingId. */
    static JsonObject extend(Call c) {
        Ride r = ownRide(c, c.need("orderId"));
        if (!"ONGOING_RIDE".equals(r.status)) {
            throw new Fail(1053, "Only a ride that is going on can be extended");
        }
        User u = c.user();
        int value = (int) c.d("duration", 0);
        String unit = c.s("unit");
        double price = extensionPrice(r, value, unit);
        Payment p = STATE.payment(STATE.nextId("EX"), u, "EXTENSION", price, paid -> {
            long from = r.started + r.paidMinutes * MINUTE;
            r.paidMinutes += minutes(value, unit);
            r.amount = round(r.amount + paid.amount);
            r.settledAmount = round(r.settledAmount + paid.amount);
            r.extensions.add(obj("orderId", paid.id, "extensionAmount", paid.amount, "discountedExtensionAmount", paid.amount,
                    "extensionPenalty", 0.0, "totalExtensionAmount", paid.amount, "createdDate", System.currentTimeMillis(),
                    "fromDate", from, "toDate", r.started + r.paidMinutes * MINUTE, "unit", unit, "duration", value));
        });
        p.result = () -> r.orderId;
        if (String.valueOf(c.s("paymentVia")).toUpperCase().startsWith("PAYTM")) {
            Payments.pay(u, "paytm", p);
        }
        return ok(obj("bookingId", p.id, "orderId", r.orderId), "paytm".equals(p.paidVia) ? "Extension successful" : "Pay Rs " + p.amount);
    }

    /** The value of the paid time left after the pickup time, plus a 10% bonus for sharing it (with that span). */
    static JsonObject sharePrice(Ride r, long pickupTime) {
        if (!"ONGOING_RIDE".equals(r.status) || r.paidMinutes == 0) {
            throw new Fail(1053, "Only a ride with paid time left can be shared");
        }
        long end = r.started + r.paidMinutes * MINUTE, from = Math.max(pickupTime, System.currentTimeMillis());
        if (from >= end) {
            throw new Fail(1001, "No paid time is left after that pickup time");
        }
        double amount = round(r.amount * (end - from) / (double) (r.paidMinutes * MINUTE));
        double bonus = round(amount * 0.1);
        return obj("amount", amount, "bonus", bonus, "totalAmount", round(amount + bonus), "fromDate", from, "toDate", end);
    }

    static JsonObject share(Call c) {
        Ride r = ownRide(c, c.need("orderId"));
        JsonObject price = sharePrice(r, (long) c.d("pickupTime", 0));
        String id = STATE.nextId("SH");
        price.addProperty("shareRideId", id);
        price.addProperty("hours", round((price.get("toDate").getAsLong() - price.get("fromDate").getAsLong()) / 3_600_000.0));
        r.shares.add(price);
        return ok(obj("shareRideId", id), "Your ride is shared");
    }

    // ---- subscriptions ----

    /** The plan's price plus its access fee and add-ons, less the promo code; paid like a ride. */
    static JsonObject createSubscription(Call c) {
        User u = c.user();
        JsonObject m = model(c.s("modelName"), c.s("parkingId"));
        JsonObject plan = plan(m, (long) c.d("duration", 0), c.s("unit"));
        if (plan == null) {
            throw new Fail(1001, "There is no " + c.s("duration") + " " + c.s("unit") + " plan for " + m.get("modelName").getAsString());
        }
        Subscription s = new Subscription();
        s.subscriptionId = STATE.nextId("SUB");
        s.orderId = STATE.nextId("SO");
        s.userId = u.userId;
        s.modelName = m.get("modelName").getAsString();
        JsonObject parking = STATE.parking(c.s("parkingId"));
        s.parkingId = parking == null ? null : parking.get("parkingId").getAsString();
        s.cityName = parking != null ? parking.get("cityName").getAsString() : STATE.cityFor(c.s("cityName"), null, null, u).get("name").getAsString();
        s.regNo = blank(c.s("registrationNumber")) ? null : cycle(c.s("registrationNumber")).regNo;
        s.unit = plan.get("unit").getAsString();
        s.duration = plan.get("value").getAsInt();
        s.status = "PENDING_PAYMENT";
        s.secret = State.randomToken();
        double amount = plan.get("discountedAmount").getAsDouble() + m.get("longRideAccessCost").getAsDouble();
        for (JsonElement id : c.list("addOnnIds")) {
            for (JsonElement a : m.getAsJsonArray("addOnnPlans")) {
                if (a.getAsJsonObject().get("addonId").getAsString().equals(id.getAsString())) {
                    s.addOnIds.add(id.getAsString());
                    amount += a.getAsJsonObject().get("price").getAsDouble();
                    proposeAccessHours(s, a.getAsJsonObject());
                }
            }
        }
        amount -= blank(c.s("promocode")) ? 0 : Bookings.promoDiscount(u, c.s("promocode").trim(), "ECYCLE", s.cityName, amount);
        s.amount = round(amount);
        long pickup = (long) c.d("pickupTime", 0);
        STATE.subscriptions.put(s.subscriptionId, s);
        Payment p = STATE.payment(s.subscriptionId, u, "SUBSCRIPTION", s.amount, paid -> {
            s.status = "ACTIVE";
            s.start = Math.max(pickup, System.currentTimeMillis());
            s.end = s.start + minutes(s.duration, s.unit) * MINUTE;
        });
        p.result = () -> s.orderId;
        if (String.valueOf(c.s("paymentVia")).toUpperCase().startsWith("PAYTM")) {
            Payments.pay(u, "paytm", p);
            return ok(obj("subscriptionId", null, "subscriptionOrderId", s.orderId, "transactionId", null), "Your subscription is active");
        }
        return ok(obj("subscriptionId", s.subscriptionId, "subscriptionOrderId", s.orderId, "transactionId", p.transactionId),
                "Pay Rs " + s.amount + " to start your subscription");
    }

    /** A pack with access hours ("06:00-22:00", +05:30) proposes them, today's, for the rider to confirm. */
    static void proposeAccessHours(Subscription s, JsonObject addOn) {
        if (addOn.has("accessHours")) {
            String[] hours = addOn.get("accessHours").getAsString().split("-");
            long midnight = (System.currentTimeMillis() + 19_800_000L) / 86_400_000L * 86_400_000L - 19_800_000L;
            s.accessStart = midnight + (Integer.parseInt(hours[0].substring(0, 2)) * 60 + Integer.parseInt(hours[0].substring(3))) * MINUTE;
            s.accessEnd = midnight + (Integer.parseInt(hours[1].substring(0, 2)) * 60 + Integer.parseInt(hours[1].substring(3))) * MINUTE;
        }
    }

    static Subscription subscription(User u) {
        Subscription s = STATE.activeSubscription(u);
        if (s == null) {
            throw new Fail(1057, "You have no active subscription");
        }
        return s;
    }

    static JsonObject subscriptionDetails(Subscription s) {
        JsonObject m = STATE.ecycleModel(s.modelName);
        JsonObject p = s.parkingId == null ? null : STATE.parking(s.parkingId);
        List<JsonObject> addOns = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("addOnnPlans")) {
            JsonObject a = e.getAsJsonObject();
            if (s.addOnIds.contains(a.get("addonId").getAsString())) {
                addOns.add(obj("price", a.get("price"), "addonId", a.get("addonId"), "addonName", a.get("addonName"), "bikeImage", m.get("bikeImageUrl"),
                        "category", a.get("category"), "startDate", s.start, "endDate", s.end, "accessStartTime", s.accessStart,
                        "accessEndTime", s.accessEnd, "maxDailyRides", a.get("maxDailyRides"), "maxAllowedDuration", a.get("maxAllowedDuration"),
                        "maxAllowedDailyDuration", a.get("maxAllowedDailyDuration")));
            }
        }
        JsonObject parkingInfo = p == null ? null : obj("parkingName", p.get("parkingName"), "parkingId", p.get("parkingId"),
                "cityAreaId", p.get("cityAreaId"), "radius", p.get("radius"), "geometry", geometry(p));
        return obj("cityName", s.cityName, "confirmAccessHours", s.confirmAccessHours, "parkingInfo", parkingInfo,
                "subscriptionEndDate", s.end, "subscriptionOrderId", s.orderId,
                "subscriptionPricePlan", obj("addOnns", addOns, "amount", s.amount, "bikeImage", m.get("bikeImageUrl"), "model", s.modelName,
                        "unit", s.unit, "value", s.duration),
                "subscriptionStartDate", s.start, "subscriptionStatus", s.status);
    }

    /**
     * Starts a ride under an active subscription when the secret matches and, if access hours are
     * set, the time of day falls inside them: on the subscription's cycle, else a free one of its
     * model at the pickup parking.
     */
    static JsonObject checkAndStart(Call c) {
        User u = c.user();
        Subscription s = STATE.subscription(c.s("subscriptionOrderId"));
        if (s == null || !s.userId.equals(u.userId) || !"ACTIVE".equals(s.status) || s.end <= System.currentTimeMillis()) {
            throw new Fail(1057, "You have no active subscription");
        }
        if (!s.secret.equals(c.s("secretKey"))) {
            throw new Fail(1058, "The secret does not match this subscription");
        }
        if (s.confirmAccessHours) {
            long day = 86_400_000L, now = (System.currentTimeMillis() + 19_800_000L) % day;
            long from = (s.accessStart + 19_800_000L) % day, to = (s.accessEnd + 19_800_000L) % day;
            boolean inside = from <= to ? now >= from && now <= to : now >= from || now <= to;
            if (!inside) {
                throw new Fail(1059, "Rides are allowed only in your access hours");
            }
        }
        Cycle cy = s.regNo == null ? null : STATE.cycles.get(s.regNo);
        if (cy == null || (cy.holder != null && !cy.holder.equals(u.userId))) {
            cy = null;
            String parkingId = blank(c.s("pickupArea")) ? s.parkingId : c.s("pickupArea");
            for (Cycle x : STATE.cycles.values()) {
                if (cy == null && x.holder == null && x.parkingId != null && x.parkingId.equals(parkingId)
                        && x.def.get("modelName").getAsString().equals(s.modelName)) {
                    cy = x;
                }
            }
            if (cy == null) {
                throw new Fail(1050, "No " + s.modelName + " is free at this parking");
            }
        }
        Ride r = newRide(u, cy, "LONG_RIDE");
        r.subscriptionOrderId = s.orderId;
        r.unit = s.unit;
        r.duration = s.duration;
        r.paidMinutes = Math.max(1, (s.end - System.currentTimeMillis()) / MINUTE);
        begin(r);
        return ok(obj("message", "Ride started on " + cy.regNo, "orderId", r.orderId), "Ride started");
    }
}
