// Replaces TextHasher of Alibaba's face-liveness SDK (com.alibaba.security.biometrics.build); a replacement
// written from the calls of the tree's biometrics.build files: the MD5 of a text, in hex (names of saved files,
// result keys).
package com.alibaba.security.biometrics.build;

import java.nio.charset.StandardCharsets;

public class TextHasher {
    public static String hash(String text) {
        return ImageDigester.digest(text.getBytes(StandardCharsets.UTF_8));
    }
}
