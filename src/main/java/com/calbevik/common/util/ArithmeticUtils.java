/*
 * Subtracts doubles through BigDecimal.
 */
package com.calbevik.common.util;

import java.math.BigDecimal;

public class ArithmeticUtils {

    /**
     * Exact decimal subtraction v1 - v2.
     */
    public static double sub(double v1, double v2) {
        // Double.toString gives the shortest decimal, so 0.3 - 0.1 yields 0.2 instead of
        // 0.19999999999999998; NaN or infinity throws NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }
}
