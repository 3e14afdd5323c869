// Replaces CaptureMode of the Matisse fork (com.zhihu.matisse); a replacement written from the app's calls.
package com.zhihu.matisse;

/** What the picker's camera entry captures. */
public enum CaptureMode {
    Image, Video
}
