/*
 * Thin wrapper over android.util.Base64 with DEFAULT flags, which wrap long output across lines
 * and end it with a newline.
 */
package com.Callera.Utils;

import android.util.Base64;

public class Base64Helper {

    public static String encodeToString(final byte[] input){
        return  Base64.encodeToString(input, Base64.DEFAULT);
    }

    public static byte[] decodeToBytes(final String input){
        return  Base64.decode(input, Base64.DEFAULT);
    }
}
