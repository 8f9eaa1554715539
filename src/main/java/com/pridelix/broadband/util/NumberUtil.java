/*
 * Multiplies using BigDecimal values built from decimal strings, so 3 * 0.1f uses exactly 0.1 and
 * gives 0.3 before rounding back to float.
 */
package com.pridelix.broadband.util;

import java.math.BigDecimal;

public class NumberUtil {
    // int与float精确相乘
    public static float multiply2(int v1, float v2) {
        BigDecimal b1 = new BigDecimal(Integer.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.multiply(b2).floatValue();
    }
}
