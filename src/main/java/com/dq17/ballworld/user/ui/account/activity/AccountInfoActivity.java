/*
 * Shows and edits the signed-in user's account page: avatar, nickname, brief, phone, password, an
 * optional anchor room notice, unregister and logout. Data comes from the cached user in
 * LoginManager or, if none is cached, from a network fetch. setUserDataInfo fills the rows and
 * writes the user back to that cache. An avatar change runs as a chain: a server check, a chooser,
 * the camera or album, then a crop; onActivityResult routes each step by request code into
 * photoBack, which uploads the cropped file and saves the returned URL as the user's head image.
 * LiveEventBus keys bring profile and notice changes in from the screens this one opens, and send
 * avatar and logout changes out.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.user.data.FileDataBean;
import com.dq17.ballworld.user.data.LiveDetailEntityV2;
import com.dq17.ballworld.user.data.UpdateUserInfo;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.event.PhotoCameraUserIconBean;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.FileProvider7;
import com.yb.ballworld.baselib.utils.PhotoUtils;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.dialog.CommonDialog;
import com.yb.ballworld.common.dialog.RecyclerViewDialog;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.DigitUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.common.widget.DialogInterface;
import com.yb.ballworld.common.widget.SuperTextView;
import com.yb.ballworld.user.R;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Request codes used here: 1000 camera permission, 1002 storage permission, 2000 camera capture,
 * 2001 album pick, 2002 crop.
 */
public class AccountInfoActivity extends SystemBarActivity {
    private RelativeLayout rlAccountIcon;
    private SuperTextView stvAccountIcon, stvAccountName, stvAccountInfo, stvAnchorNotice;
    private SuperTextView stvAccountPhone, stvAccountPass, stvUnregister;
    private ImageView ivUserIcon;
    /**
     * modifyPwd is "1" once a password exists, which switches the password row between its change
     * and set labels. encryPhone is the masked mobile built by showAlterPw and handed to the
     * password screen.
     */
    private String modifyPwd, encryPhone;
    /**
     * Assigned only by setUserDataInfo and the KEY_UpdateUserInfo observer. processClick ignores
     * every tap while it is null, so the rows do nothing until user data has loaded.
     */
    private UserInfo userInfo;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Output path returned by startUCrop; photoBack case 3 reads it back when the crop screen
     * returns.
     */
    private String img = "";
    /**
     * First holds the camera capture target created in openCamera, then is replaced by the cropped
     * file so updateUserInfo can display the local image.
     */
    private File imgFile = null;
    /**
     * Gathers uid strings; loadingData appends the cached user's uid each time it runs with a
     * cached user.
     */
    List<String> userList = new ArrayList<>();
    //当前房间公告
    private String mTempDesc;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    protected void initView() {
        CommonTitleBar commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        rlAccountIcon = findViewById(R.id.rlAccountIcon);
        stvAccountIcon = findViewById(R.id.stvAccountIcon);
        stvAccountName = findViewById(R.id.stvAccountName);
        stvAccountInfo = findViewById(R.id.stvAccountInfo);
        stvAccountPhone = findViewById(R.id.stvAccountPhone);
        stvAccountPass = findViewById(R.id.stvAccountPass);
        stvUnregister = findViewById(R.id.stvUnregister);

        ivUserIcon = findViewById(R.id.ivUserIcon);
        stvAnchorNotice = findViewById(R.id.stvAnchorNotice);

        // This local shadows the userInfo field, so the field stays null here and clicks remain
        // ignored until setUserDataInfo runs.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            modifyPwd = userInfo.getModifyPwd();
        }

        // Comparing against the constant means a null modifyPwd, when no user is cached, falls to
        // the set-password label.
        if ("1".equals(modifyPwd)) {
            stvAccountPass.setLeftString(AppUtils.getString(R.string.user_change_account_pass));
        } else {
            stvAccountPass.setLeftString(AppUtils.getString(R.string.user_setting_account_pass));
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void bindEvent() {

        rlAccountIcon.setOnClickListener(this);
        stvAccountIcon.setOnClickListener(this);
        stvAccountName.setOnClickListener(this);
        stvAccountInfo.setOnClickListener(this);
        stvAccountPhone.setOnClickListener(this);
        stvAccountPass.setOnClickListener(this);
        stvUnregister.setOnClickListener(this);
        stvAnchorNotice.setOnClickListener(this);
        // The logout button is routed straight into processClick, so it too requires the userInfo
        // field to be non-null.
        findViewById(R.id.tv_user_exit_login).setOnClickListener(v -> processClick(v));

        // Posted by the edit screens this activity opens. The user is re-read from LoginManager
        // rather than taken from the event, and type 6 records that a password now exists. This
        // activity's own avatar upload also posts here (type 4), so its rows refresh afterwards.
        LiveEventBus
                .get("KEY_UpdateUserInfo", UpdateUserInfo.class)
                .observe(this, new Observer<UpdateUserInfo>() {
                    @Override
                    public void onChanged(UpdateUserInfo updateUserInfo) {
                        userInfo = LoginManager.getUserInfo();
                        if (userInfo != null) {
                            if (updateUserInfo.getType() == 6) {
                                userInfo.setModifyPwd("1");
                                modifyPwd = "1";
                                stvAccountPass.setLeftString(AppUtils.getString(R.string.user_change_account_pass));
                            }
                            setUserDataInfo(userInfo);
                        }

                    }
                });

        // Carries the edited anchor notice and ignores null payloads. mTempDesc is kept in step so
        // the next AnchorNoticeActivity launch starts from the new text.
        LiveEventBus
                .get("KEY_ANCHOR_NOTICE", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        if (s != null) {
                            stvAnchorNotice.setRightString(s);
                            if (stvAnchorNotice.getRightTextView() != null) {
                                stvAnchorNotice.getRightTextView().setSingleLine(true);
                                stvAnchorNotice.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
                            }
                            mTempDesc = s;
                        }
                    }
                });

    }

    @Override
    protected void initData() {
        loadingData();
    }

    @Override
    protected void processClick(View view) {
        // Guards every branch below, including logout and unregister, until user data has been
        // set.
        if (userInfo == null) return;
        if (view.getId() == R.id.stvAccountIcon || view.getId() == R.id.rlAccountIcon) {
            getUserAddress();
        } else if (view.getId() == R.id.stvAccountName) {
            AccountSetNameActivity.startActivity(this, userInfo);
        } else if (view.getId() == R.id.stvAccountInfo) {
            AccountSetBriefActivity.startActivity(this, userInfo);
        } else if (view.getId() == R.id.stvAccountPhone) {
            AccountSetPhoneActivityNew.startActivity(this, userInfo);
        } else if (view.getId() == R.id.stvAccountPass) {
            AccountResetPwdActivity.startActivity(this, userInfo, encryPhone, modifyPwd);
        } else if (view.getId() == R.id.tv_user_exit_login) {
            showExitLoginDialog();
        } else if (view.getId() == R.id.stvAnchorNotice) {
            AnchorNoticeActivity.startActivity(this, userInfo, mTempDesc);
        } else if (view.getId() == R.id.stvUnregister) {
            startActivity(new Intent(this, UnregisterActivity.class));
        }
    }

    /**
     * 修改密码  对手机号进行加密显示
     *
     */
    private void showAlterPw() {
        // Masks the middle of the mobile number, keeping equal counts of leading and trailing
        // digits. For 10 digits: needLength is 6 and starNumber is 3, giving 3 digits, four stars,
        // then 3 digits. For 11 digits: needLength 7 is odd, so the result is rebuilt with
        // newStarNumber (11-5)/2 = 3 and five stars, which keeps the length at 11. Numbers shorter
        // than 8 characters stay unmasked.
        int mobileLength = userInfo.getMobile().length();
        //需要加密长度
        int needLength = mobileLength - 4;
        //判断加密长度是否为双数
        int isDoubleNumber = needLength % 2;
        //单侧星星长度
        int starNumber = needLength / 2;
        encryPhone = userInfo.getMobile();
        if (mobileLength >= 8) {
            //加密号码
            encryPhone = userInfo.getMobile().substring(0, starNumber) + "****" + userInfo.getMobile().substring(mobileLength - starNumber, mobileLength);
            if (isDoubleNumber != 0) {
                //重新根据加密位数计算左右星星长度
                int newStarNumber = (mobileLength - 5) / 2;
                encryPhone = userInfo.getMobile().substring(0, newStarNumber) + "*****" + userInfo.getMobile().substring(mobileLength - newStarNumber, mobileLength);
            }
        }
    }

    /**
     * 退出登录
     */
    private void showExitLoginDialog() {
        CommonDialog commonDialog = new CommonDialog(this, "", AppUtils.getString(R.string.user_sure_exit_login));
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }

            }

            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                    // Logout proceeds only through sure(); cancel just closes the dialog.
                    appLoginOut();

                }

            }
        });
        commonDialog.show();
        commonDialog.setSureText(AppUtils.getString(R.string.user_sure));


    }

    void appLoginOut() {
        // The server request is held in compositeDisposable, but both callbacks are empty. The
        // local logout below runs at once without waiting for the response, so it happens whether
        // or not the request succeeds.
        compositeDisposable.add(userHttpApi.appLoginOut(new LifecycleCallback<UserInfo>(this) {

            @Override
            public void onSuccess(UserInfo data) {

            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        }));
        appLoginOutSuccess();
    }

    private void appLoginOutSuccess() {
        // Followed-list cleanup and clearing the cached user are skipped when getUid() returns 0;
        // LoginManager.logout() runs either way.
        if (LoginManager.getUid() != 0) {
            FollowedRepository.clearFollowed4UserAll(LoginManager.getUid() + "");
            LoginManager.setUserInfo(null);
        }
        LoginManager.logout();
        // Both events are posted before finish() so that observers learn of the logout as this
        // screen closes.
        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
        finish();
    }

    private void loadingData() {

        // Prefers the cached user. Only when none is cached does it show a loading dialog and
        // fetch from the server, and both callbacks skip UI work once the activity is finishing.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            setUserDataInfo(userInfo);
            updateUserIcon(userInfo);
        } else {
            showDialogLoading(AppUtils.getString(R.string.user_hard_loading));
            userHttpApi.getUserInfo(new LifecycleCallback<UserInfo>(this) {
                @Override
                public void onSuccess(UserInfo userInfos) {
                    if (!isFinishing()) {
                        hideDialogLoading();
                        setUserDataInfo(userInfos);
                        updateUserIcon(userInfos);
                    }
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    if (!isFinishing()) {
                        hideDialogLoading();
                        showToastMsgShort(errMsg);
                    }
                }
            });
        }

        // If the cached user was null, the uid is not added here; only the cached-user path has a
        // non-null value at this point.
        if (userInfo != null) {
            userList.add(String.valueOf(userInfo.getUid()));
        }
        //获取本人是否是主播及房间公告
        //是否是主播 机器人主播
        String robotAnchorId = getIntent().getStringExtra("anchorId");
        boolean isAnchor = getIntent().getBooleanExtra("isAnchor", false);
        String roomDesc = getIntent().getStringExtra("roomDesc");

        if (isAnchor) {
            //主播
            stvAnchorNotice.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(roomDesc)) {
                // Without a cached user, the uid falls back to LoginManager.getUid().
                getAnchorNotice(robotAnchorId, userInfo != null ? userInfo.getUid() : LoginManager.getUid());
            } else {
                mTempDesc = roomDesc;
                stvAnchorNotice.setRightString(roomDesc);
                if (stvAnchorNotice.getRightTextView() != null) {
                    stvAnchorNotice.getRightTextView().setSingleLine(true);
                    stvAnchorNotice.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        } else {
            stvAnchorNotice.setVisibility(View.GONE);
        }
    }

    private void getAnchorNotice(String robotId, long uid) {
        // Only a non-empty systemDesc replaces the row text; a null result or a failed request
        // leaves the row and mTempDesc unchanged.
        userHttpApi.getLiveDetailV2(robotId, uid, new LifecycleCallback<LiveDetailEntityV2>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV2 data) {
                if (data != null) {
                    String desc = data.getSystemDesc();
                    if (!TextUtils.isEmpty(desc)) {
                        mTempDesc = desc;
                        stvAnchorNotice.setRightString(desc);
                        if (stvAnchorNotice.getRightTextView() != null) {
                            stvAnchorNotice.getRightTextView().setSingleLine(true);
                            stvAnchorNotice.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });
    }

    public void updateUserIcon(UserInfo userInfo) {
        if (userInfo != null) {
            ImgLoadUtil.loadWrapAvatar(mContext, userInfo.getImg(), ivUserIcon);
        }
    }

    /**
     * Central refresh point: it stores the user in the field and back into LoginManager, then
     * fills the rows. A blank personal description shows a prompt string instead. It ends with
     * showAlterPw so encryPhone is recomputed from the current mobile.
     */
    public void setUserDataInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        LoginManager.setUserInfo(userInfo);
        stvAccountName.setRightString(userInfo.getNickName());
        String mobile = userInfo.getMobile();
        // The row shows DigitUtil.hidePhone's masking, which is separate from the encryPhone
        // handed to the password screen.
        stvAccountPhone.setRightString(DigitUtil.hidePhone(mobile));
        stvAccountName.getRightTextView().setSingleLine(true);
        stvAccountName.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
        if (!TextUtils.isEmpty(userInfo.getPersonalDesc())) {
            stvAccountInfo.setRightString(userInfo.getPersonalDesc());
            if (stvAccountInfo.getRightTextView() != null) {
                stvAccountInfo.getRightTextView().setSingleLine(true);
                stvAccountInfo.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
            }
        } else {
            stvAccountInfo.setRightString(AppUtils.getString(R.string.user_fast_introduce_yourself));
        }
        showAlterPw();
    }


    /**
     * Chooser dialog kept as a field so the item callback can dismiss it.
     */
    RecyclerViewDialog dialog = null;

    //设置头像 相册 拍照
    private void showPhotoCameraPop() {
        // Item order matters: position 0 is the camera and position 1 is the album, matching the
        // branches in onItemClick.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.user_setting_camera));
        list.add(getString(R.string.user_setting_photo));
        dialog = new RecyclerViewDialog(mContext, list);
        dialog.setDialogInterface(new DialogInterface<String>() {
            @Override
            public void onItemClick(String data, int position) {
                dialog.dismiss();
                if (position == 0) {
                    openCamera();
                } else if (position == 1) {
                    // Without storage permission, this branch only requests WRITE and READ storage
                    // under code 1002; the album is not opened in this call.
                    if (ContextCompat.checkSelfPermission(AccountInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        //申请权限
                        ActivityCompat.requestPermissions(AccountInfoActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                    } else {
                        // The album's pick result returns to onActivityResult under code 2001.
                        PhotoUtils.INSTANCE.goPhotoAlbum(AccountInfoActivity.this, 2001);
                    }


                }
            }
        });
        dialog.show();
    }

    //调用camera
    private void openCamera() {
        // Permissions are checked one at a time, camera first (code 1000) and then storage (code
        // 1002). Each missing permission ends this call after its request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 1000);
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
            } else {
                // Without external storage no capture target can be made, so the camera is not
                // launched.
                if (!PhotoUtils.INSTANCE.isExistSDCard()) {
                    return;
                }
                String rootPath = PhotoUtils.INSTANCE.getRootPath();
                File baseFile = new File(rootPath);
                if (!baseFile.exists()) {
                    baseFile.mkdir();
                }

                // The capture file is named from the current time in milliseconds and kept in
                // imgFile, because the camera result carries no path; photoBack case 2 reads it
                // back. FileProvider7 wraps the file in a Uri that is passed to the camera.
                imgFile = new File(baseFile, System.currentTimeMillis() + ".png");
                Uri uri = FileProvider7.INSTANCE.getUriForFile(this, imgFile);
                PhotoUtils.INSTANCE.goPhoneCamera(this, uri, 2000);
            }
        }
    }


    /**
     * 图片选择及剪切 后返回逻辑
     *
     * @param cameraBean
     */
    void photoBack(PhotoCameraUserIconBean cameraBean) {

        // photo_or_camera is set by onActivityResult: 1 for album, 2 for camera, 3 for a finished
        // crop. Cases 1 and 2 start cropping with code 2002 and store the output path in img. Case
        // 3 relies on that earlier value: it points imgFile at the cropped file and uploads only
        // if the file exists.
        switch (cameraBean.photo_or_camera) {
            case 2:
                //拍照之后文件的本地路径
                String path = imgFile.getAbsolutePath();
                img = PhotoUtils.INSTANCE.startUCrop(this, path, 2002);
                break;
            case 1:
                //相册图片的本地路径
                img = PhotoUtils.INSTANCE.startUCrop(this, cameraBean.pathStr, 2002);
                break;

            case 3:
                //获取到剪切之后文件的 本地路径
                imgFile = new File(img);
                if (imgFile.exists()) {
                    uploadAvatar(imgFile); //上传头像
                }

                break;
            default:
        }
    }


    //上传图片文件
    private void uploadAvatar(File imgFile) {
        // Without a connection, the upload stops before the loading dialog appears.
        if (!NetWorkUtils.isNetConnected()) {
            ToastUtils.showToast(R.string.app_recycler_error);
            return;

        }
        showDialogLoading(AppUtils.getString(R.string.user_uploading));
        if (!LoginManager.isLogin()) {
            return;
        }
        // The "1" argument is passed through as given. On success, the returned image URL is saved
        // to the profile through updateUserInfo.
        userHttpApi.uploadFile(imgFile, "1", new LifecycleCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean data) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    updateUserInfo(data.getImgUrl());
                }

            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    showToastMsgShort(errMsg);
                }

            }
        });
    }

    //修改用户信息  更新头像
    void updateUserInfo(String imgUrl) {
        // Only the headImg key is sent, so no other profile field is part of this update.
        HashMap<String, String> map = new HashMap<>();
        map.put("headImg", imgUrl);
        userHttpApi.updateUserData(map, new LifecycleCallback<String>(this) {

            @Override
            public void onSuccess(String data) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    // Prefers the local cropped file for display, and falls back to the returned
                    // URL when imgFile is null or no longer exists.
                    if (imgFile != null && imgFile.exists()) {
                        ImgLoadUtil.loadOrigin(mContext, imgFile, ivUserIcon, R.drawable.ic_user_default);
                    } else {
                        ImgLoadUtil.loadWrapAvatar(mContext, imgUrl, ivUserIcon);
                    }
                    // The cached user gets the new URL before the broadcast, so observers that
                    // re-read LoginManager see it.
                    if (userInfo != null) {
                        userInfo.setImg(imgUrl);
                        LoginManager.setUserInfo(userInfo);  //重新保存到 用户信息中
                    }

                    showToastMsgShort(getString(R.string.user_setting_user_success));
                    sendUserAvatarSuccess(imgUrl);
                }

            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    showToastMsgShort(msg);
                }

            }
        });
    }

    void sendUserAvatarSuccess(String url) {
        //个人资料修改成功后的 回调数据
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(4,
                "", "", "", url, ""));
        LiveEventBus.get("KEY_UserUpdateAvatar").post(url);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Routes by request code: 2001 is the album, whose Uri is resolved to a file path; 2000 is
        // the camera, whose path is already in imgFile; 2002 is the crop. Any exception raised
        // here, including from photoBack, is caught and printed so the activity stays open.
        try {
            if (requestCode == 2001) {
                //相册 返回的Uri
                if (intent == null) return;
                Uri uri = intent.getData();
                String imagePath = PhotoUtils.INSTANCE.getImageAbsolutePath(this, uri);
                photoBack(new PhotoCameraUserIconBean(1, uri, imagePath));
            } else if (requestCode == 2000) {
                //意图 不带返回
                photoBack(new PhotoCameraUserIconBean(2, null, ""));
            } else if (requestCode == 2002) {
                photoBack(new PhotoCameraUserIconBean(3, null, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void getUserAddress() {

        // The icon row stays disabled until the check returns, so repeated taps don't start
        // parallel requests; both callbacks re-enable it.
        stvAccountIcon.setEnabled(false);
        userHttpApi.getUserAddress(new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String value) {
                stvAccountIcon.setEnabled(true);
                // Only the exact string "true" opens the camera/album chooser; any other or empty
                // value sends the user to AlterUserIconActivity instead.
                if (!TextUtils.isEmpty(value) && value.equals("true")) {
                    showPhotoCameraPop();
                } else {
                    AlterUserIconActivity.toAlterUserIconActivity(AccountInfoActivity.this);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

                // An empty error message falls back to a generic connection-failure string.
                showToastMsgShort(TextUtils.isEmpty(errMsg) ? AppUtils.getString(R.string.user_net_error_connect_fail) : errMsg);
                stvAccountIcon.setEnabled(true);
            }
        });
    }

}
