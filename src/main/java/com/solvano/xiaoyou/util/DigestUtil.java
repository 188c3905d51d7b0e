/*
 * Hashes the string's bytes, in the platform default charset, with a MessageDigest and returns the
 * digest as uppercase hex, two characters per byte; any exception, including one from a null
 * argument, is printed and null is returned.
 */
package com.solvano.xiaoyou.util;

import java.security.MessageDigest;

public class DigestUtil
{

    public static final String md5Hex(String plain)
    {
        char hexDigits[] = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 
            'A', 'B', 'C', 'D', 'E', 'F'
        };
        try
        {
            byte btInput[] = plain.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("");
            mdInst.update(btInput);
            byte md[] = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for(int i = 0; i < j; i++)
            {
                byte byte0 = md[i];
                // Masking with 0xf removes the sign bits that int promotion adds, so a byte of
                // 0xAB (-85) yields 'A' and then 'B'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }

            return new String(str);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
