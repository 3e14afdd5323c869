// Replaces com.mty.codec.digest.DigestUtils, a renamed copy of commons-codec; a thin replacement handing on to
// org.apache.commons.codec.digest.DigestUtils (the app calls md5Hex).
package com.mty.codec.digest;

public class DigestUtils extends org.apache.commons.codec.digest.DigestUtils {
}
