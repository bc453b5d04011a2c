/*
 * Holds precompiled regular expressions and static yes-or-no checks for email addresses,
 * passwords, phone numbers and digit strings. None of the methods reads its Context argument.
 */
package moblie.bikerenterz.utils;

import android.content.Context;

import java.util.regex.Pattern;

public class DataValidator {

    public static final Pattern whitespacePattern = Pattern.compile("\\s");
    public static final Pattern tenDigitPattern = Pattern.compile("^[0-9]{10}$");
    public static final Pattern emailPattern = Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    public static final Pattern alphanumericPattern = Pattern.compile("^[a-zA-Z0-9]*$");
    public static final Pattern specialCharPattern = Pattern.compile("[-$&+,:;=?@#|'<>.^*()%!]");
    public static final Pattern digitsPattern = Pattern.compile("^[0-9]*$");
    public static final Pattern containsLetterPattern = Pattern.compile(".*[a-zA-Z]+.*");
    public static final Pattern containsDigitPattern = Pattern.compile(".*\\d.*");
    /**
     * Five digits, optionally followed by a hyphen and four more, e.g. 12345 or 12345-6789.
     */
    public static final Pattern zipCodePattern = Pattern.compile("^\\d{5}(?:-\\d{4})?$");
    /**
     * Ten digits grouped 3-3-4, with optional parentheses around the first group and an optional
     * hyphen or space between groups. For example, both (555) 123-4567 and 5551234567 match.
     */
    public static final Pattern phonePattern = Pattern.compile("^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{4})$");
    public static final Pattern fourDigitPattern = Pattern.compile("^\\(?(\\d{4})\\)$");
    public static final Pattern namePattern = Pattern.compile("[a-zA-Z]+([ '-][a-zA-Z]+)*");

    /**
     * Returns whether the email address is valid.
     */
    public static boolean isValidEmail(Context context, String email) {
        if (email != null) {
            if (!emailPattern.matcher(email).matches()) {
                return false;
            }
            if (containsWhitespace(email)) {
                return false;
            }
        }

        return true;
    }

    public static boolean isValidPassword(Context context, String password) {

        if ((password == null) || (password.isEmpty())) {
            return false;
        }

        // Length is measured after trimming, and only length is checked. For example, "  abc12  "
        // trims to 5 characters and fails, while 6 to 20 characters pass.
        int passwordLength = password.trim().length();

        if (passwordLength < 6) {
            return false;
        }

        if (passwordLength > 20) {
            return false;
        }

        return true;
    }

    public static boolean isValidPhone(Context context, String phone) {
        // A null phone throws NullPointerException here instead of returning false.
        if (phone.isEmpty()) {
            return false;
        } else {
            if (!phonePattern.matcher(phone).matches()) {
                return false;
            }
            return true;
        }
    }

    /**
     * Returns whether the input contains any whitespace characters
     */
    public static boolean containsWhitespace(String s) {
        if (s != null) {
            return whitespacePattern.matcher(s).find();
        } else {
            return false;
        }
    }

    public static boolean isDigitsOnly(Context context, String value) {
        // The empty string matches this pattern, so "" returns true; null throws.
        if (!digitsPattern.matcher(value).matches()) {
            return false;
        }
        return true;
    }


    /**
     * Requires exactly ten ASCII digits and nothing else. Null returns false.
     */
    public static boolean isTenDigits(String value) {
        if (value != null) {
            return tenDigitPattern.matcher(value).matches();

        }
        return false;
    }
}
