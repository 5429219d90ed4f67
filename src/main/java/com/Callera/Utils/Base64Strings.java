/*
 * Converts strings to and from Base64 through Base64Helper, using the platform default charset in
 * both directions.
 */
package com.Callera.Utils;

public class Base64Strings {
    public static String encode(String input){
        String encodedString = "";
        // A null input throws here, outside the try, while an encoding failure inside the try
        // returns an empty string.
        byte[] bytes = input.getBytes();
        try {
            encodedString = Base64Helper.encodeToString(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedString;
    }
    
    public static String decode(String input){
    	byte[] decoded = null;
    	try {
			decoded = Base64Helper.decodeToBytes(input);
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Input that is not valid Base64 makes decode throw, which leaves decoded null, so the
        // result is an empty string.
        if (decoded == null) {
            return "";
        }
        return new String(decoded);
    }
    
}
