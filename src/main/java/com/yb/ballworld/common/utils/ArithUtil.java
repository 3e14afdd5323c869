/*
 * Does decimal arithmetic on any values by turning each one into a String with String.valueOf and
 * then into a BigDecimal. Results come back as plain strings. Any failure, such as a non-numeric
 * or null input or division by zero, prints the stack trace and returns "0", so callers cannot
 * tell a failure from a true zero. Negative scales throw before the try block, so that exception
 * reaches the caller.
 */
package com.yb.ballworld.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ArithUtil {
    //默认除法运算精度
    private static final int DEF_DIV_SCALE = 10;


    public static String add(Object v1, Object v2) {
        String sum = "0";
        try {
            // Building from the string form keeps a double's decimal digits. For example, add(0.1,
            // 0.2) gives "0.3" rather than a long binary-rounded value.
            sum = new BigDecimal(String.valueOf(v1)).add(new BigDecimal(String.valueOf(v2))).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sum;
    }

    public static String sub(Object v1, Object v2) {
        String sub = "0";
        try {
            sub = new BigDecimal(String.valueOf(v1)).subtract(new BigDecimal(String.valueOf(v2))).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sub;
    }

    public static String mul(Object v1, Object v2, int scale) {
        String mul = "0";
        try {
            // With HALF_DOWN, an exact tie rounds toward zero; for example, mul(1.5, 0.03, 2)
            // gives 0.045, which becomes "0.04".
            mul = new BigDecimal(String.valueOf(v1)).multiply(new BigDecimal(String.valueOf(v2))).setScale(scale, RoundingMode.HALF_DOWN).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mul;
    }

    /**
     * 提供（相对）精确的乘法运算。默认保留两位小数（HALF_DOWN 舍入）
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static String mul(Object v1, Object v2) {
        return mul(v1, v2, 2);
    }

    /**
     * 提供精确的除法运算（四舍五入），scale的值不能小于0，只适用于返回做除法计算的最终结果
     *
     * @param v1
     * @param v2
     * @param scale 小数点后保留几位
     * @return
     */
    public static String divUp(Object v1, Object v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        String divUp = "0";
        try {
            // The rounding argument 4 is the int code of BigDecimal.ROUND_HALF_UP. For example,
            // divUp(2, 3, 2) gives "0.67".
            divUp = new BigDecimal(String.valueOf(v1)).divide(new BigDecimal(String.valueOf(v2)), scale, 4).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return divUp;
    }

    /**
     * 提供精确的小数向下位除法运算，scale的值不能小于0，只适用于返回做除法计算的最终结果
     *
     * @param v1
     * @param v2
     * @param scale 小数点后保留几位
     * @return
     */
    public static String divDown(Object v1, Object v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        String divDown = "0";
        try {
            // ROUND_DOWN cuts the extra digits toward zero, so divDown(2, 3, 2) gives "0.66".
            divDown = new BigDecimal(String.valueOf(v1)).divide(new BigDecimal(String.valueOf(v2)), scale, BigDecimal.ROUND_DOWN).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return divDown;
    }

    /**
     * 提供精确的除法运算（四舍五入），只适用于返回做除法计算的最终结果
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static String divUp(Object v1, Object v2) {
        // The default scale is 10, so divUp(1, 3) gives "0.3333333333".
        return divUp(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * 提供精确的小数向下位除法运算，只适用于返回做除法计算的最终结果
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static String divDown(Object v1, Object v2) {
        return divDown(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * 注意：直接对用户最终结果进行保留位数（注意‘只’）保留几位小数，小数点后直接舍去
     */
    public static String round(Object v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        String round = "0";
        try {
            // Dividing by 1 only applies the scale. ROUND_DOWN truncates toward zero, so 1.999 at
            // scale 2 gives "1.99" and -1.999 gives "-1.99".
            round = new BigDecimal(String.valueOf(v)).divide(new BigDecimal(1), scale, BigDecimal.ROUND_DOWN).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return round;
    }

    /*四舍五入*/
    public static String roundHalfUP(Object v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        String round = "0";
        try {
            // For example, 2.345 at scale 2 gives "2.35", because the tie rounds away from zero.
            round = new BigDecimal(String.valueOf(v)).divide(new BigDecimal(1), scale, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return round;
    }
}
