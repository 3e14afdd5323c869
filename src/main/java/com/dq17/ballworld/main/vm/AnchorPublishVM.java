/*
 * Runs the anchor post composer's media and posting logic. Images and videos come in from the
 * gallery or video picker, the camera, or a saved draft. They are kept as three parallel lists
 * (paths, itemSelected, imageVideoItems), and each change ends in checkAdapterData, which
 * refreshes the adapter and the activity's button states. Drafts are written to SharedPreferences
 * plus a Java-serialized file. Posting may run content inspection first, then uploads the video
 * cover and the video, or each image in turn, before calling the post API. setActivity must come
 * first, since several methods dereference activity without a null check.
 */
package com.dq17.ballworld.main.vm;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.ui.activity.AnchorPublishActivity;
import com.dq17.ballworld.main.ui.adapter.AnchorPublishAdapter;
import com.google.gson.Gson;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorPublish;
import com.yb.ballworld.baselib.data.live.data.entity.CommunityImageVideoItem;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.FileProvider7;
import com.yb.ballworld.baselib.utils.ListUtil;
import com.dq17.ballworld.information.utils.CheckInspectionManager;
import com.yb.ballworld.baselib.utils.utils.MediaUtils;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.bean.InspectionType;
import com.yb.ballworld.common.dialog.CommonDialog;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.main.R;
import com.yb.ballworld.score.data.FileDataBean;
import com.yb.ballworld.wrap.AlbumVideoCall;
import com.yb.ballworld.wrap.AlbumVideoWrap;
import com.zhihu.matisse.CaptureMode;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PathUtils;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Serves as the child-click listener for the adapter's add and delete buttons, so the selection
 * lists and the adapter rows are edited in one place.
 */
public class AnchorPublishVM extends BaseViewModel implements BaseQuickAdapter.OnItemChildClickListener {
    private LiveHttpApi httpApi;
    private AnchorPublishActivity activity;
    //动态添加是否选择了图片或者视频
    private boolean hasData;
    private boolean isVideo;//是否视频
    /**
     * Holds the permissions still missing; it is rebuilt from scratch on each checkPermission
     * call.
     */
    private List<String> mPermissionList = new ArrayList<>();
    //发布前是权限
    private String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE};//请求相机、读存储权限
    //视频封面File
    private File videoFaceFile;
    //视频路径
    private String videoPath;

    //拍摄图片请求码
    public static final int REQUEST_CODE_CAPTURE_IMAGE = 0x123;
    //拍摄图片permission
    public static final int REQUEST_CODE_PERMISSION_CAPTURE_IMAGE = 0x1111;

    //拍摄视频请求码
    public static final int REQUEST_CODE_CAPTURE_VIDEO = 0x12;
    //拍摄视频permission
    public static final int REQUEST_CODE_PERMISSION_CAPTURE_VIDEO = 0x111;

    //选择图片请求码
    public static final int REQUEST_CODE_IMAGE = 0x1234;
    //选择图片permission
    public static final int REQUEST_CODE_PERMISSION_IMAGE = 0x2222;
    //选择源
    private List<String> paths = new ArrayList<>();
    /**
     * Holds the uploaded image URLs in upload order, filled by checkImagesUpload as it removes
     * entries from paths; it is never cleared in this class.
     */
    private List<String> imageUrls = new LinkedList<>();
    /**
     * Kept index-aligned with paths and imageVideoItems so that a delete at one adapter position
     * removes the same entry from each list.
     */
    private List<Item> itemSelected = new ArrayList<>();
    /**
     * Temp file the camera writes into; openCaptureImage creates it, addCapturePhoto reads its
     * length, and checkAdapterData resets it to null when the grid empties.
     */
    private File mImageFile;
    //是否正在发布
    private boolean isPosting;

    /**
     * Draft media file under external storage, named from the package name; saveImageVideo writes
     * the whole imageVideoItems list to it.
     */
    private static final String IMAGE_VIDEO_SELECTED_FILE_PATH = Environment.getExternalStorageDirectory() + "/" + AppUtils.getPackageName() + "/anchor_imageVideo";
    /**
     * Only these class names pass resolveClass in readImageVideo; any other class in the stream
     * raises InvalidClassException, and the read then yields an empty list.
     */
    private static final List<String> IMAGE_VIDEO_DRAFT_CLASSES = Arrays.asList(ArrayList.class.getName(),
            CommunityImageVideoItem.class.getName(), Item.class.getName(), File.class.getName());
    /**
     * Preference keys written by showSaveDialog and removed or reset by clearData; the JSON key
     * stores the paths list, not the items.
     */
    public static final String ANCHOR_INPUT_TEXT_CONTENT = "anchorInputTextContent";
    public static final String ANCHOR_DRAFT_BOX_HAS_DATA = "anchordraftBoxHasData";
    public static final String ANCHOR_IMAGE_VIDEO_ITEMS_JSON = "anchorImageVideoItemsJson";
    public static final String ANCHOR_IS_VIDEO = "AnchorisVideo";
    private List<CommunityImageVideoItem> imageVideoItems = new ArrayList<>();
    private AnchorPublishAdapter mAdapter;
    private View.OnClickListener addImageListener = null;
    /**
     * Posted after a gallery image pick: true when at least one file path came back.
     */
    public MutableLiveData<Boolean> lDSureBtnStatus = new MutableLiveData<>();
    public void setActivity(AnchorPublishActivity activity) {
        this.activity = activity;
    }

    public void setAddImageListener(View.OnClickListener addImageListener) {
        this.addImageListener = addImageListener;
    }

    /**
     * The adapter is created once here, and this view model registers itself as its child-click
     * listener.
     */
    public AnchorPublishVM(@NonNull Application application) {
        super(application);
        httpApi = new LiveHttpApi();
        mAdapter = new AnchorPublishAdapter();
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Empties the in-memory lists only; the draft file and the preference keys are left as they
     * are.
     */
    public void onDestroy() {
        itemSelected.clear();
        imageVideoItems.clear();
        paths.clear();
        imageUrls.clear();
    }

    public AnchorPublishAdapter getAdapter() {
        return mAdapter;
    }

    public File getImageFile() {
        return mImageFile;
    }

    public void initData() {
        // Resets the grid to the single add tile.
        mAdapter.getData().clear();
        mAdapter.addAdd();
    }

    public void setInitData(List<String> filePaths, boolean isVideo, AnchorPublishActivity activity) {
        // The caller's list is kept by reference, so later removals in the delete handler and in
        // checkImagesUpload change it.
        paths = filePaths == null ? new ArrayList<>() : filePaths;
        this.isVideo = isVideo;
        mAdapter.getData().clear();
        /*
         * 读取imageVideoItems
         */
        imageVideoItems = readImageVideo();
        // Rebuilds itemSelected from the restored rows so that delete positions stay aligned
        // across the lists.
        itemSelected = getItems(imageVideoItems);
        // For a video draft only the first row is used, because the loop returns on its first
        // pass; the adapter refresh then waits for the cover callback in initVideoFacePath instead
        // of running below.
        if (isVideo && !imageVideoItems.isEmpty()) {
            for (CommunityImageVideoItem item : imageVideoItems) {
                hasData = true;
                initVideoFacePath(item, activity);
                return;
            }
        }
        checkAdapterData();
    }

    /**
     * 保存imageVideoItems
     */
    private void saveImageVideo() {
        // Parent folders are created first because the path sits under an app-named folder that
        // may not exist; a failed write only shows a toast, and the caller has already written the
        // preference keys by then.
        ObjectOutputStream out = null;
        try {
            File file = new File(IMAGE_VIDEO_SELECTED_FILE_PATH);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(imageVideoItems);
        } catch (IOException e) {
            e.printStackTrace();
            if (activity != null) {
                activity.showToastMsgShort("图片视频草稿保存失败");
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取imageVideoItems
     *
     * @return
     */
    private List<CommunityImageVideoItem> readImageVideo() {
        // Every failure (no file, a class that is not allowed, a corrupt stream) ends in an empty
        // list, so callers never receive null.
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(new File(IMAGE_VIDEO_SELECTED_FILE_PATH))) {
                //草稿在外部存储，只读草稿自己的类
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!IMAGE_VIDEO_DRAFT_CLASSES.contains(desc.getName())) {
                        throw new InvalidClassException(desc.getName());
                    }
                    return super.resolveClass(desc);
                }
            };
            // The cast is unchecked; the allowlist only limits which classes may appear in the
            // stream.
            List<CommunityImageVideoItem> items = (List<CommunityImageVideoItem>) in.readObject();
            if (items == null) {
                return new ArrayList<>();
            } else {
                return items;
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new ArrayList<>();
    }

    private List<Item> getItems(List<CommunityImageVideoItem> items) {
        // Maps each row to its Item in the same order, so the result lines up index by index with
        // the row list.
        List<Item> items1 = new ArrayList<>();
        for (CommunityImageVideoItem item : items) {
            items1.add(item.getItem());
        }
        return items1;
    }

    /**
     * 添加拍摄视频
     *
     * @param videoPath
     */
    public void addCaptureVideo(String videoPath) {
        // Video mode and hasData are set before the null check, so a failed capture still leaves
        // the composer in video mode with no cover.
        isVideo = true;
        hasData = true;
        if (videoPath == null) {
            this.videoFaceFile = null;
            if (activity != null) {
                activity.showToastMsgShort("视频出错");
            }
        } else {
            paths.add(videoPath);
            // Only filePath and TYPE_VIDEO carry information here; the id, size and duration are
            // passed as 0.
            CommunityImageVideoItem item = new CommunityImageVideoItem(
                    0,
                    MimeType.MP4.toString(),
                    0,
                    0,
                    AnchorPublishAdapter.TYPE_VIDEO
            );
            item.filePath = videoPath;
            imageVideoItems.add(item);
            // The cover is produced asynchronously, and the adapter refresh happens in that
            // callback, not here.
            initVideoFacePath(item, activity);
        }
    }

    /**
     * 添加拍摄照片
     *
     * @param imgFilePath
     */
    public void addCapturePhoto(String imgFilePath, AnchorPublishActivity activity) {
        // Needs mImageFile from an earlier openCaptureImage; the size is read from that file, not
        // from imgFilePath.
        hasData = true;
        isVideo = false;
        paths.add(imgFilePath);
        // The add tile is dropped before the rows are rebuilt; checkAdapterData adds it back while
        // there are fewer than nine entries.
        mAdapter.removeAdd();
        Item item = new Item(
                PhotoMetadataUtils.getInsertImageId(
                        activity,
                        mImageFile
                ),
                MimeType.JPEG.toString(),
                mImageFile.length(),
                0);
        itemSelected.add(item);
        // Rebuilds every image row from the full itemSelected list, not only the new photo.
        imageVideoItems = initImageItems(itemSelected);
        checkAdapterData();
    }

    /**
     * Replaces the current selection. In video mode each path goes through addCaptureVideo, which
     * appends to this.paths without clearing it, and paths must then be non-null because it is
     * iterated.
     */
    public void setItemSelected(List<Item> items, List<String> paths, boolean isVideo) {
        this.isVideo = isVideo;
        hasData = true;
        if (items == null) {
            items = new ArrayList<>();
        }
        this.itemSelected.clear();
        imageVideoItems.clear();
        itemSelected.addAll(items);
        if (isVideo) {
            //选择视频时需加载视频封面图
            for (String path : paths) {
                addCaptureVideo(path);
            }
        } else {
            this.paths.clear();
            if (paths != null) {
                this.paths.addAll(paths);
            }
            imageVideoItems = initImageItems(items);
            checkAdapterData();
        }
    }

    private List<CommunityImageVideoItem> initImageItems(List<Item> items) {
        List<CommunityImageVideoItem> itemList = new ArrayList<>();
        if (items != null) {
            for (Item item : items) {
                CommunityImageVideoItem imageItem = new CommunityImageVideoItem(
                        item.id,
                        item.mimeType,
                        item.size,
                        item.duration,
                        AnchorPublishAdapter.TYPE_IMAGE);
                // Resolves each item's content URI to a file path, using the activity as the
                // context.
                imageItem.filePath = PathUtils.getPath(activity, item.getContentUri());
                itemList.add(imageItem);
            }
        }
        return itemList;
    }

    /**
     * Points videoFaceFile and videoPath at the given row, generating a video frame as the cover;
     * with no row or no activity the cover is cleared and nothing loads.
     */
    private void initVideoFacePath(CommunityImageVideoItem item, AnchorPublishActivity activity) {
        if (item == null || activity == null) {
            videoFaceFile = null;
            return;
        }
        // Even when a cover is already known, the frame is still regenerated below, and the
        // callback overwrites both fields.
        if (item.filePath != null && item.faceFile != null) {
            //已拍摄视频
            videoFaceFile = item.faceFile;
            videoPath = item.filePath;
        }
        activity.showDialogLoading("视频加载中");
        MediaUtils.getImageForVideo(item.filePath, videoFaceFile -> {
            activity.hideDialogLoading();
            hasData = true;
            isVideo = true;
            videoPath = item.filePath;
            this.videoFaceFile = videoFaceFile;
            // Storing the cover on the row lets saveImageVideo persist it with the draft.
            item.faceFile = videoFaceFile;
            checkAdapterData();
        });
    }

    /**
     * 有内容编辑
     *
     * @return
     */
    public boolean isHasData(AnchorPublishActivity activity) {
        // Only the trimmed input text counts here; any exception is treated as having content.
        try {
            if (activity.getInputText().trim().length() > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 是否保存草稿
     *
     * @param activity
     */
    public void showSaveDialog(AnchorPublishActivity activity) {
        // Cancel clears the draft preferences and closes the screen; confirm writes the text, the
        // paths JSON, the media file and the video flag, then closes the screen.
        CommonDialog dialog = new CommonDialog(activity, "", "是否将当前内容保存为草稿？");
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {

                if (dialog != null) {
                    dialog.dismiss();
                    // clearData resets the preferences and itemSelected but leaves the serialized
                    // media file on disk.
                    clearData();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void sure() {

                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                    SpUtil.put(ANCHOR_DRAFT_BOX_HAS_DATA, true);
                    SpUtil.put(ANCHOR_INPUT_TEXT_CONTENT, activity.getInputText());
                    SpUtil.put(ANCHOR_IMAGE_VIDEO_ITEMS_JSON, new Gson().toJson(paths));
                    saveImageVideo();
                    SpUtil.put(ANCHOR_IS_VIDEO, isVideo);
                    if (activity != null) {
                        activity.finish();
                    }
                }

            }
        });
        dialog.show();
        dialog.setSureText("确定");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int i = view.getId();
        if (R.id.image_add == i) {
            if (addImageListener != null) {
                addImageListener.onClick(view);
            }
            checkPermission(REQUEST_CODE_PERMISSION_IMAGE);
        } else if (R.id.image_del == i) {
            if (paths.size() > position) {
                paths.remove(position);
            }
            if (itemSelected.size() > position) {
                itemSelected.remove(position);
            }
            if (imageVideoItems.size() > position) {
                imageVideoItems.remove(position);
            }
            checkAdapterData();
        }
    }

    /**
     * 检查adapter数据情况
     */
    private void checkAdapterData() {
        // Worked cases: no rows resets the video, cover and photo state and shows only the add
        // tile; a lone add tile also resets that state; 3 images with no add tile get one, giving
        // 4 cells; 9 images, or any video, get no add tile.
        mAdapter.replaceData(imageVideoItems);
        if (mAdapter.getItemCount() == 0) {
            isVideo = false;
            videoFaceFile = null;
            videoPath = null;
            mImageFile = null;
            hasData = false;
            mAdapter.addAdd();
        } else if (mAdapter.getItemCount() == 1 && mAdapter.hasAdd()) {
            isVideo = false;
            videoFaceFile = null;
            videoPath = null;
            mImageFile = null;
            hasData = false;
        } else if (mAdapter.getItemCount() < 9) {
            if (!isVideo) {
                // 非视频需要加号
                if (!mAdapter.hasAdd()) {
                    hasData = true;
                    isVideo = false;
                    mAdapter.addAdd();
                }
            }

        }
        // activity must be set, as it is dereferenced here without a check.
        activity.checkRightEnable();
        activity.checkBtEnable();
    }

    /**
     * 检查打开图库、摄像机权限
     */
    public void checkPermission(int requestCode) {
        // If any permission is missing, the whole array is requested with the given code; only
        // when all are granted does the matching opener run.
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        } else {
            if (requestCode == REQUEST_CODE_PERMISSION_CAPTURE_VIDEO) {
                openVideo();
            } else if (requestCode == REQUEST_CODE_PERMISSION_CAPTURE_IMAGE) {
                openCaptureImage();
            } else if (requestCode == REQUEST_CODE_PERMISSION_IMAGE) {
                openGallery();
            }
        }
    }

    /**
     * 打开录像机
     */
    public void openCaptureVideo() {
        if (activity == null) return;
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Caps the capture at 50 MB and 15 seconds; checkVideoUpload applies the same 50 MB limit
        // again before upload.
        takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 50 * 1024 * 1024);// 50M
        takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        activity.startActivityForResult(takeVideoIntent, REQUEST_CODE_CAPTURE_VIDEO);
    }


    /**
     * 打开相机
     */
    public void openCaptureImage() {
        if (activity == null) {
            return;
        }
        // The file is kept in mImageFile before launch, because the camera writes to the content
        // URI and addCapturePhoto reads the file afterwards.
        mImageFile = createImageFile();
        Uri uri = FileProvider7.INSTANCE.getUriForFile(activity, mImageFile);
        Intent takeImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that can handle the capture intent, nothing launches, but mImageFile has
        // still been created.
        if (takeImageIntent.resolveActivity(activity.getPackageManager()) != null) {
            takeImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(takeImageIntent, REQUEST_CODE_CAPTURE_IMAGE);
        }
    }

    /**
     * 判断输入框是否显示键盘
     *
     * @param rootView
     * @return
     */
    public boolean isKeyboardShown(View rootView) {
        // Treats a gap over 100 dp between the root bottom and the visible frame as the keyboard.
        // For example, at density 3 the limit is 300 px, and a root bottom of 2200 with a visible
        // bottom of 1400 gives 800, so the result is true.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    /**
     * 创建储存相机拍摄的图片的文件
     *
     * @return
     */
    private File createImageFile() {
        if (activity == null) {
            return null;
        }
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = null;
        try {
            // createTempFile appends its own unique part to the name, so two captures in the same
            // second do not collide.
            imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    private void open(int type, int maxCount, CaptureMode captureMode) {
        // On image results the selection is replaced using the current isVideo field; on video
        // results only the first path is added.
        AlbumVideoWrap.openAlbumOrVideo(activity, maxCount, type, new AlbumVideoCall() {
            @Override
            public void callBack(ArrayList<String> filePaths, ArrayList<Uri> uris, List<Item> items) {
                if (type == AlbumVideoWrap.Type_Image) {

                    setItemSelected(items, filePaths, isVideo);
                    lDSureBtnStatus.postValue(!ListUtil.isEmpty(filePaths));
                } else if (!ListUtil.isEmpty(filePaths)) {
                    addCaptureVideo(filePaths.get(0));
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * 打开图库
     */
    public void openGallery() {
        // The limit of nine matches the grid size at which checkAdapterData stops adding the add
        // tile.
        open(AlbumVideoWrap.Type_Image, 9, CaptureMode.Image);
    }

    /**
     * 打开视频
     */
    private void openVideo() {
        open(AlbumVideoWrap.Type_Video, 1, CaptureMode.Video);
    }

    /**
     * 发布动态
     */
    public void post(long circleId, boolean isHasInspect, String content, EditText editText) {
        // When the caller says inspection already passed, the post is committed directly.
        if (isHasInspect) {
            commit(circleId, content);
        } else {
            checkContent(circleId, content, editText, activity);
        }
    }

    /**
     * 发布朋友圈信息检测
     *
     * @param content
     * @param editText
     * @param context
     */
    private void checkContent(long circleId, String content, EditText editText, AppCompatActivity context) {
        // onSuccess puts the returned spannable text into the editor and does not post; only
        // onEmpty with code 200 goes on to commit.
        CheckInspectionManager.getInstance().checkInspection(2, content,
                InspectionType.CMS_POST,
                context, new CheckInspectionManager.InsCallBack() {
                    @Override
                    public void onSuccess(SpannableString spannableString) {
                        try {
                            setHighText(editText, spannableString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onEmpty(int code) {
                        if (code == 200) {
                            commit(circleId, content);
                        }
                    }
                });
    }

    private void setHighText(EditText editText, SpannableString spannableString) {
        editText.setText(spannableString);
    }

    /**
     * 提交数据，发布动态
     *
     * @param content
     */
    private void commit(long circleId, String content) {
        Logan.e("isPosting:" + isPosting);
        // Guards against a double submit; every failure path resets the flag, while success leaves
        // it set as the screen finishes.
        if (isPosting) return;
        isPosting = true;
        activity.showDialogLoading();
        if (isVideo) checkVideoUpload(circleId, content);
        else checkImagesUpload(circleId, content);
    }


    /**
     * 检查视频上传
     *
     * @param content
     */
    private void checkVideoUpload(long circleId, String content) {
        // videoPath must be set. Files over 50 * 1024 * 1024 = 52,428,800 bytes are rejected
        // before any upload starts.
        File videoFile = new File(videoPath);
        if (videoFile.exists() && videoFile.length() > 50 * 1024 * 1024) {
            activity.showToastMsgShort("视频大于50M");
            activity.hideDialogLoading();
            isPosting = false;
            return;
        }
        AnchorPublish anchorPublish = new AnchorPublish();
        anchorPublish.content = content;
        anchorPublish.circleId = circleId;
        //上传封面图片
        pushFile(videoFaceFile, "video", 1, imgUrl -> {
            if (imgUrl == null) {
                activity.showToastMsgShort("封面图片上传失败");
                activity.hideDialogLoading();
                isPosting = false;
                return;
            }
            anchorPublish.imgUrl = imgUrl;

            //上传视频
            pushFile(new File(videoPath), "video", 0, videoUrl -> {
                if (videoUrl == null) {
                    activity.showToastMsgShort("视频上传失败");
                    activity.hideDialogLoading();
                    isPosting = false;
                    return;
                }
                anchorPublish.videoUrl = videoUrl;
                post(anchorPublish);
            });
        });
    }

    /**
     * 检查图片上传
     *
     * @param content
     */
    private void checkImagesUpload(long circleId, String content) {
        //判断图片是否已经全部上传，没上传完需要递归上传完成
        if (paths == null || paths.isEmpty()) {
            AnchorPublish anchorPublish = new AnchorPublish();
            anchorPublish.content = content;
            anchorPublish.postImgLists = imageUrls;
            anchorPublish.circleId = circleId;
            post(anchorPublish);
        } else {
            String imagePath = paths.get(0);
            pushFile(new File(imagePath), "image", 1, imageUrl -> {
                if (imageUrl == null) {
                    activity.showToastMsgShort("图片上传失败");
                    activity.hideDialogLoading();
                    isPosting = false;
                } else {
                    imageUrls.add(imageUrl);
                    paths.remove(0);
                    checkImagesUpload(circleId, content);
                }
            });
        }
    }

    /**
     * 发布接口
     */
    private void post(AnchorPublish anchorPublish) {
        // The user id comes from the current login. A success clears the draft preferences and
        // closes the screen; a failure re-enables posting and shows the server message.
        anchorPublish.userId = String.valueOf(LoginManager.getUid());
        httpApi.anchorPost(anchorPublish, new ScopeCallback<CommunityPost>(AnchorPublishVM.this) {
            @Override
            public void onSuccess(CommunityPost data) {
                clearData();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                    activity.hideDialogLoading();
                    activity.showToastMsgShort("发布成功");

                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                isPosting = false;
                if (activity != null && !activity.isFinishing()) {
                    activity.hideDialogLoading();
                    activity.showToastMsgShort(errMsg);
                }
            }
        });
    }

    /**
     * 上传文件
     *
     * @param type
     * @param listener
     */
    private void pushFile(File file, String fileType, int type, UploadListener listener) {
        // A null file reports failure at once, so a missing video cover ends as "封面图片上传失败".
        if (file == null) {
            listener.result(null);
            return;
        }
        httpApi.uploadFile(file, fileType, type, new ScopeCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean data) {
                if (data != null) {
                    // Both image and video uploads return their URL in the imgUrl field.
                    listener.result(data.imgUrl);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                listener.result(null);
            }
        });
    }

    interface UploadListener {
        /**
         * A null URL means the upload failed.
         */
        void result(String url);
    }

    /**
     * 清除缓存数据
     */
    private void clearData() {
        // Marks the draft box empty and drops the stored text, paths and video flag.
        SpUtil.put(ANCHOR_DRAFT_BOX_HAS_DATA, false);
        SpUtil.remove(ANCHOR_INPUT_TEXT_CONTENT);
        SpUtil.remove(ANCHOR_IMAGE_VIDEO_ITEMS_JSON);
        SpUtil.remove(ANCHOR_IS_VIDEO);
        itemSelected.clear();
    }

    /**
     * 判断时候有视频或图片
     *
     * @return
     */
    public boolean isHasVideoOrimg() {
        // True when a video path is set or at least one media row exists.
        if (!TextUtils.isEmpty(videoPath) || imageVideoItems.size() != 0) {
            return true;
        }
        return false;
    }
}
