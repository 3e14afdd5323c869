/*
 * Converts strings: AES encryption with Base64 output, number, boolean and colour parsing with
 * fallbacks, and a float formatter that drops a zero fraction. Every method catches its own
 * exceptions and returns a default instead of throwing.
 */
package com.yb.ballworld.baselib.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringParser {
    /**
     * The name aside, this AES-encrypts content with a key taken by Base64-decoding appKey, and
     * returns the ciphertext as Base64 with line breaks removed. Any failure, such as a null
     * argument or a key of invalid length, gives "".
     */
    public static String base64Encode(String content, String appKey) {
        String msgContent = "";
        try {
            byte[] encodeKey = Base64.decode(appKey.getBytes("utf-8"), Base64.DEFAULT);
            SecretKeySpec aesKey = new SecretKeySpec(encodeKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); //算法/模式/补码方式
            cipher.init(Cipher.ENCRYPT_MODE, aesKey);

            msgContent = Base64.encodeToString(cipher.doFinal(content.getBytes("utf-8")), Base64.DEFAULT).replaceAll("\r", "").replaceAll("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msgContent;
    }

    /**
     * Null, empty or unparsable input, or a value outside int range, gives 0; the overloads below
     * follow the same pattern with their own default.
     */
    public static int toInt(String value) {
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
        }
        return 0;
    }

    public static int toInt(String value, int def) {
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
        }
        return def;
    }

    public static float toFloat(String value) {
        try {
            return Float.valueOf(value);
        } catch (Exception e) {
        }
        return 0;
    }

    public static float toFloat(String value, float def) {
        try {
            return Float.valueOf(value);
        } catch (Exception e) {
        }
        return def;
    }

    public static double toDouble(String value) {
        try {
            return Double.valueOf(value);
        } catch (Exception e) {
        }
        return 0;
    }

    public static double toDouble(String value, double def) {
        try {
            return Double.valueOf(value);
        } catch (Exception e) {
        }
        return def;
    }

    public static long toLong(String value) {
        try {
            return Long.valueOf(value);
        } catch (Exception e) {
        }
        return 0;
    }

    public static long toLong(String value, long def) {
        try {
            return Long.valueOf(value);
        } catch (Exception e) {
        }
        return def;
    }

    /**
     * "3.0" parses to 3, has no fraction, and becomes "3"; "3.5" has one and is returned
     * unchanged. Unparsable text parses to 0 and becomes "0".
     */
    public static String floatWithFormat(String strNum) {
        try {
            String result = strNum;
            float num = toFloat(strNum);
            if (num > (int) num || num < (int) num) {
                return strNum;
            } else {
                result = "" + (int) num;
            }
            return result;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    public static boolean toBoolean(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        } else {
            try {
                // Boolean.valueOf returns true only for "true", ignoring case; any other text
                // gives false.
                return Boolean.valueOf(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws on anything
     * else, which falls back to defaultColor.
     */
    public static int toColor(String value, int defaultColor) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Color.parseColor(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultColor;
    }

    public static int toColor(String value) {
        return toColor(value, 0);
    }

    //对字符串进行加密
    public static String encryptPassword(String strPassword) {
        String encrypt_ResultStr = "";
        //加密，即加密出来再用Base64
        try {
            String encodeKey = "YOUR_AES_KEY_16B";
            byte[] keyBytes = encodeKey.getBytes("utf-8");
            Cipher encrypt_cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); //算法/模式/补码方式
            encrypt_cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            encrypt_ResultStr = Base64.encodeToString(encrypt_cipher.doFinal(strPassword.getBytes("utf-8")), Base64.DEFAULT);
            // Removes whitespace and asterisks, including the line breaks that Base64.DEFAULT
            // inserts.
            encrypt_ResultStr = encrypt_ResultStr.replaceAll("[\\s*\t\n\r]", ""); //过滤特殊字符

        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypt_ResultStr;
    }

}
