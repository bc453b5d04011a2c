/*
 * Returns the digit strings held by a set of ICU decimal format symbols.
 */
package moblie.bikerenterz.serviceapis;

import android.icu.text.DecimalFormatSymbols;

public final class DigitStringsHelper {

    public static String[] getDigitStrings(DecimalFormatSymbols symbols){
        return symbols.getDigitStrings();
    }
}
