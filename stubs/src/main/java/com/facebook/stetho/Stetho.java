// Stand-in for Facebook Stetho (a debug bridge to desktop Chrome, not rebuilt): does nothing.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {
    /**
     * Empty here; Stetho's own call enables its Chrome DevTools inspection.
     */
    public static void initializeWithDefaults(Context context) {
    }
}
