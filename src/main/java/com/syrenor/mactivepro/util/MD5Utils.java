/*
 * Hashes a string's bytes in the platform default charset with MD5 and returns the 16-byte digest
 * as 32 lowercase hex characters. If any exception is thrown, including for a null argument, it is
 * printed and the empty initial result is returned.
 */
package com.syrenor.mactivepro.util;

import java.security.MessageDigest;

public abstract class MD5Utils {
    public static String md5(String f) {
        String result = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(f.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                int b = digest[i];
                // Java bytes are signed, so adding 256 maps -1 to 255, which is written as "ff".
                if (b < 0) {
                    b += 256;
                }
                // For example, 10 becomes "0a", keeping two digits per byte.
                if (b < 16) {//<0x10  :00~0f
                    sb.append("0");
                }
                sb.append(Integer.toHexString(b));
            }
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
