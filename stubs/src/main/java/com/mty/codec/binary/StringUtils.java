// Replaces com.mty.codec.binary.StringUtils, a renamed copy of commons-codec; a thin replacement handing on to
// org.apache.commons.codec.binary.StringUtils (the app calls equals).
package com.mty.codec.binary;

public class StringUtils extends org.apache.commons.codec.binary.StringUtils {
}
