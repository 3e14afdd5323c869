/*
 * Validates a card number by length and the Luhn check digit, scanning from the last digit.
 */
package com.yb.ballworld.common.utils;

/**
 * Bank card number check.
 */
public class BankCardUtil {

    /**
     * 15 to 19 digits (spaces ignored) passing the Luhn check digit.
     */
    public static boolean checkBankCard(CharSequence card) {
        if (card == null) return false;
        String no = card.toString().replace(" ", "");
        // Any character other than digits and spaces, or a length outside 15 to 19, fails before
        // the checksum.
        if (!no.matches("\\d{15,19}")) return false;
        int sum = 0;
        boolean twice = false;
        for (int i = no.length() - 1; i >= 0; i--) {
            int d = no.charAt(i) - '0';
            // The rightmost digit is the check digit and is not doubled; every second digit to its
            // left is.
            if (twice) {
                d *= 2;
                // Example: 7 doubled is 14, and minus 9 gives 5, the sum of its digits.
                if (d > 9) d -= 9;
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }
}
