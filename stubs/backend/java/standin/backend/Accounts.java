// Stand-in for the app's rental backend (not a real service): accounts, OTPs, sessions and profiles.
package standin.backend;

import com.google.gson.JsonObject;

import java.util.Map;

import standin.backend.Backend.Call;
import standin.backend.Backend.Fail;
import standin.backend.Backend.Op;
import standin.backend.State.User;

import static standin.backend.Backend.STATE;
import static standin.backend.Backend.blank;
import static standin.backend.Backend.obj;
import static standin.backend.Backend.ok;

/**
 * login/doRegister, doOTPGeneration, doOTPVerification, doLogin, forgotPassword, resetPassword,
 * updatePassword, updateProfile, doLogout and common/getUserProfile. Error codes: 1001 bad input,
 * 1002 already registered, 1003 no such account (the screens offer sign-up), 1004 wrong password,
 * 1005 wrong or used OTP, 1016 session expired.
 */
final class Accounts {

    private Accounts() {
    }

    static void register(Map<String, Op> ops) {
        ops.put("login/doRegister", Backend.withData(Accounts::signUp));
        ops.put("login/doOTPGeneration", Accounts::generateOtp);
        ops.put("login/doOTPVerification", Accounts::verifyOtp);
        ops.put("login/doLogin", Backend.withData(Accounts::signIn));
        ops.put("login/forgotPassword", Accounts::forgotPassword);
        ops.put("login/resetPassword", Accounts::resetPassword);
        ops.put("login/updatePassword", Accounts::updatePassword);
        ops.put("login/updateProfile", Accounts::updateProfile);
        ops.put("login/doLogout", c -> {
            c.user();
            STATE.tokens.remove(c.token);
            return ok(null, "Logged out");
        });
        ops.put("common/getUserProfile", c -> ok(profile(c.user())));
    }

    /** Creates the account, sends an OTP to its number and opens a session. */
    static JsonObject signUp(Call c) {
        String phone = c.s("phoneNumber");
        if (State.phoneKey(phone) == null || State.phoneKey(phone).length() != 10) {
            throw new Fail(1001, "Please enter a valid 10 digit mobile number");
        }
        String password = c.s("password");
        if (blank(c.s("externalOauthToken")) && (password == null || password.length() < 6)) {
            throw new Fail(1001, "Password must have at least 6 characters");
        }
        if (STATE.userByPhone(phone) != null) {
            throw new Fail(1002, "This mobile number is already registered. Please sign in.");
        }
        if (!blank(c.s("email")) && STATE.userByEmail(c.s("email")) != null) {
            throw new Fail(1002, "This e-mail is already registered. Please sign in.");
        }
        User u = new User();
        u.userId = STATE.nextId("U");
        u.phone = State.phoneKey(phone);
        u.password = password;
        u.firstName = c.s("firstName");
        u.lastName = c.s("lastName");
        u.email = c.s("email");
        u.gender = c.s("gender");
        u.pushToken = c.s("pushToken");
        STATE.users.put(u.userId, u);
        User referrer = STATE.users.get(String.valueOf(c.s("referralCode")).trim().toUpperCase());
        if (referrer != null && referrer != u) {
            double credits = STATE.constant("referralCredits");
            referrer.credits += credits;
            u.credits += credits;
        }
        STATE.newOtp(u.phone);
        return ok(data(u, STATE.newToken(u)), "An OTP has been sent to " + u.phone);
    }

    /** An OTP to the number; for a number already verified on an account only when it is asked to verify, log in or reset. */
    static JsonObject generateOtp(Call c) {
        String phone = c.s("mobileNumber") != null ? c.s("mobileNumber") : c.s("phoneNumber");
        if (State.phoneKey(phone) == null || State.phoneKey(phone).length() != 10) {
            throw new Fail(1001, "Please enter a valid 10 digit mobile number");
        }
        String purpose = String.valueOf(c.s("otpFor")).toLowerCase();
        User owner = STATE.userByPhone(phone);
        if (owner != null && owner.phoneVerified && !purpose.contains("forgot") && !purpose.contains("login") && !purpose.contains("verify")) {
            throw new Fail(1002, "This mobile number is already registered. Please sign in.");
        }
        String otp = STATE.newOtp(phone);
        return ok(obj("mobileNumber", State.phoneKey(phone), "otpLength", otp.length()), "An OTP has been sent to " + State.phoneKey(phone));
    }

    /**
     * With a phone number (sign-up, or a social account giving its number): checks the OTP, marks
     * the number verified and opens a session; an account met for the first time is made from the
     * names sent. With only a token (forgot password): checks the OTP of the token's account.
     */
    static JsonObject verifyOtp(Call c) {
        String phone = c.s("phoneNumber");
        if (blank(phone)) {
            String userId = c.token == null ? null : STATE.resetTokens.get(c.token);
            User u = userId != null ? STATE.users.get(userId) : c.user();
            if (!STATE.takeOtp(u.phone, c.s("otp"))) {
                throw new Fail(1005, "The OTP is incorrect or has expired");
            }
            u.phoneVerified = true;
            if (userId != null) {
                STATE.verifiedResets.add(c.token);
            }
            return ok(data(u, c.token), "OTP verified");
        }
        if (!STATE.takeOtp(phone, c.s("otp"))) {
            throw new Fail(1005, "The OTP is incorrect or has expired");
        }
        User u = STATE.userByPhone(phone);
        if (u == null && !blank(c.s("email"))) {
            u = STATE.userByEmail(c.s("email"));
        }
        if (u == null) {
            u = new User();
            u.userId = STATE.nextId("U");
            u.email = c.s("email");
            u.firstName = c.s("firstName");
            u.lastName = c.s("lastName");
            STATE.users.put(u.userId, u);
        }
        u.phone = State.phoneKey(phone);
        u.phoneVerified = true;
        JsonObject data = data(u, STATE.newToken(u));
        u.newUser = false;
        return ok(data, "OTP verified");
    }

    /** By Facebook, Google or Truecaller id (linked through the e-mail on first use), else by phone or e-mail and password. */
    static JsonObject signIn(Call c) {
        User u = null;
        String[] socialKeys = {"facebookId", "googleId", "trueCallerId"};
        for (String key : socialKeys) {
            String id = c.s(key);
            if (!blank(id)) {
                for (User x : STATE.users.values()) {
                    if (id.equals(social(x, key))) {
                        u = x;
                    }
                }
                if (u == null && !blank(c.s("email"))) {
                    u = STATE.userByEmail(c.s("email"));
                    if (u != null) {
                        link(u, key, id);
                    }
                }
                if (u == null) {
                    throw new Fail(1003, "We could not find an account for you. Would you like to sign up?");
                }
                break;
            }
        }
        if (u == null) {
            String phone = c.s("phoneNumber");
            String email = c.s("email");
            if (blank(phone) && blank(email)) {
                throw new Fail(1001, "Please enter your mobile number or e-mail");
            }
            u = !blank(phone) ? STATE.userByPhone(phone) : STATE.userByEmail(email);
            if (u == null) {
                throw new Fail(1003, "No account is registered with " + (!blank(phone) ? phone : email) + ". Would you like to sign up?");
            }
            if (u.password == null || !u.password.equals(c.s("password"))) {
                throw new Fail(1004, "The password you entered is incorrect");
            }
        }
        if (!blank(c.s("pushToken"))) {
            u.pushToken = c.s("pushToken");
        }
        u.newUser = false;
        return ok(data(u, STATE.newToken(u)), "Welcome back, " + (u.firstName == null ? "" : u.firstName));
    }

    private static String social(User u, String key) {
        return "facebookId".equals(key) ? u.facebookId : "googleId".equals(key) ? u.googleId : u.trueCallerId;
    }

    private static void link(User u, String key, String id) {
        if ("facebookId".equals(key)) {
            u.facebookId = id;
        } else if ("googleId".equals(key)) {
            u.googleId = id;
        } else {
            u.trueCallerId = id;
        }
    }

    /** Sends an OTP to the account's number and gives a token that is good only for the reset. */
    static JsonObject forgotPassword(Call c) {
        String id = c.need("phoneNumber");
        User u = id.matches("[0-9+ -]+") ? STATE.userByPhone(id) : STATE.userByEmail(id);
        if (u == null) {
            throw new Fail(1003, "No account is registered with " + id);
        }
        STATE.newOtp(u.phone);
        String token = "R" + State.randomToken();
        STATE.resetTokens.put(token, u.userId);
        return ok(obj("authToken", token, "userId", u.userId, "firstName", u.firstName, "lastName", u.lastName,
                "email", u.email, "phoneNumber", u.phone, "gender", u.gender), "An OTP has been sent to " + u.phone);
    }

    /** Needs a reset token whose OTP was verified, or the OTP itself. */
    static JsonObject resetPassword(Call c) {
        String userId = c.token == null ? null : STATE.resetTokens.get(c.token);
        if (userId == null) {
            throw new Fail(Backend.SESSION_EXPIRED, "This password reset has expired. Please start again.");
        }
        User u = STATE.users.get(userId);
        if (!STATE.verifiedResets.contains(c.token) && !STATE.takeOtp(u.phone, c.s("otp"))) {
            throw new Fail(1005, "The OTP is incorrect or has expired");
        }
        String password = c.s("password");
        if (password == null || password.length() < 6) {
            throw new Fail(1001, "Password must have at least 6 characters");
        }
        u.password = password;
        STATE.resetTokens.remove(c.token);
        STATE.verifiedResets.remove(c.token);
        return ok(null, "Your password has been changed");
    }

    static JsonObject updatePassword(Call c) {
        User u = c.user();
        if (u.password != null && !u.password.equals(c.s("oldPassword"))) {
            throw new Fail(1004, "The current password is incorrect");
        }
        String password = c.s("newPassword");
        if (password == null || password.length() < 6) {
            throw new Fail(1001, "Password must have at least 6 characters");
        }
        u.password = password;
        return ok(null, "Your password has been changed");
    }

    /** Sets the fields sent; answers in the sign-in shape. */
    static JsonObject updateProfile(Call c) {
        User u = c.user();
        String email = c.s("email");
        if (!blank(email) && STATE.userByEmail(email) != null && STATE.userByEmail(email) != u) {
            throw new Fail(1002, "This e-mail is used by another account");
        }
        u.firstName = or(c.s("firstName"), u.firstName);
        u.lastName = or(c.s("lastName"), u.lastName);
        u.email = or(email, u.email);
        u.address = or(c.s("address"), u.address);
        u.profileImageUrl = document(c.s("profileImageUrl"), u.profileImageUrl);
        u.drivingLicense = document(c.s("drivingLicenseScanUrl"), u.drivingLicense);
        u.drivingLicense2 = document(c.s("drivingLicenseScanUrl2"), u.drivingLicense2);
        u.idProofUrl = document(c.s("idProofUrl"), u.idProofUrl);
        u.idProofUrl2 = document(c.s("idProofUrl2"), u.idProofUrl2);
        u.businessType = or(c.s("businessType"), u.businessType);
        return ok(data(u, c.token), "Profile Updated");
    }

    private static String or(String value, String otherwise) {
        return blank(value) ? otherwise : value.trim();
    }

    /**
     * A document the app sends as the key it uploaded it under to the users' bucket (e.g.
     * "U1001/IdentityCard.png") is kept as the URL S3 (Aws) serves it at; a URL stays as it is.
     */
    private static String document(String value, String otherwise) {
        String v = or(value, otherwise);
        return v == null || v.startsWith("http") ? v : Aws.url("examplerentalusers/production/" + v);
    }

    /** SignInResponseData. */
    static JsonObject data(User u, String token) {
        return obj("authToken", token, "userId", u.userId, "firstName", u.firstName, "lastName", u.lastName,
                "phoneNumber", u.phone, "email", u.email, "gender", u.gender, "userType", "CUSTOMER",
                "profileImageUrl", u.profileImageUrl, "address", u.address,
                "workLocLatitude", 0.0, "workLocLongitude", 0.0, "homeLocLatitude", 0.0, "homeLocLongitude", 0.0,
                "newUser", u.newUser, "drivingLicenseScanUrl", u.drivingLicense, "idProofUrl", u.idProofUrl,
                "userLevel", u.phoneVerified ? 1 : 0, "drivingLicense2", u.drivingLicense2, "idProofUrl2", u.idProofUrl2);
    }

    /**
     * GetUserProfileData: a document on file counts as verified once it is approved
     * (Backend.approveDocuments); until then the ID proof and selfie wait for review (verifyProfile,
     * which the KYC screen reads as "pending").
     */
    static JsonObject profile(User u) {
        boolean id = u.idProofUrl != null, licence = u.drivingLicense != null, selfie = u.profileImageUrl != null;
        boolean idOk = id && u.approved.contains(u.idProofUrl), licenceOk = licence && u.approved.contains(u.drivingLicense),
                selfieOk = selfie && u.approved.contains(u.profileImageUrl);
        return obj("address", u.address, "autoVerificationMsg", idOk && selfieOk ? "Your documents are verified"
                        : id && selfie ? "Your documents are waiting for verification" : "Please upload your ID proof and a selfie",
                "autoVerifiedCount", (idOk ? 1 : 0) + (licenceOk ? 1 : 0) + (selfieOk ? 1 : 0), "declineReason", null,
                "drivingLicense", u.drivingLicense, "drivingLicense2", u.drivingLicense2, "email", u.email,
                "firstName", u.firstName, "idProofUrl", u.idProofUrl, "idProofUrl2", u.idProofUrl2,
                "isDrivingLicenseVerified", licenceOk, "isIdProofVerified", idOk, "lastName", u.lastName,
                "mobileNumber", u.phone, "profileImageUrl", u.profileImageUrl, "profileImageVerified", selfieOk,
                "verifyProfile", id && !idOk || selfie && !selfieOk);
    }
}
