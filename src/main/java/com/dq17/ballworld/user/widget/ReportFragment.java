/*
 * Runs a feedback form. Problem categories are loaded from the server into a three-column grid,
 * and the user can pick up to five album photos and type text. On submit the form is validated,
 * each photo file is uploaded, and then the report is sent with the user id, the selected category
 * ids, the trimmed text and the returned image URLs. A successful send resets the form. The shared
 * fields listPhotoData, typeId and the count, successCount and errorMsg tallies link the async
 * callbacks to the submit flow.
 */
package com.dq17.ballworld.user.widget;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.user.base.KeyboardChangeListener;
import com.dq17.ballworld.user.data.CatalogListBean;
import com.dq17.ballworld.user.data.FileDataBean;
import com.dq17.ballworld.user.data.ReportPhotoBean;
import com.dq17.ballworld.user.data.SendReportBean;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.ui.account.adapter.ReportPhotoAdapter;
import com.dq17.ballworld.user.ui.report.ReportTypeAdapter;
import com.yb.ballworld.base.utils.SizeFilterWithTextAndLetter;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.glide.utils.ImageUtils;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.RecyclerViewLayoutManagerUtil;
import com.yb.ballworld.user.R;
import com.yb.ballworld.wrap.AlbumVideoCall;
import com.yb.ballworld.wrap.AlbumVideoWrap;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the keyboard listener so the scroll view's padding can be reset when the soft
 * keyboard hides.
 */
public class ReportFragment extends BaseRefreshFragment implements KeyboardChangeListener.KeyboardListener {
    private LinearLayout containerLayout;
    private PlaceholderView matchPlaceholder;
    private RecyclerView rvReportType;
    private Button btSendReport;
    private RecyclerView rvReportPhoto;
    private TextView tvReportContent;
    private TextView tvReportType;
    private ViewGroup layoutHint;
    private KeyboardChangeListener mKeyboardChangeListener;
    private ScrollView svLayout;
    private RelativeLayout rlReportContent;
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Holds the picked photos followed by one empty entry that the grid shows as the add cell.
     * Every path that refills the list (setReportPhotoData, openCaptureCallback, clear) appends
     * that entry last.
     */
    private List<ReportPhotoBean> listPhotoData = new ArrayList<>();
    /**
     * Collects image URLs returned by uploads, which are sent with the report. It is cleared
     * before each upload batch so repeated submits don't send duplicates.
     */
    private List<String> images = new ArrayList<>();
    private ReportTypeAdapter reportTypeAdapter = new ReportTypeAdapter();
    private ReportPhotoAdapter reportPhotoAdapter = new ReportPhotoAdapter();
    private EditText etReportContent;
    private boolean etReportMobileIsFocus = false;
    /**
     * Ids of the categories currently toggled on. An empty list keeps the submit button disabled
     * and fails checkData.
     */
    private List<Long> typeId = new ArrayList<>();//问题类型
    /**
     * Counts upload callbacks received in the current batch. countImgs compares it with the batch
     * size to know when every file has answered.
     */
    private int count = 0;
    private int successCount = 0;
    /**
     * Message from the latest failed upload, toasted once the batch finishes with any failure.
     */
    private String errorMsg = "";
    private int keyboardHeight = 0;
    private Handler mHandler = new Handler();

    @Override
    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
        onSoftKeyBoardVisible(isPopup, keyboardHeight);

    }

    /**
     * Only the hidden case does anything: it resets the scroll view padding to zero. The keyboard
     * height is not used.
     */
    private void onSoftKeyBoardVisible(boolean visible, int keyboardHeight) {
        if (!visible) {
            svLayout.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_report;
    }

    //意见反馈类型列表
    private void getCatalogList() {
        matchPlaceholder.showLoading();
        // On success the category grid is filled. On failure the placeholder shows either an empty
        // or an error state.
        userHttpApi.getCatalogList(new LifecycleCallback<CatalogListBean>(this) {
            @Override
            public void onSuccess(CatalogListBean data) {
                hideDialogLoading();
                setReportTypeData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                showLoadError(code, msg);
            }
        });
    }

    private void showLoadError(int code, String msg) {
        // Server codes 200 and 100200 are treated as "nothing to show" and get the empty
        // placeholder. Any other code shows the server message as an error.
        if (code == 200 || code == 100200) {
            matchPlaceholder.showEmpty("");
        } else {
            matchPlaceholder.showError(msg);
        }
    }

    /**
     * 图片上传回调计数
     *
     * @param size
     * @param isSuccess
     */
    private void countImgs(int size, boolean isSuccess) {
        // Each upload callback lands here once. Example with three files, two succeeding and one
        // failing: after the third callback count is 3, successCount is 2 and less than 3, so
        // errorMsg is toasted and loading hides. If all three succeed, uploadReportImgs(false)
        // sends the report with the collected URLs. The tallies reset either way.
        count++;
        if (isSuccess) {
            successCount++;
        }

        if (count >= size) {
            if (successCount >= size) {
                uploadReportImgs(false);
            } else {
                ToastUtils.showToast(errorMsg);
                hideDialogLoading();
            }
            count = 0;
            errorMsg = "";
            successCount = 0;
        }
    }


    /**
     * 上传图片
     *
     * @param mFilePaths
     */
    void uploadReportImgs(List<File> mFilePaths) {
        // Tallies reset before a batch so leftovers from an earlier submit can't end this batch
        // early. The length is fixed here and captured by every callback.
        count = 0;
        errorMsg = "";
        successCount = 0;
        int length = mFilePaths.size();
        for (File file : mFilePaths) {
            userHttpApi.uploadFile(file, "image", new LifecycleCallback<FileDataBean>(ReportFragment.this) {
                @Override
                public void onSuccess(FileDataBean data) {
                    // URLs are appended in the order uploads finish, which need not match the
                    // order of the photos.
                    getImages().add(data.getImgUrl());
                    countImgs(length, true);
                }

                @Override
                public void onFailed(int code, String msg) {
                    // A default message is used when the server returns none.
                    errorMsg = TextUtils.isEmpty(msg) ? "请求服务失败" : msg;
                    countImgs(length, false);
                    showToastMsgShort(errorMsg);
                }
            });
        }
    }

    //提交反馈：有图片时先上传图片，再提交反馈内容
    private void uploadReportImgs(boolean isOnClick) {
        showDialogLoading("提交中…");
        // A false flag means the uploads have already finished, so the report goes out directly. A
        // list size below 2 means only the add entry is present, so there are no photos to upload.
        if (!isOnClick || listPhotoData.size() < 2) {
            sendReportDetails();
        } else {
            //清空原来数据，避免重复
            getImages().clear();
            List<File> mFilePaths = new ArrayList<>();
            for (ReportPhotoBean re : listPhotoData
            ) {
                // The add entry has an empty path and is skipped, so only real photos become
                // files.
                if(!TextUtils.isEmpty(re.getReportPhotoPaths())) {
                    mFilePaths.add(new File(re.getReportPhotoPaths()));
                }
            }
            // If no entry had a path, the report is sent without images instead of starting an
            // empty batch.
            if (mFilePaths.size() > 0) {
                uploadReportImgs(mFilePaths);
            } else {
                sendReportDetails();
            }
        }
    }

    /**
     * Resets the form after a successful send. The photo grid goes back to just the add entry, and
     * the collected URLs and tallies are dropped.
     */
    private void clear() {
        if(images != null)
            images.clear();
        if(listPhotoData != null) {
            listPhotoData.clear();
            listPhotoData.add(new ReportPhotoBean("", null, false));
            reportPhotoAdapter.setNewData(listPhotoData, selectedItems);
        }
        // Runs only once categories are loaded. The adapter's selection and typeId are cleared
        // together so the grid and the id list stay in step, then the button is disabled.
        if(reportTypeAdapter.getData() != null && reportTypeAdapter.getData().size() > 0) {
            reportTypeAdapter.clearSelectedStatus();
            typeId.clear();
            changeBtnColor();
        }
        // Setting empty text also fires the TextWatcher, which shows the hint again and recomputes
        // the button state.
        etReportContent.setText("");
        count = 0;
        errorMsg = "";
        successCount = 0;
    }

    @Override
    protected void initView() {
        svLayout = findViewById(R.id.svLayout);
        containerLayout = findViewById(R.id.containerLayout);
        matchPlaceholder = findViewById(R.id.matchPlaceholder);
        rvReportType = findViewById(R.id.rvReportType);
        btSendReport = findViewById(R.id.btSendReport);
        rvReportPhoto = findViewById(R.id.rvReportPhoto);
        etReportContent = findViewById(R.id.etReportContent);
        tvReportContent = findViewById(R.id.tvReportContent);
        rlReportContent = findViewById(R.id.rlReportContent);
        tvReportType = findViewById(R.id.tvReportType);
        layoutHint = findViewById(R.id.layout_hint);
        // Limits what the edit text accepts. bindEvent sets the same filter again, replacing this
        // one.
        etReportContent.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(400, 200)});
        etReportContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's current text to decide the hint: the hint is visible only
                // while the text is empty.
                Editable editable = etReportContent.getText();
                if (editable == null || TextUtils.isEmpty(editable.toString())) {
                    layoutHint.setVisibility(View.VISIBLE);
                } else {
                    layoutHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-evaluates whether submit is enabled.
                changeBtnColor();
            }
        });
    }

    private List<String> getImages() {
        return images;
    }

    private void sendReportDetails() {
        // Builds the request from the logged-in uid, the live typeId list, the trimmed text and
        // the uploaded URLs.
        sendReportDetails(new SendReportBean(LoginManager.getUid(), typeId, etReportContent.getText().toString().trim(), getImages()));
    }

    private void sendReportDetails(SendReportBean bean) {
        userHttpApi.sendReportDetails(bean, new LifecycleCallback<String>(ReportFragment.this) {
            @Override
            public void onSuccess(String data) {
                hideDialogLoading();
                // On success the toast is shown and then the form is cleared, so the user can send
                // another report.
                showToastMsgShort(getString(R.string.user_setting_authentication_submit_successfully));
                //成功就清空
                clear();
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                // Falls back to the generic failure string when the server gives no message.
                if (TextUtils.isEmpty(msg)) {
                    showToastMsgShort(getString(R.string.user_setting_authentication_submit_fail));
                } else {
                    showToastMsgShort(msg);
                }

            }
        });
    }


    private void setReportPhotoData() {
        // Photos are shown in a three-column grid, seeded with only the add entry.
        rvReportPhoto.setLayoutManager(RecyclerViewLayoutManagerUtil.getGridLayoutManager(getContext(), 3));
        rvReportPhoto.setAdapter(reportPhotoAdapter);
        listPhotoData.add(new ReportPhotoBean("", null, false));
        reportPhotoAdapter.setNewData(listPhotoData, selectedItems);
        reportPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without read-storage permission only a toast is shown. No permission request is
                // made here.
                if (ImageUtils.checkPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    //加号所在
                    if (position == listPhotoData.size() - 1 && listPhotoData.size() < 6) {
                        AlbumVideoWrap.openAlbum(getActivity(), 5,
                            new AlbumVideoCall() {
                                @Override
                                public void callBack(ArrayList<String> photoPathList, ArrayList<Uri> photoUriList, List<Item> selectedItems) {
                                    // The album result replaces the whole photo list rather than
                                    // adding to it.
                                    openCaptureCallback(photoPathList, photoUriList, selectedItems);
                                }
                                @Override
                                public void cancel() {

                                }
                            });
                    }
                } else {
                    showToastMsgShort("请检测权限");
                }
            }
        });
    }

    @Override
    protected void bindEvent() {
        etReportContent.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(400, 200)});
        // Retry from the error placeholder reloads the categories.
        matchPlaceholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                matchPlaceholder.showLoading();
                getCatalogList();
            }
        });
        // Clicks go through processClick, which validates and then submits.
        btSendReport.setOnClickListener(this);
        // Created here and destroyed in onDestroy, so onDestroy relies on bindEvent having run.
        mKeyboardChangeListener = KeyboardChangeListener.create(getActivity());
        mKeyboardChangeListener.setKeyboardListener(this);
        etReportContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down on the edit text, the parent is told not to intercept, so
                // the text can scroll inside the ScrollView. Up or cancel hands control back.
                // Returning false lets the EditText still handle the event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }


    @Override
    protected void initData() {
        // Categories and the photo grid are set up independently. The form stays hidden until
        // categories arrive.
        getCatalogList();//获取反馈问题类型
        setReportPhotoData();
    }

    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.btSendReport) {
            // Validation runs before any upload. True marks this call as a user submit, so photos
            // get uploaded first.
            if (checkData()) {
                uploadReportImgs(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Pairs paths and URIs by index up to the URI list size, so the path list must be at least
     * that long. The album selection is kept and handed to the adapter along with the rebuilt
     * list, which ends with the add entry.
     */
    private void openCaptureCallback(ArrayList<String> captureImgUrlList, ArrayList<Uri> photoUriList, List<Item> selectedItems) {
        this.selectedItems = selectedItems;
        listPhotoData.clear();
        int size = photoUriList.size();
        for (int i = 0; i < size; i++) {
            listPhotoData.add(new ReportPhotoBean(captureImgUrlList.get(i), photoUriList.get(i), false));
        }
        listPhotoData.add(new ReportPhotoBean("", null, false));
        reportPhotoAdapter.setNewData(listPhotoData, this.selectedItems);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mKeyboardChangeListener.destroy();
    }

    /**
     * Forwards a result to the fragment and then recursively to every non-null child fragment. The
     * request code is masked to its low 16 bits, so 0x10005 arrives as 5.
     */
    private void handleResult(androidx.fragment.app.Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<androidx.fragment.app.Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        if (childFragment != null) {
            for (androidx.fragment.app.Fragment childF : childFragment) {
                if (childF != null) {
                    handleResult(childF, requestCode, resultCode, data);
                }
            }
        }
    }

    //问题类型数据
    protected void setReportTypeData(CatalogListBean data) {
        try {
            // Null or empty records show an error and leave the form hidden.
            if (data == null || data.getRecords() == null || data.getRecords().size() == 0) {
                matchPlaceholder.showError("数据请求异常");
                return;
            }
            containerLayout.setVisibility(View.VISIBLE);
            matchPlaceholder.setVisibility(View.GONE);
            rvReportType.setLayoutManager(RecyclerViewLayoutManagerUtil.getGridLayoutManager(getContext(), 3));
            rvReportType.setAdapter(reportTypeAdapter);
            // Records are appended to the adapter, and the click handler below indexes the same
            // records list by position.
            reportTypeAdapter.addData(data.getRecords());
            reportTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CatalogListBean.CatalogListItemBean itemBean = (CatalogListBean.CatalogListItemBean) data.getRecords().get(position);
                    // Toggles the item and mirrors the change into typeId. Boxing the id as a Long
                    // makes remove match by value rather than by index.
                    itemBean.setStatus(!itemBean.isStatus());
                    if (itemBean.isStatus()) {
                        typeId.add(Long.valueOf(itemBean.getId()));
                    } else {
                        typeId.remove(Long.valueOf(itemBean.getId()));
                    }
                    reportTypeAdapter.notifyItemChanged(position);
                    changeBtnColor();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //改变按钮颜色
    public void changeBtnColor() {
        //判断输入框都有数据且通过校验，按钮亮起
        if (TextUtils.isEmpty(etReportContent.getText().toString())
                || typeId.size() == 0) {
            // The button needs non-empty text and at least one category. This checks untrimmed
            // text, so whitespace-only input enables it but is still rejected by checkData.
            btSendReport.setEnabled(false);
        } else {
            btSendReport.setEnabled(true);
        }
    }

    /**
     * Album items from the last pick, passed back to the photo adapter with each refresh.
     */
    private List<Item> selectedItems = new ArrayList<>();

    /*
 检查数据空格
 */
    private boolean checkData() {
        // Checks run in order: a category must be chosen, then the trimmed text must be non-empty,
        // then the untrimmed length must not exceed 400 characters. The first failure shows its
        // toast and returns false.
        if (typeId.size() == 0) {
            showToastMsgShort("请选择问题类型");
            return false;
        } else if (etReportContent == null || etReportContent.getText() == null || TextUtils.isEmpty(etReportContent.getText().toString().trim())) {
            showToastMsgShort("请填写反馈内容");
            return false;
        } else if (etReportContent != null && etReportContent.getText().length() > 400) {
            showToastMsgShort("反馈内容过长");
            return false;
        } else {
            return true;
        }
    }
}
