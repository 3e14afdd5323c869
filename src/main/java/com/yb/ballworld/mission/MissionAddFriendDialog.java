/*
 * Shows a full-screen dialog with a QR code for url. A click copies url to the clipboard, and a
 * long press asks through a CommonDialog whether to save the code as an image. setCodeUrl must be
 * called before the dialog is shown, because onCreate schedules the encoding of url once the image
 * view has its size. onCreate runs initView, then initEvent, then initData, and the listeners rely
 * on the fields initView sets. Saving writes the bitmap as a PNG on a background thread through
 * RxScheduler, then reports on the main thread and broadcasts a media scan for the file.
 */
package com.yb.ballworld.mission;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralnoria.util.ToastUtils;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.baserx.OnRxSubListener;
import com.yb.ballworld.common.baserx.RxScheduler;
import com.yb.ballworld.common.dialog.CommonDialog;
import com.yb.ballworld.common.utils.OnMultiClickListener;

import java.io.File;

public class MissionAddFriendDialog extends Dialog {
    private ImageView ivCode;
    private ImageView ivCopy2;
    private ImageView ivCancel;
    /**
     * Built in initView and reused for every long press, so its listener is set once in initEvent.
     */
    private CommonDialog commonDialog;
    private String url;
    /**
     * Null until the post callback in initData runs; a save attempted before then writes nothing.
     */
    private Bitmap bitmapCode ;

    public MissionAddFriendDialog(Context context) {
        super(context, R.style.common_dialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mission_add_friend);
        // Any failure during window setup or wiring is printed and swallowed, and the dialog stays
        // open with whatever was set up before the failure.
        try {
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            // Width and height are both MATCH_PARENT, so the dialog window fills the screen.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);

            // initView must come first: initEvent calls setSureOrCancelListener on commonDialog
            // and would throw NullPointerException if commonDialog were still null.
            initView();
            initEvent();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initData() {
        // post defers the work until after layout, so getWidth and getHeight return the measured
        // size instead of 0, and the code is generated at the view's pixel size.
        ivCode.post(() -> {
            bitmapCode = CodeUtils.createImage(url, ivCode.getWidth(), ivCode.getHeight(), null);
            ivCode.setImageBitmap(bitmapCode);
        });
    }

    private void initEvent() {
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {

                if (commonDialog != null)
                    commonDialog.dismiss();
            }

            @Override
            public void sure() {
                // Saving is asynchronous: both dialogs close right away, and the success or
                // failure toast appears once the background write finishes.
                saveImageBase64();

                // The outer dialog is dismissed only inside this null check, together with the
                // confirm dialog.
                if (commonDialog != null){
                    commonDialog.dismiss();
                    dismiss();
                }
            }
        });
        findViewById(R.id.rl_dialog_mission_layout).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                commonDialog.show();
                commonDialog.setSureText("保存");
                commonDialog.setCancelText("取消");
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        ivCopy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copySuccess();
            }
        });
        ivCancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
    }

    private void initView() {
        ivCode = findViewById(R.id.iv_mission_code);
        ivCopy2 = findViewById(R.id.iv_mission_copy_2);
        ivCancel = findViewById(R.id.iv_mission_cancel);
        commonDialog = new CommonDialog(getContext(), "保存图片", "是否保存二维码?");
    }

    /**
     * 复制成功
     */
    private void copySuccess() {
        ClipboardManager clipboard = (ClipboardManager) getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the current url as plain text, so it must have been set with setCodeUrl.
        clipboard.setText(url);
        //自定义的toast样式
        ToastUtils.showToastCurrent(getContext(), "链接已复制成功\n去微信分享给好友吧～", R.layout.toast_mission_layout, Toast.LENGTH_SHORT);
    }

    /**
     * 保存图片
     */
    public void saveImageBase64() {
        RxScheduler.execute(new OnRxSubListener<String>() {
            @Override
            public String onSubThread() {
                // An empty path is the failure signal the main-thread callback checks; both a
                // missing bitmap and an exception during the write leave it empty.
                String path = "";
                try {
                    if (bitmapCode == null) return path;
                    path = FileUtil.saveBitmapInPNG("douqiu", bitmapCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return path;
            }
        }, new OnRxMainListener<String>() {
            @Override
            public void onMainThread(String data) {
                if (TextUtils.isEmpty(data)){
                    ToastUtils.showToast("保存失败");
                }else {
                    ToastUtils.showToast("保存成功");
                    // The broadcast asks the media scanner to index the written file, so other
                    // apps listing media can find the saved image.
                    Uri uri = Uri.fromFile(new File(data));
                    Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    getContext().sendBroadcast(intentBc);
                }
            }
        });

    }

    /**
     * Read later by initData and copySuccess; set it before show, or the code is encoded from
     * whatever url holds when layout happens.
     */
    public void setCodeUrl(String url) {
        this.url = url;
    }
}
