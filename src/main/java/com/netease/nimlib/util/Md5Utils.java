/*
 * Computes MD5 digests of strings, byte arrays, file paths and content URIs and returns them as
 * 32-character lowercase hexadecimal text through HexUtils. The in-memory variants digest in a
 * single call and rethrow failures as RuntimeException. The file and URI variants stream their
 * data through a 4096-byte buffer and return null after logging a failure. Streams and descriptors
 * are closed in finally blocks, so they are released on both the success and the failure path.
 */
package com.netease.nimlib.util;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.netease.nimlib.log.Logger;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Md5Utils {

    public static String md5(String pasw) {
        // A null or whitespace-only string returns null instead of a digest, so a string such as "
        // " has no digest here.
        if (pasw == null || pasw.trim().length() < 1) {
         return null;
        }
         try {
             return md5(pasw.getBytes("UTF-8"));
         } catch (UnsupportedEncodingException e) {
             throw new RuntimeException(e.getMessage(), e);
         }
    }

    public static String md5(byte[] content) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(content);
            return HexUtils.toHex(digest);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String md5File(String path) {
        String md5 = null;
        byte[] buffer = new byte[4096];
        BufferedInputStream bis = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            bis = new BufferedInputStream(new FileInputStream(path));
            int len;
            // read returns -1 at end of stream, which ends the loop; with a non-empty buffer it
            // does not return 0.
            while ((len = bis.read(buffer)) > 0) {
                md.update(buffer, 0, len);

            }
            // Closed here on success; the finally block closes the stream again to cover the
            // exception path.
            bis.close();
            byte[] digest = md.digest();
            md5 = HexUtils.toHex(digest);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return md5;
    }

    public static String md5ForUri(Context context, Uri uri) {
        String md5 = null;
        byte[] buffer = new byte[4096];
        ParcelFileDescriptor parcelFileDescriptor = null;
        FileInputStream bis = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            // A provider that gives no descriptor yields an empty string, unlike the null returned
            // after an exception; the finally block still runs on this return.
            if (parcelFileDescriptor == null) {
                return "";
            }
            bis = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
            int len;
            while ((len = bis.read(buffer)) > 0) {
                md.update(buffer, 0, len);
            }
            bis.close();
            byte[] digest = md.digest();
            md5 = HexUtils.toHex(digest);
        } catch (Exception e) {
            Logger.d("MD5", "getStreamMD5 is error", e);
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (parcelFileDescriptor != null) {
                try{
                    parcelFileDescriptor.close();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
        return md5;
    }
}
