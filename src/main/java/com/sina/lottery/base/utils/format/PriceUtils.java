package com.sina.lottery.base.utils.format;

import java.math.BigDecimal;

/** Prices as text. */
public class PriceUtils {
    /** A number without trailing zeros: 12.50 gives "12.5", 3.0 gives "3". */
    public static String formatNumber(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
