/*
 * Static checks for user input: numeric ranges, integer and decimal parsing, emptiness, date order
 * and an 11-digit mobile number pattern.
 */
package com.solvano.xiaoyou.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validators {

    public static boolean isEqualIgnoreCase(String source, String target) {
        // A null source gives false, and so does a null target through equalsIgnoreCase.
        return source != null && source.equalsIgnoreCase(target);
    }

    public static boolean isValidQuantity(String quantityText) {
        try {
            // Accepts integers from 1 to 9999999. Null, empty or non-integer text fails to parse
            // and returns false.
            int quantity = Integer.parseInt(quantityText);
            if (quantity > 9999999 || quantity <= 0) {
                return false;
            } else {
                return true;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isValidAmount(String amountText) {
        try {
            // Any form that parseDouble accepts, including exponents such as 1e3 (1000), must be
            // above 0 and at most 9999999.
            double amount = Double.parseDouble(amountText);
            if (amount > 9999999 || amount <= 0) {
                return false;
            } else {
                return true;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isValidNonNegativeAmount(String amountText) {
        try {
            double amount = Double.parseDouble(amountText);
            // Same bounds as isValidAmount, except that 0 itself passes.
            if (amount > 9999999 || amount < 0) {
                return false;
            } else {
                return true;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isDecimal(String number) {
        try {
            Double.parseDouble(number);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isBlank(String text) {
        // Null or zero-length text counts as blank, but whitespace-only text does not.
        return TextUtils.isEmpty(text);
    }

    public static boolean isDateBefore(String date1, String date2) {
        // The comparison is strict, so equal dates give false.
        return TimeUtil.parseDate(date1, "yyyy-MM-dd") < TimeUtil.parseDate(date2, "yyyy-MM-dd");
    }

    public static boolean isMobileNumber(String mobileNumber) {
        // Eleven digits in all: 13 plus any digit, 15 plus any digit but 4, or 18 plus 0 or 5 to
        // 9, then eight digits. A number starting 154 fails.
        String exp = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
        Pattern pattern = Pattern.compile(exp);
        Matcher matcher = pattern.matcher(mobileNumber);
        return matcher.matches();
    }
}
