/*
 * Splits text, returning an empty array for null or empty input, and replaces ASCII apostrophes
 * with the right single quotation mark.
 */
package com.solvano.xiaoyou.util;

import android.text.TextUtils;

public class StringUtil
{

    public static String[] splitString(String str, String symbol)
    {
        // symbol is a regular expression, so "." or "|" must be escaped; trailing empty pieces are
        // dropped.
        if(TextUtils.isEmpty(str))
            return new String[0];
        else
            return str.split(symbol);
    }

    public static String escapeQuotes(String str)
    {
        char strs[] = str.toCharArray();
        boolean hasQuote = false;
        for(int i = 0; i < strs.length; i++)
            if(strs[i] == '\'')
            {
                strs[i] = '\u2019';
                hasQuote = true;
            }

        // The same instance is returned when nothing changed; a null str throws at toCharArray.
        if(hasQuote)
            return new String(strs);
        else
            return str;
    }
}
