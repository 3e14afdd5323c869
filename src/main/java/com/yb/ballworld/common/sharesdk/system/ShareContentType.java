/*
 * MIME type strings for text, image, audio, video and any-file content.
 */
package com.yb.ballworld.common.sharesdk.system;

/**
 * 所有类型枚举
 */
public interface ShareContentType {
  String TEXT = "text/plain";
  String IMAGE = "image/*";
  String AUDIO = "audio/*";
  String VIDEO = "video/*";
  String File = "*/*";

}
