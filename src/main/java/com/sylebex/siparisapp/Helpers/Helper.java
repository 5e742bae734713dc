/*
 * Static text helpers that follow Turkish locale rules.
 */
package com.sylebex.siparisapp.Helpers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Helper {
    /**
     * Two decimals, comma separator, no grouping: 1234.5 with "x" gives "1234,50 x".
     */
    public static String toPrice(Double aValue, String aSymbol) {
        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols(new Locale("tr", "TR"));
        DecimalFormat format = new DecimalFormat("#0.00", formatSymbols);
        return format.format(aValue) + " " + aSymbol;
    }

    /**
     * Turkish rules lowercase "I" to dotless "ı" and "İ" to "i".
     */
    public static String lowerCased(String value) {
        return value.toLowerCase(new Locale("tr", "TR"));
    }

    /**
     * Only lowercase forms are replaced: "çiğ" gives "cig", but "Ç" stays.
     */
    public static String cleanChars(String value) {
        return value.replace("ç", "c").replace("ı", "i").replace("ş", "s")
                .replace("ğ", "g").replace("ü", "u").replace("ö", "o");
    }
}
