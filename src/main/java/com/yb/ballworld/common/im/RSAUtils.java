/*
 * Signs strings with RSA and checks such signatures. Both sides first replace the content with its
 * MD5 hex string from DigestUtils.md5Hex, then run SHA1withRSA over that text's UTF-8 bytes, so
 * signer and verifier must digest the same way or verification fails. Keys arrive as Base64 text,
 * private keys as PKCS#8 and public keys as X.509, and the two private helpers parse them.
 * getSortParams builds the content string from a parameter map, and main shows the round trip from
 * sender to receiver. Every failure is logged and returned as null or false rather than thrown.
 */
package com.yb.ballworld.common.im;

import android.text.TextUtils;

import com.mty.codec.binary.Base64;
import com.mty.codec.digest.DigestUtils;
import com.zalmebex.sncomponent.loglib.Logan;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

/****
 * <p>
 *     RSA签名与验签工具，签名前先对内容做MD5。
 * </p>
 */
public class RSAUtils {

    private static final String TAG = "RSAUtils";
    /**
     * JCA algorithm name; it hashes with SHA-1 internally on top of the MD5 step, and changing it
     * makes signatures made under the old name fail to verify.
     */
    private final static String SIGNATURE_ALGORITHM = "SHA1withRSA";

    /**
     * 得到公钥
     */
    private static PublicKey getPublicKey(String key) throws Exception {

        // Decodes the Base64 key text into X.509 bytes; if the data is not a valid RSA public key,
        // generatePublic throws and verify's catch handles it.
        byte[] keyBytes;
        keyBytes = (new Base64()).decode(key);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory factory;
        factory = KeyFactory.getInstance("RSA");
        return factory.generatePublic(keySpec);
    }

    /**
     * 得到私钥
     */
    private static PrivateKey getPrivateKey(String key) throws Exception {

        // Same as getPublicKey but expects PKCS#8 private key bytes; failures propagate to the
        // catch in encrypt.
        byte[] keyBytes = (new Base64()).decode(key);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory factory;
        factory = KeyFactory.getInstance("RSA");
        return factory.generatePrivate(keySpec);

    }
    /**
     * Returns the Base64 signature of trust under the Base64 PKCS#8 private key bizContentFinal,
     * or null when trust is null or empty. An empty key is only logged and the attempt still runs.
     * Any exception from digesting, key parsing or signing is caught and yields null.
     */
    public static String encrypt(String trust, String bizContentFinal) {

        if(TextUtils.isEmpty(trust)){
            return null;
        }
        if(TextUtils.isEmpty(bizContentFinal)){
            Logan.i(TAG,"加签私钥不能为空");
        }

        String encodedSign = null;
        try {
            Logan.i(TAG, "加签 1.加签内容：" + trust);
            // Reassigns trust to its MD5 hex digest, so from here on the signed data is the digest
            // text and not the original content; verify repeats this exact step.
            trust = DigestUtils.md5Hex(trust);
            Logan.i("RSAUtils", "加签 2.加签内容MD5加密：{}", trust);
            //获取私钥
            PrivateKey priKey = getPrivateKey(bizContentFinal);
            //签名算法对象
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(priKey);
            // UTF-8 is fixed on both sides so signer and verifier feed identical bytes.
            signature.update(trust.getBytes(StandardCharsets.UTF_8));
            byte[] b64e = signature.sign();
            // Base64 text of the raw signature bytes; verify decodes it with Base64.decodeBase64
            // before checking.
            encodedSign = Base64.encodeBase64String(b64e);//加签
            Logan.i(TAG, "加签 3.加签后sign：" + encodedSign);
        } catch (Exception e) {
            Logan.i(TAG, "加签失败");
        }
        return encodedSign;
    }

    /**
     * Returns true only if sign is a valid signature of trust's MD5 hex under the Base64 X.509
     * public key. Empty trust gives false at once. An empty sign or key is only logged and then
     * fails inside the try. Any exception yields false, so the boxed result is never null here.
     */
    public static Boolean verify(String trust, String sign, String publicKey) {

        if(TextUtils.isEmpty(trust)){
            return false;
        }
        if (TextUtils.isEmpty(sign)){
            Logan.i(TAG,"被加签获得的sign不能为空");
        }
        if (TextUtils.isEmpty(publicKey)){
            Logan.i(TAG,"验签公钥不能为空");
        }

        boolean verifyStatus = false;
        try {
            Logan.i(TAG, "验签 1.被加签内容：" + trust);
            //验签内容也要做MD5加密再进行验签
            trust = DigestUtils.md5Hex(trust);
            Logan.i(TAG, "验签 2.被加签内容做MD5加密：{}", trust);
            Logan.i(TAG, "验签 3.被加签获得的sign：{}", sign);

            //获取公钥来对签名验签
            PublicKey pubKey = getPublicKey(publicKey);
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initVerify(pubKey);
            signature.update(trust.getBytes(StandardCharsets.UTF_8));
            // A malformed signature can make verify throw instead of returning false; the catch
            // maps that to false as well.
            verifyStatus = signature.verify(Base64.decodeBase64(sign));
            Logan.i(TAG, "验签 4.验签结果：" + verifyStatus);
        } catch (Exception e) {
            Logan.i(TAG, "验签失败");
        }
        return verifyStatus;
    }
    /**
     * Joins the map into key=value pairs separated by & in ascending key order, e.g. {userId=4,
     * content=a} gives content=a&userId=4. Empty keys are skipped, a null value is written as the
     * text null, and values are not escaped. An empty map gives an empty string, and a null map
     * throws NullPointerException at keySet.
     */
    public static String getSortParams(Map<String, String> params) {
        Set<String> keySet = params.keySet();
        //参数名升序排序
        String[] names = keySet.toArray(new String[] {});
        // Natural String order compares UTF-16 code units, so uppercase names sort before
        // lowercase ones; both sides must build the string this same way.
        Arrays.sort(names);
        StringBuilder builder = new StringBuilder();
        for(String key : names) {
            if (!TextUtils.isEmpty(key)) {
                // The separator goes before every pair except the first one written, so the result
                // has no leading or trailing &.
                if (builder.length() > 0) {
                    builder.append("&");
                }
                builder.append(key);
                builder.append("=");
                builder.append(params.get(key));
            }
        }
        return builder.toString();
    }
    /**
     * Signs the sample string with the given private key text, then checks it against a Base64
     * public key; the verify result is only visible through its log.
     */
    public static void main(String[] args) {

        String trust2 = "content=哈哈哈&nickname=测试&pushTime=1592484379634&userId=40000039";

        /*
         **********************   发起端   ************************
         */
        String bizContentFinal = "YOUR_PRIVATE_KEY";
        String encodedSign = encrypt(trust2, bizContentFinal);

        /*
         **********************   接收端   ************************
         */
        verify(trust2, encodedSign, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDv1xd8lGOcTYeTiQ1dAA6MZulkKxPDJnr9TRzJRkHpdVD120DJ9umuT/Nwo2DUTw86k0H/ZceZ0Z+0aTefVwDjHPD2S9KgZoMMt5JrHe82R7GhFXBwJrxpm5smfZPkNkN0lFI/ypMTkM344EC609Tie72GKcLmcqeEtaQ7nXT9yQIDAQAB");

    }
}
