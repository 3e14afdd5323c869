/*
 * Cuts strings to a length or a range and never throws: an empty input gives "" and out-of-range
 * requests either return the whole input or are caught.
 */
package com.yb.ballworld.baselib.utils;

import android.text.TextUtils;

public class SubStringUtil {
   /**
    * "abcdefgh" with to 5 gives "abcde"; a negative to throws inside the try and gives "".
    */
   public static String subString(String base, int to) {
      String result = "";
      try {
         if (TextUtils.isEmpty(base)) {
            return result;
         } else {
            if (base.length() <= to) {
               result = base;
            } else {
               result = base.substring(0, to);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return result;
   }

   public static String subString(String base, int begin, int to) {
      String result = "";
      try {
         if (TextUtils.isEmpty(base)) {
            return result;
         } else {
            // "abcdef", 1, 4 gives "bcd"; "abc", 1, 5 fails this check and returns "abc" whole;
            // begin greater than to throws and gives "".
            if (base.length() > begin && base.length() >= to) {
               result = base.substring(begin, to);
            } else {
               result = base;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return result;
   }

   /**
    * A 10-character input with to 6 gives its first 6 characters plus "..."; shorter input comes
    * back unchanged, and null or empty input is passed to DefaultV.stringV.
    */
   public static String subStringWithEnd(String base, int to) {
      String result = "";
      if (TextUtils.isEmpty(base)) {
         result = base;
      } else {
         if (base.length() <= to) {
            result = base;
         } else {
            result = subString(base, to) + "...";
         }
      }
      return DefaultV.stringV(result);
   }
}
