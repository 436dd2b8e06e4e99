/*
 * Hashes a string with SHA-1 and returns the digest as lowercase hex, or null if the algorithm is
 * unavailable.
 */
package com.obmebex.grawroclaw.helpers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SecurityHelper {

    public static String sha1Hash( String toHash )
    {
        String hash = null;
        try
        {
            MessageDigest digest = MessageDigest.getInstance( "SHA-1" );
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            byte[] bytes = toHash.getBytes();
            digest.update(bytes, 0, bytes.length);
            bytes = digest.digest();

            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Each of the 20 digest bytes becomes two hex digits, giving 40 characters.
                builder.append(String.format("%02X", b));
            }
            hash = builder.toString();
            hash = hash.toLowerCase();
        }
        catch( NoSuchAlgorithmException e )
        {
            e.printStackTrace();
        }
        return hash;
    }
}
