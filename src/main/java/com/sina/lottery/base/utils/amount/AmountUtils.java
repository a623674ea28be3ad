package com.sina.lottery.base.utils.amount;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts as shown: two decimals, e.g. "12.5" as "12.50"; an empty or unreadable amount
 * as "0.00".
 */
public class AmountUtils {
    public static String format(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0.00";
        }
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }
}
