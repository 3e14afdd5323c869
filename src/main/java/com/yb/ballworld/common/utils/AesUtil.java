/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding and carries the ciphertext as Base64
 * text. aesEncrypt runs encrypt and then base64Encode with the class key, and aesDecrypt reverses
 * this through base64Decode and then decrypt. Both directions build the key with getKey and use
 * the same fixed IV, so a ciphertext only decrypts with the same key string.
 */
package com.yb.ballworld.common.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// AES/CBC/PKCS5Padding 加密解密工具类
public class AesUtil {
    private static String key = "AES_KEY_PLACEHOLDER";

    public static byte[] encrypt(String content, String strKey) throws Exception {
        SecretKeySpec skeySpec = getKey(strKey);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// 创建密码器
        // The IV is the bytes of a fixed 16-character string, because CBC needs exactly 16 bytes,
        // and decrypt must use the same bytes.
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec,new IvParameterSpec("0102030405060708".getBytes()));// 初始化
        // getBytes here and new String in decrypt use the platform default charset, so non-ASCII
        // text round-trips only when both sides share it.
        byte[] result = cipher.doFinal(content.getBytes());
        return result; // 加密
    }

    public static String decrypt(byte[] content, String strKey) throws Exception {
        SecretKeySpec skeySpec = getKey(strKey);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// 创建密码器
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec("0102030405060708".getBytes()));// 初始化
        byte[] result = cipher.doFinal(content);
        return new String(result); // 解密
    }

    /**
     * Fits the key string to exactly 16 bytes for AES-128. Shorter keys are padded with zero bytes
     * and longer keys are cut after byte 16; for example, "abc" gives a, b and c followed by 13
     * zeros.
     */
    private static SecretKeySpec getKey(String strKey) throws Exception {
        byte[] arrBTmp = strKey.getBytes();
        byte[] arrB = new byte[16]; // 创建一个空的16位字节数组（默认值为0）

        for (int i = 0; i < arrBTmp.length && i < arrB.length; i++) {
            arrB[i] = arrBTmp[i];
        }

        SecretKeySpec skeySpec = new SecretKeySpec(arrB, "AES");

        return skeySpec;
    }

    public static String base64Encode(byte[] bytes) {
        byte[] bt = Base64.encode(bytes, 0);
        return new String(bt, 0, 0, bt.length);
    }

    public static byte[] base64Decode(String base64Code) throws Exception {
        byte[] bt = Base64.decode(base64Code, 0);
        // The decode runs first; after that, an empty input yields null instead of the decoded
        // bytes.
        return base64Code.isEmpty() ? null : bt;
    }

    //使用 key值进行加密代码如下：
    public static String aesEncrypt(String content) throws Exception {
        return base64Encode(encrypt(content, key));
    }

    //使用key值进行解密代码如下：
    public static String aesDecrypt(String encryptStr) throws Exception {
        // Empty input returns null without decrypting, and a null input throws at isEmpty.
        return encryptStr.isEmpty() ? null : decrypt(base64Decode(encryptStr), key);
    }

    public static void main(String[] args) throws Exception {
        System.out.println(aesDecrypt("F4C/wfKT387sJn3JMsRifw=="));
        System.out.println(aesEncrypt("abc"));
    }

}
