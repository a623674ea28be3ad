/*
 * Hashes UTF-8 text with a named MessageDigest algorithm and writes the bytes as lower-case hex;
 * digest fixes the algorithm to MD5.
 */
package com.sina.lottery.base.utils.digest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text, as 32 lower-case hex characters.
 */
public class DigestUtils {
    public static String digest(String text) {
        return hex("MD5", text);
    }

    public static String hex(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps negative bytes positive, so byte -1 gives "ff" and 10
                // gives "0a", always two characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
