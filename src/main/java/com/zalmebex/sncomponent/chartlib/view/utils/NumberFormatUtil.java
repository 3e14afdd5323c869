/*
 * Formats a fraction as a percentage with one decimal, rounding half up: 0.12345 becomes 12.345
 * and then "12.3%"; 0.00055 gives "0.1%".
 */
package com.zalmebex.sncomponent.chartlib.view.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberFormatUtil {

    /**
     * 小数转百分比，保留 1 位小数，如 0.5236 为 "52.4%"
     */
    public static String formattedDecimalToPercentage1(double decimal) {
        return BigDecimal.valueOf(decimal).multiply(BigDecimal.valueOf(100))
                .setScale(1, RoundingMode.HALF_UP).toPlainString() + "%";
    }
}
