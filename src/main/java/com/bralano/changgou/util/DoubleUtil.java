/*
 * Adds doubles through BigDecimal built from Double.toString, so 0.1 and 0.2 add as decimals
 * rather than binary fractions.
 */
package com.bralano.changgou.util;

import java.math.BigDecimal;

/**
 * 精确的浮点数运算
 */
public class DoubleUtil {

    /**
     * 精确加法，如 0.1 + 0.2 = 0.3
     */
    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
