/*
 * Converts between integer cents and yuan strings, and steps count strings up or down, turning
 * unparseable input into 1.
 */
package com.solvano.xiaoyou.util;

import java.text.DecimalFormat;

public class NumberUtil
{

    /**
     * The pattern has no grouping, allows at most two decimals and drops trailing zeros: 123456
     * gives "1234.56", 1050 gives "10.5" and 100 gives "1". The decimal separator follows the
     * default locale.
     */
    public static String centsToYuan(int totalCents)
    {
        DecimalFormat df = new DecimalFormat("###.##");
        double yuan = totalCents / 100D;
        return df.format(yuan);
    }

    public static int yuanToCents(String strYuan)
    {
        // Rounds instead of truncating because the product can fall just short: 0.29 times 100 is
        // 28.999..., which rounds to 29. Null or non-numeric input throws.
        return (int)Math.round(Double.parseDouble(strYuan) * 100D);
    }

    public static int parseIncremented(String count)
    {
        int incrementedCount = 1;
        try
        {
            incrementedCount = Integer.parseInt(count);
            // Integer.MAX_VALUE wraps to Integer.MIN_VALUE; null and non-numeric strings give 1.
            incrementedCount++;
        }
        catch(NumberFormatException nfe)
        {
            incrementedCount = 1;
        }
        return incrementedCount;
    }

    public static int parseDecremented(String count)
    {
        int decrementedCount = 1;
        try
        {
            decrementedCount = Integer.parseInt(count);
            decrementedCount--;
            // A decrement that reaches zero or below is undone, so "3" gives 2, while "1", "0" and
            // "-3" come back unchanged.
            if(decrementedCount <= 0)
                decrementedCount++;
        }
        catch(NumberFormatException nfe)
        {
            decrementedCount = 1;
        }
        return decrementedCount;
    }
}
