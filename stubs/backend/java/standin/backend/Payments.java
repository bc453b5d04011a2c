// Stand-in for the app's rental backend (not a real service): wallets, UPI payments and payment methods.
package standin.backend;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Map;

import standin.backend.Backend.Call;
import standin.backend.Backend.Fail;
import standin.backend.Backend.Op;
import standin.backend.State.Payment;
import standin.backend.State.User;
import standin.backend.State.Wallet;

import static standin.backend.Backend.STATE;
import static standin.backend.Backend.blank;
import static standin.backend.Backend.obj;
import static standin.backend.Backend.ok;
import static standin.backend.Backend.page;
import static standin.backend.State.round;

/**
 * Wallets (paytm, mobikwik, phonepe): link with an OTP, balance, add money, debit; UPI collect
 * requests and their status. Every payment is made against the id the app was given when the thing
 * to pay for was created (a booking, reschedule, ride, extension, outstanding amount or
 * subscription). Error codes: 1001 bad input or nothing to pay, 1005 wrong OTP, 1042 wallet not
 * linked, 1043 insufficient balance, 1016 session expired.
 * The gateways' own pages (CCAvenue, PhonePe, Paytm, Mobikwik) are not served; the pages they return
 * to are: the merchant's result pages, which settle the payment only when the gateway's call says
 * it was paid, and show the outcome in the fields the app reads.
 */
final class Payments {

    /** The key pair CCAvenue's amount is encrypted with; GetRSA.jsp gives its public half. */
    static final KeyPair RSA = rsa();

    private Payments() {
    }

    static void register(Map<String, Op> ops) {
        ops.put("walletController/linkWallet", Payments::sendWalletOtp);
        ops.put("walletController/generateOTP", Payments::sendWalletOtp);
        ops.put("walletController/verifyOTP", c -> {
            Wallet w = wallet(c.user(), c);
            if (w.pendingOtp == null || !w.pendingOtp.equals(String.valueOf(c.s("otp")).trim())) {
                throw new Fail(1005, "The OTP is incorrect or has expired");
            }
            w.pendingOtp = null;
            w.linked = true;
            return ok(null, "Your " + c.s("walletName") + " wallet is linked");
        });
        ops.put("walletController/getWalletBalance", c -> {
            Wallet w = linked(c.user(), c);
            return ok(obj("addMoneyAllowed", true, "fundsSufficient", w.balance >= c.d("amount", 0),
                    "usableBalance", String.valueOf(w.balance), "walletBalance", String.valueOf(w.balance)));
        });
        ops.put("walletController/addMoney", Payments::addMoney);
        ops.put("walletController/debitMoney", Payments::debit);
        ops.put("walletController/addDebitMoney", c -> {
            User u = c.user();
            Payment p = owed(u, c.s("orderId"));
            return ok(obj("orderId", null, "url", "https://mercury.phonepe.example/transact?merchantTransactionId=" + p.transactionId
                    + "&amount=" + Math.round(p.amount * 100) + "&redirectUrl="
                    + encode("https://service.bikeshare.example/WalletServices/v1/rest/walletController/phonePeResponse?orderId=" + p.id)),
                    "Complete the payment on PhonePe");
        });
        ops.put("walletController/updateWalletTransactionsStatus", Backend.withData(Payments::updateStatus));
        ops.put("walletController/addMoneyResponse", Payments::topUpResult);
        ops.put("walletController/phonePeResponse", Payments::phonePeResult);
        ops.put("CCAvenue/v1/GetRSA.jsp", c -> page(Base64.getEncoder().encodeToString(RSA.getPublic().getEncoded())));
        ops.put("CCAvenue/v1/ccavResponseHandler.jsp", Payments::ccavenueResult);
        ops.put("upipayments/makePayment", c -> {
            Payment p = owed(c.user(), c.s("bookingId"));
            String vpa = c.s("receiverVPA");
            if (blank(vpa) || !vpa.matches("[\\w.\\-]+@[\\w.\\-]+")) {
                throw new Fail(1001, "Please enter a valid UPI id");
            }
            p.upiRequested = true;
            p.receiverVpa = vpa;
            return ok(null, "A request for Rs " + p.amount + " has been sent to " + vpa + ". Approve it in your UPI app.");
        });
        ops.put("upipayments/checkPaymentStatus", c -> {
            User u = c.user();
            Payment p = STATE.payments.get(c.s("bookingId"));
            if (p == null || !p.userId.equals(u.userId)) {
                throw new Fail(1001, "No payment for " + c.s("bookingId"));
            }
            if (!"SUCCESS".equals(p.status) && p.payerApproved) {
                p.settle("UPI");
            }
            return ok(obj("status", p.status));
        });
        ops.put("delivery/addLogForTransactionTable", c -> {
            Payment p = owed(c.user(), c.s("bookingId"));
            return ok(obj("amount", p.amount, "bookingId", p.id, "bookingType", p.purpose, "transactionId", p.transactionId,
                    "url", "upi://pay?pa=merchant@example&pn=Merchant&tr=" + p.transactionId + "&am=" + p.amount + "&cu=INR&tn=" + p.purpose));
        });
        ops.put("pricing/getPaymentMethods", c -> {
            JsonObject city = STATE.cityFor(c.s("cityName"), null, null, null);
            return ok(obj("longRidePaymentMethods", city.get("longRidePaymentMethods"), "shortRidePaymentMethods", city.get("shortRidePaymentMethods")));
        });
    }

    static Wallet wallet(User u, Call c) {
        String name = c.need("walletName").trim().toLowerCase();
        if (!name.equals("paytm") && !name.equals("mobikwik") && !name.equals("phonepe")) {
            throw new Fail(1001, "Unknown wallet " + name);
        }
        return u.wallets.computeIfAbsent(name, k -> new Wallet());
    }

    static Wallet linked(User u, Call c) {
        Wallet w = wallet(u, c);
        if (!w.linked) {
            throw new Fail(1042, "Your " + c.s("walletName") + " wallet is not linked");
        }
        return w;
    }

    /** The wallet provider texts an OTP to the number (readable in tests through Backend.lastOtp). */
    static JsonObject sendWalletOtp(Call c) {
        User u = c.user();
        Wallet w = wallet(u, c);
        String phone = blank(c.s("mobileNumber")) ? u.phone : c.s("mobileNumber");
        w.pendingOtp = STATE.newOtp(phone);
        return ok(null, "An OTP has been sent to " + State.phoneKey(phone));
    }

    /** A payment the user still owes under this id. */
    static Payment owed(User u, String id) {
        Payment p = id == null ? null : STATE.payments.get(id);
        if (p == null || !p.userId.equals(u.userId)) {
            throw new Fail(1001, "Nothing to pay for " + id);
        }
        if ("SUCCESS".equals(p.status)) {
            throw new Fail(1001, "This has already been paid");
        }
        State.Booking b = "BOOKING".equals(p.purpose) ? STATE.booking(p.id) : null;
        if (b != null && (!"Reserved".equals(b.status) || !STATE.free(b.bikeId, b.from, b.to, b))) {
            throw new Fail(1021, "Sorry, this bike is no longer available for the selected time");
        }
        return p;
    }

    /** Takes the amount from the linked wallet and settles the payment; gives the order id it produced. */
    static String pay(User u, String walletName, Payment p) {
        Wallet w = u.wallets.get(walletName.toLowerCase());
        if (w == null || !w.linked) {
            throw new Fail(1042, "Your " + walletName + " wallet is not linked");
        }
        if (w.balance < p.amount) {
            throw new Fail(1043, "Insufficient balance in your " + walletName + " wallet");
        }
        w.balance = round(w.balance - p.amount);
        String orderId = p.settle(walletName.toLowerCase());
        return orderId != null ? orderId : p.id;
    }

    static JsonObject debit(Call c) {
        User u = c.user();
        Payment p = owed(u, c.s("orderId"));
        String orderId = pay(u, c.need("walletName"), p);
        return ok(obj("orderId", orderId, "url", null), "Rs " + p.amount + " paid");
    }

    /** A top-up: the form for the wallet's page; the balance grows when the wallet's page returns reporting success (addMoneyResponse). */
    static JsonObject addMoney(Call c) {
        User u = c.user();
        Wallet w = linked(u, c);
        double amount = c.d("amount", 0);
        if (amount <= 0) {
            throw new Fail(1001, "Please enter an amount");
        }
        Payment p = STATE.payment(null, u, "TOPUP", amount, paid -> w.balance = round(w.balance + paid.amount));
        String name = c.s("walletName").toLowerCase();
        String callback = "https://service.bikeshare.example/WalletServices/v1/rest/walletController/addMoneyResponse?orderId=" + p.id + "&wallet=" + name;
        String url = name.equals("paytm") ? "https://securegw.paytm.example/theia/processTransaction"
                : "https://walletapi.mobikwik.example/wallet?orderid=" + p.id + "&amount=" + amount + "&redirecturl=" + encode(callback);
        return ok(obj("CALLBACK_URL", callback,
                "CHANNEL_ID", "WAP", "CHECKSUMHASH", Integer.toHexString((p.id + u.userId + amount).hashCode()), "CUST_ID", u.userId,
                "INDUSTRY_TYPE_ID", "Retail", "MID", "STANDIN00000001", "ORDER_ID", p.id, "REQUEST_TYPE", "ADD_MONEY",
                "SSO_TOKEN", State.randomToken(), "TXN_AMOUNT", String.valueOf(amount), "WEBSITE", "APPSTAGING", "url", url));
    }

    /**
     * The outcome a wallet page reported: success gives the order id of a payment that the gateway
     * page, a wallet debit or UPI settled (else errorCode 1001), failure marks an unsettled one failed.
     */
    static JsonObject updateStatus(Call c) {
        User u = c.user();
        Payment p = STATE.payments.get(c.s("orderId"));
        if (p == null || !p.userId.equals(u.userId)) {
            throw new Fail(1001, "No transaction " + c.s("orderId"));
        }
        String status = String.valueOf(c.s("status")).toUpperCase();
        if (status.contains("SUCCESS")) {
            if (!"SUCCESS".equals(p.status)) {
                throw new Fail(1001, "No payment has been received for " + p.id);
            }
            String orderId = p.result.get();
            return ok(obj("orderId", orderId != null ? orderId : p.id, "url", null), "Payment successful");
        }
        if (!"SUCCESS".equals(p.status) && (status.contains("FAIL") || status.contains("CANCEL"))) {
            p.status = "FAILURE";
        }
        return ok(obj("orderId", null, "url", null), "Payment " + p.status.toLowerCase());
    }

    /**
     * The page Paytm (STATUS=TXN_SUCCESS) or Mobikwik (statuscode=0) returns to after a top-up:
     * credits the wallet when paid and shows the result in each one's fields.
     */
    static JsonObject topUpResult(Call c) {
        Payment p = payment(c.s("orderId"));
        String wallet = String.valueOf(c.s("wallet"));
        boolean paid = "TXN_SUCCESS".equals(c.s("STATUS")) || "0".equals(c.s("statuscode"));
        settleOrFail(p, paid, wallet);
        String amount = String.valueOf(p.amount);
        if (wallet.equals("mobikwik")) {
            return page(table("statuscode", paid ? "0" : "1", "orderid", p.id,
                    "statusmessage", paid ? "Money added" : "Transaction failed", "amount", amount));
        }
        return page(table("ORDERID", p.id, "STATUS", paid ? "TXN_SUCCESS" : "TXN_FAILURE", "RESPCODE", paid ? "01" : "227",
                "RESPMSG", paid ? "Txn Success" : "Txn Failure", "TXNID", p.transactionId, "TXNAMOUNT", amount));
    }

    /** The page PhonePe returns to with its code (PAYMENT_SUCCESS, PAYMENT_PENDING, PAYMENT_CANCELLED, PAYMENT_ERROR...). */
    static JsonObject phonePeResult(Call c) {
        Payment p = payment(c.s("orderId"));
        String code = String.valueOf(c.s("code"));
        if (code.equals("PAYMENT_PENDING")) {
            return page(table("statuscode", "PAYMENT_PENDING", "orderid", ""));
        }
        String orderId = settleOrFail(p, code.equals("PAYMENT_SUCCESS"), "phonepe");
        String status = code.equals("PAYMENT_SUCCESS") ? "Success" : code.equals("PAYMENT_CANCELLED") ? "Aborted" : "Failure";
        return page(table("statuscode", status, "orderid", orderId));
    }

    /** ccavResponseHandler.jsp: the page CCAvenue returns to with order_id and order_status (Success, Failure, Aborted). */
    static JsonObject ccavenueResult(Call c) {
        Payment p = payment(c.s("order_id"));
        String status = String.valueOf(c.s("order_status"));
        String orderId = settleOrFail(p, status.equals("Success"), "CCAvenue");
        return page(table("response", status, "orderId", orderId));
    }

    static Payment payment(String id) {
        Payment p = id == null ? null : STATE.payments.get(id);
        if (p == null) {
            throw new Fail(1001, "No transaction " + id);
        }
        return p;
    }

    /** Settles the payment when paid, giving the order id it produced; otherwise marks it failed and gives "". */
    static String settleOrFail(Payment p, boolean paid, String via) {
        if (paid) {
            String orderId = p.settle(via);
            return orderId != null ? orderId : p.id;
        }
        if (!"SUCCESS".equals(p.status)) {
            p.status = "FAILURE";
        }
        return "";
    }

    /** A result page: one row per field, the value in the cell with the field's id. */
    static String table(String... fieldValue) {
        StringBuilder html = new StringBuilder("<html><body><table><tbody>");
        for (int i = 0; i < fieldValue.length; i += 2) {
            html.append("<tr><td>").append(fieldValue[i]).append("</td><td id=\"").append(fieldValue[i]).append("\">")
                    .append(fieldValue[i + 1]).append("</td></tr>");
        }
        return html.append("</tbody></table></body></html>").toString();
    }

    static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static KeyPair rsa() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
