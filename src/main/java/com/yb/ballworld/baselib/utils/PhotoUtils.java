/*
 * Starts the system gallery, camera and crop screens for a result, and maps returned image URIs to
 * file paths. The gallery and camera calls only build an intent and pass on the request code. The
 * crop calls also create a timestamped output file under getRootPath, pass the source and output
 * files as FileProvider7 URIs, and return the output path for the caller to read in
 * onActivityResult. getImageAbsolutePath resolves file, document and plain content URIs, and query
 * reads the MediaStore DATA column.
 */
package com.yb.ballworld.baselib.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * 选图、拍照与裁剪（系统相册、相机与裁剪页）
 */
public class PhotoUtils {

    /**
     * The constructor is private, so this is the only instance.
     */
    public static final PhotoUtils INSTANCE = new PhotoUtils();

    private PhotoUtils() {
    }

    public boolean isExistSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 拍照与裁剪图片存放的目录
     */
    public String getRootPath() {
        return new File(AppUtils.getContext().getExternalFilesDir(null), "photo").getAbsolutePath();
    }

    private Intent albumIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
    }

    /**
     * The camera writes the photo to output instead of returning a thumbnail. The grant flags let
     * it write to a content URI that this app owns.
     */
    private Intent cameraIntent(Uri output) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public void goPhotoAlbum(Activity activity, int requestCode) {
        activity.startActivityForResult(albumIntent(), requestCode);
    }

    public void goPhotoAlbumForFragment(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(albumIntent(), requestCode);
    }

    public void goPhoneCamera(Activity activity, Uri output, int requestCode) {
        activity.startActivityForResult(cameraIntent(output), requestCode);
    }

    public void goPhoneCameraForFragment(Fragment fragment, Activity activity, Uri output, int requestCode) {
        // The fragment starts the request, so the result arrives in the fragment's
        // onActivityResult.
        fragment.startActivityForResult(cameraIntent(output), requestCode);
    }

    /**
     * 打开 1:1 裁剪，返回裁剪结果将写入的文件路径
     */
    public String startUCrop(Activity activity, String path, int requestCode) {
        File out = cropOutput();
        activity.startActivityForResult(cropIntent(activity, path, out), requestCode);
        // The path is returned before any cropping happens. The crop screen writes the file, so
        // the path is only meaningful once the result arrives.
        return out.getAbsolutePath();
    }

    public String startUCropForFragment(Fragment fragment, Activity activity, String path, int requestCode) {
        File out = cropOutput();
        fragment.startActivityForResult(cropIntent(activity, path, out), requestCode);
        return out.getAbsolutePath();
    }

    private File cropOutput() {
        File dir = new File(getRootPath());
        if (!dir.exists()) dir.mkdirs();
        // The millisecond timestamp gives each crop its own file name.
        return new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
    }

    private Intent cropIntent(Activity activity, String path, File out) {
        Uri source = FileProvider7.INSTANCE.getUriForFile(activity, new File(path));
        Uri output = FileProvider7.INSTANCE.getUriForFile(activity, out);
        // aspect 1:1 with output 400x400 asks for a square 400x400 image. return-data false asks
        // for the image to be written to the output URI instead of being returned in the result
        // extras.
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra("outputX", 400).putExtra("outputY", 400)
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // URI grant flags cover the intent data and its ClipData but not extras. Adding output as
        // ClipData is what lets the crop screen write to it.
        intent.setClipData(ClipData.newRawUri("output", output));
        return intent;
    }

    /**
     * 相册返回的 Uri 对应的本地路径；取不到为 null
     */
    public String getImageAbsolutePath(Context context, Uri uri) {
        if (context == null || uri == null) return null;
        // A file URI already carries the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String id = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // External storage document ids look like "primary:DCIM/a.jpg", and the part after
                // the colon is appended to the external storage directory. An id without a colon
                // gives the directory followed by "/".
                String[] split = id.split(":");
                return Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "");
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // Downloads document ids are parsed as numbers and appended to the public
                    // downloads URI; a non-numeric id returns null.
                    return query(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id)), null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = id.split(":");
                // Media document ids look like "image:42": the number after the colon is matched
                // against _ID, and an id without a colon is used whole.
                return query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", new String[]{split.length > 1 ? split[1] : id});
            }
        }
        // Plain content URIs, and document URIs from other providers, are queried directly.
        return query(context, uri, null, null);
    }

    private String query(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Try-with-resources closes the cursor on every path and also accepts a null cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            // Any failure, including a missing DATA column reported by getColumnIndexOrThrow, ends
            // in a null result.
            e.printStackTrace();
        }
        return null;
    }
}
