package com.sina.lottery.base.utils.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** A fans count as shown: as is under ten thousand, else in 万 with one decimal ("1.2万"). */
public class FansCountFormatter {
    public static String format(String count) {
        try {
            long n = Long.parseLong(count.trim());
            if (n < 10000) return String.valueOf(n);
            return BigDecimal.valueOf(n).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
        } catch (RuntimeException e) {
            return count == null ? "0" : count;
        }
    }
}
