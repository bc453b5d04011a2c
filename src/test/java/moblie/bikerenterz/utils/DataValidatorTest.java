/*
 * Runs DataValidator's checks on sample input, using the application context, for phone numbers,
 * email addresses and passwords. Each test pairs accepted values with the nearest refused ones,
 * including empty and null input.
 */
package moblie.bikerenterz.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The checks the sign-in, sign-up and number screens run on what a user types.
 */
@RunWith(RobolectricTestRunner.class)
public class DataValidatorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void phoneNeedsTenDigits() {
        assertTrue(DataValidator.isValidPhone(context, "9876543210"));
        // Dashes between digit groups are accepted, while letters in place of digits are refused.
        assertTrue(DataValidator.isValidPhone(context, "987-654-3210"));
        assertFalse(DataValidator.isValidPhone(context, "98765"));
        assertFalse(DataValidator.isValidPhone(context, "98765abcde"));
        assertFalse(DataValidator.isValidPhone(context, ""));
        // isTenDigits takes the text alone: nine digits fail, and null is refused rather than
        // throwing.
        assertTrue(DataValidator.isTenDigits("9876543210"));
        assertFalse(DataValidator.isTenDigits("987654321"));
        assertFalse(DataValidator.isTenDigits(null));
    }

    @Test
    public void emailNeedsUserDomainAndNoSpaces() {
        assertTrue(DataValidator.isValidEmail(context, "rider@example.com"));
        // The refused emails are missing the @, missing the dot in the domain, or contain a space.
        assertFalse(DataValidator.isValidEmail(context, "rider.example.com"));
        assertFalse(DataValidator.isValidEmail(context, "rider@example"));
        assertFalse(DataValidator.isValidEmail(context, "ri der@example.com"));
    }

    @Test
    public void passwordIsSixToTwentyCharacters() {
        // "secret1" has 7 characters and passes, "short" has 5 and the a-to-u string has 21, so
        // both of those fail.
        assertTrue(DataValidator.isValidPassword(context, "secret1"));
        assertFalse(DataValidator.isValidPassword(context, "short"));
        assertFalse(DataValidator.isValidPassword(context, "abcdefghijklmnopqrstu"));
        // null is refused rather than throwing.
        assertFalse(DataValidator.isValidPassword(context, null));
    }
}
