package com.sina.lottery.base.utils.hash;

import com.sina.lottery.base.utils.digest.DigestUtils;

/**
 * SHA-1 of a text, as 40 lower-case hex characters: request signatures and cache keys.
 */
public class HashUtil {
    public static String hash(String text) {
        return DigestUtils.hex("SHA-1", text);
    }
}
