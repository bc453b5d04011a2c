/*
 * Builds the payments screen for a rider whose Paytm wallet is funded but not linked, then runs
 * the link-by-OTP flow and checks that the screen switches from the link action to Pay.
 * Checkout.paymentsScreen prices a 4-hour booking from tomorrow at 10:00 through the backend and
 * fills the extras the screen reads. The OTP screen is built from the intent the payments screen
 * fires, and its code comes from Backend.lastOtp. The payments activity stays alive throughout, so
 * its views can be checked again once the OTP screen finishes.
 */
package moblie.bikerenterz.views;

import static moblie.bikerenterz.views.Checkout.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Screens;
import moblie.bikerenterz.model.SignInResponseData;
import standin.backend.Backend;

/**
 * An unlinked wallet on the payments screen is linked with the OTP its provider texts, and
 * its balance is then checked again.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityWalletVerifyOTPTest {

    @Before
    public void freshBackend() {
        Backend.reset();
    }

    @Test
    public void theOtpLinksTheWalletAndItsBalanceCoversThePayment() throws Exception {
        SignInResponseData rider = Riders.signIn("9000000019").getData();
        // The wallet holds 196 before it is linked; the final checks expect Pay and no add-money
        // action, so this balance must cover the 4-hour price.
        Backend.fundWallet(rider.getPhoneNumber(), "paytm", 196);
        PaymentsScreen payments = Robolectric.buildActivity(PaymentsScreen.class, Checkout.paymentsScreen(rider, 4)).setup().get();
        // Until the wallet is linked, the link action shows and Pay stays hidden.
        Screens.waitUntil(() -> shown(payments.txt_paytm_link));
        assertFalse(shown(payments.txt_paytm_pay));

        payments.txt_paytm_link.performClick();
        Intent next = Screens.nextScreen(payments);
        // The target class is checked before the screen is built, so a wrong navigation fails here
        // rather than at a missing view.
        assertEquals(ActivityWalletVerifyOTP.class.getName(), next.getComponent().getClassName());
        ActivityWalletVerifyOTP otpScreen = Robolectric.buildActivity(ActivityWalletVerifyOTP.class, next).setup().get();
        assertEquals("Enter OTP received on " + rider.getPhoneNumber(), otpScreen.txt_wallet_mobile_number.getText().toString());
        // The OTP the backend recorded for this phone on the link request is the one typed in.
        otpScreen.ed_otp.setText(Backend.lastOtp(rider.getPhoneNumber()));
        otpScreen.btn_verify_otp.performClick();

        Screens.waitUntil(otpScreen::isFinishing);
        // The payments screen updates after the OTP screen closes, so the test polls for Pay
        // instead of asserting at once.
        Screens.waitUntil(() -> shown(payments.txt_paytm_pay));
        assertEquals("Pay", payments.txt_paytm_pay.getText().toString());
        // With the wallet linked and funded, neither the link action nor the add-money action may
        // show.
        assertTrue(!shown(payments.txt_paytm_link) && !shown(payments.txt_paytm_add_money));
    }
}
