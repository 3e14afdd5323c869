// Replaces com.mty.codec.binary.Base64, a renamed copy of commons-codec; a thin replacement handing on to
// org.apache.commons.codec.binary.Base64 (the app calls encodeBase64String, decodeBase64).
package com.mty.codec.binary;

public class Base64 extends org.apache.commons.codec.binary.Base64 {
}
