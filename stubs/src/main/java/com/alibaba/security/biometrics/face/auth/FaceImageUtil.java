// Replaces FaceImageUtil of Alibaba's face-liveness SDK (com.alibaba.security.biometrics); a replacement written
// from the calls of the tree's biometrics.build files: turns a frame into a picture.
package com.alibaba.security.biometrics.face.auth;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.alibaba.security.biometrics.build.ImageConverter;
import com.alibaba.security.biometrics.build.JpegConverter;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;

public class FaceImageUtil {
    /** The frame upright (turned by its angle); null when it cannot be decoded. */
    public static Bitmap getImageFromFaceFrame(FaceFrame frame) {
        byte[] jpeg = JpegConverter.fromYuv(frame.getImageData(), frame.getImageWidth(), frame.getImageHeight(), 90);
        Bitmap bmp = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bmp == null || frame.getImageAngle() == 0) {
            return bmp;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(frame.getImageAngle());
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
    }

    public static byte[] getGlobalImage(FaceFrame frame, Bitmap.CompressFormat format, int quality) {
        return ImageConverter.toBytes(getImageFromFaceFrame(frame), format, quality);
    }

    /** The face part of the upright frame, or the whole frame when it names no face rect inside it. */
    public static byte[] getUploadImage(FaceFrame frame, Bitmap.CompressFormat format, int quality) {
        Bitmap bmp = getImageFromFaceFrame(frame);
        Rect face = frame.getFaceSize() == null ? null : new Rect(frame.getFaceSize());
        if (bmp != null && face != null && face.intersect(0, 0, bmp.getWidth(), bmp.getHeight()) && !face.isEmpty()) {
            bmp = Bitmap.createBitmap(bmp, face.left, face.top, face.width(), face.height());
        }
        return ImageConverter.toBytes(bmp, format, quality);
    }
}
