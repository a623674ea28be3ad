/*
 * Checks two signing helpers by their outputs: SignUtil.sign over a parameter map, compared with
 * HashUtil's hash of the expected joined string, and the time-based buildSign.
 */
package com.sina.lottery.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.sina.lottery.base.utils.SignKtKt;
import com.sina.lottery.base.utils.hash.HashUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SignUtilTest {
    @Test
    public void signsTrimmedValuesInKeyOrder() {
        // Inserted out of order, with a padded value and a null. The expected input is "1|2|":
        // values in key order a, b, c, trimmed, joined by bars, with null as empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", " 1");
        params.put("c", null);
        assertEquals(HashUtil.hash("1|2|"), SignUtil.sign(params));
        // Changing one value must change the signature.
        params.put("a", "3");
        assertNotEquals(HashUtil.hash("1|2|"), SignUtil.sign(params));
    }

    @Test
    public void timeSignTakesPrimePositionsOfTheDigest() {
        String sign = SignKtKt.buildSign("1700000000");
        // The time signature is 11 characters long and the same for the same timestamp. It differs
        // one second later.
        assertEquals(11, sign.length());
        assertEquals(sign, SignKtKt.buildSign("1700000000"));
        assertNotEquals(sign, SignKtKt.buildSign("1700000001"));
    }
}
