/*
 * Converts bytes to lowercase hexadecimal text and parses hexadecimal text back into bytes.
 * Encoding works byte by byte through a nibble extractor that is driven by the shift table.
 */
package com.netease.nimlib.util;

public class HexUtils {

  private static final char[] HEX_DIGITS = new char[] {
      '0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'  
  };

  private static final int[] SHIFTS = new int[] {
    60, 56, 52, 48, 44, 40, 36, 32, 28, 24, 20, 16, 12, 8, 4, 0
  };

  /**
   * Emits the lowest digits nibbles of value, most significant first, by indexing the tail of
   * SHIFTS; for digits 2 the shifts are 4 and 0, so 0x3C gives "3c".
   */
  private static String toHex(long value, int digits) {
      StringBuilder sb = new StringBuilder(digits);
      for (int i = 0 ; i < digits ; ++i) {  
          sb.append(HEX_DIGITS[(int)(value >> SHIFTS[16-digits+i] & 0xF)]);  
      }
      return sb.toString();  
  }

  /**
   * A negative byte is sign-extended to long, but only its low eight bits are read, so -1 gives
   * "ff".
   */
  public static String toHex(byte value) {  
      return toHex(value, 2);  
  }

  public static String toHex(byte[] bytes) {  
      return toHex(bytes, 0, bytes.length);
  }

  public static String toHex(byte[] bytes, int offset, int length) {
      StringBuilder sb = new StringBuilder();  
      for (int i = offset, end = offset + length; i < end; ++i) {  
          sb.append(toHex(bytes[i]));  
      }
      return sb.toString();  
  }

  public static byte[] fromHex(String hex) {
      // Integer division ignores a trailing odd character. Both upper- and lowercase digits are
      // accepted, and any other character makes the whole result null.
      int len = hex.length() / 2;  
      byte[] rst = new byte[len];  
      for (int i = 0 ; i < len ; ++i) {  
          int high = hexValue(hex.charAt(2 * i));
          int low  = hexValue(hex.charAt(2 * i + 1));
          if (high == -1 || low == -1) {  
              return null;  
          }
          rst[i] = (byte)((high << 4) + low);  
      }
      return rst;  
  }

  private static int hexValue(char ch) {  
      if (ch >= '0' && ch <= '9') {  
          return ch - '0';  
      } else if (ch >= 'a' && ch <= 'f') {  
          return ch - 'a' + 10;  
      } else if (ch >= 'A' && ch <= 'F') {  
          return ch - 'A' + 10;  
      }
      return -1;
  }  
}
