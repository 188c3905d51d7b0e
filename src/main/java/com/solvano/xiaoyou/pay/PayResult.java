/*
 * Extracts resultStatus and result from a raw payment result string once, in the constructor.
 */
package com.solvano.xiaoyou.pay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The result string of PayTask.pay, e.g. resultStatus={9000};memo={...};result={...}. A value
 * missing from it reads as null.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(String rawResult) {
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
    }

    /** The text between key={ and the } that ends the entry. */
    private static String valueOf(String rawResult, String key) {
        if (rawResult == null) {
            return null;
        }
        // The entry must start the string or follow a ';', so the key matches only as a whole
        // entry name. The lazy group stops at the first '}' that is followed by ';' or the end.
        // For resultStatus={9000};result={ok} it gives 9000 and ok.
        Matcher m = Pattern.compile("(?:^|;)" + key + "=\\{(.*?)\\}(?=;|$)", Pattern.DOTALL).matcher(rawResult);
        return m.find() ? m.group(1) : null;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
