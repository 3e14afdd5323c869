/*
 * Lets a logged-in user compose a post from text plus images or video, with an emoji panel that
 * takes the soft keyboard's place. AnchorPublishVM owns most of the logic: it supplies the grid
 * adapter, runs the permission checks and media pickers, and sends the post. This activity wires
 * the views, restores a saved draft from SpUtil in initData, and re-evaluates the title-bar send
 * button through checkRightEnable after text or media changes. A global layout listener is
 * attached in onResume and removed in onPause and onDestroy; it tracks keyboard visibility and
 * resizes the emoji panel to match. A broadcast named "event_start_capture_video", registered in
 * initView and unregistered in onDestroy, asks the VM to open video capture.
 */
package com.dq17.ballworld.main.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.main.ui.adapter.AnchorPublishAdapter;
import com.dq17.ballworld.main.vm.AnchorPublishVM;
import com.dq17.ballworld.main.widget.GridSpacingItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.baselib.data.EmojiDataProvider;
import com.yb.ballworld.baselib.data.live.data.entity.CommunityImageVideoItem;
import com.yb.ballworld.baselib.utils.SoftInputUtils;
import com.yb.ballworld.baselib.utils.utils.softkey.KPSwitchFSPanelLinearLayout;
import com.yb.ballworld.baselib.utils.utils.softkey.KeyboardUtil;
import com.yb.ballworld.baselib.utils.utils.softkey.StatusBarHeightUtil;
import com.yb.ballworld.baselib.widget.chat.EmojiLayout;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.utils.UriUtils;
import com.yb.ballworld.main.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/LIVE/AnchorPublishActivity")
public class AnchorPublishActivity extends BaseRefreshActivity {

    private EditText mEdit;
    private TextView mCount;
    private RecyclerView mRecyclerImagesVideo;
    private ImageView imgEmoji;
    private ImageView ivGallery;
    private ImageView ivVideo;
    /**
     * Set in initVM; initView reads its adapter, so initVM has to run before initView.
     */
    private AnchorPublishVM mPresenter;
    private AnchorPublishAdapter adapter;
    private KPSwitchFSPanelLinearLayout emojiRootView;
    private View decorRootView;//当前界面根布局
    /**
     * Last keyboard state seen by KeyboardOnGlobalChangeListener, which is the only writer;
     * processClick and removeOnGlobalLayoutListener use it to decide whether to hide or show the
     * keyboard.
     */
    private boolean mIsShowSoftKeyBoard;
    /**
     * Emoji strings that isEndWithEmoji compares against.
     */
    private List<String> emojis = EmojiDataProvider.providerEmoji();
    private ConstraintLayout layoutCommunityRoot;
    private View titleLayout;
    private EmojiLayout mEmojiLayout;
    /**
     * Read from the intent in initData (-1 when absent) and passed to the VM's post call.
     */
    private long circleId;
    private TextView btnSure;
    private KeyboardOnGlobalChangeListener keyboardOnGlobalChangeListener;
    /**
     * Height of the emoji layout after its first layout pass, restored whenever the keyboard
     * closes.
     */
    private int emojiLayoutDefaultHeight;
    /**
     * Stays false within this class and is passed unchanged to post.
     */
    private boolean isCloseInsWords = false;

    /**
     * With no circle (-1) when logged in, otherwise opens login; the context is cast to Activity,
     * so a non-Activity context throws ClassCastException when the user is logged out.
     */
    public static void start(Context context) {
        if (isLogin()) {
            start(context, -1L);
        } else {
            toLogin((Activity) context);
        }
    }

    /**
     * The id travels under the "circleId" extra that initData reads back.
     */
    public static void start(Context context, long circleId) {
        Intent intent = new Intent(context, AnchorPublishActivity.class);
        intent.putExtra("circleId", circleId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_publish;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(getStatusBarColor()).navigationBarColor(R.color.white).init();
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AnchorPublishVM.class);
        mPresenter.setActivity(this);
    }

    @Override
    protected void initView() {
        // Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
        // registered throws IllegalArgumentException, so both calls must stay together.
        IntentFilter filter = new IntentFilter("event_start_capture_video");
        registerReceiver(receiver, filter);
        StatusBarHeightUtil.getStateBarHeight(F(R.id.statusbar_new), getStatusHeight());
        layoutCommunityRoot = (ConstraintLayout) findViewById(R.id.layout_root_community);
        layoutCommunityRoot.setOnClickListener(this);
        titleLayout = findViewById(R.id.titleLayout_new);
        mCount = findViewById(R.id.tv_count);
        mEdit = findViewById(R.id.et_community_content);
        mRecyclerImagesVideo = findViewById(R.id.recycler_images_video);
        mRecyclerImagesVideo.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerImagesVideo.addItemDecoration(new GridSpacingItemDecoration(3, 6, false));
        // The adapter is owned by the VM, so list changes the VM makes appear directly in this
        // grid.
        adapter = mPresenter.getAdapter();
        mRecyclerImagesVideo.setAdapter(adapter);
        // Content view that the VM measures in isKeyboardShown to detect the keyboard.
        decorRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        imgEmoji = findViewById(R.id.iv_emoji);
        ivGallery = findViewById(R.id.iv_gallery);
        ivVideo = findViewById(R.id.iv_video);
        imgEmoji.setOnClickListener(this);
        ivGallery.setOnClickListener(this);
        ivVideo.setOnClickListener(this);
        emojiRootView = findViewById(R.id.emoji_root_view);
        mEmojiLayout = findViewById(R.id.emoji_info_publish);
        // Posting defers the read until after layout; reading getHeight immediately would return
        // 0.
        mEmojiLayout.post(() -> emojiLayoutDefaultHeight = mEmojiLayout.getHeight());
        TextView tvTitle = findViewById(R.id.title_bar_title);
        tvTitle.setText("发布动态");
        btnSure = findViewById(R.id.title_bar_sure);

        SoftInputUtils.addFilterView(imgEmoji);

        autoShowSoftKey();
    }

    /**
     * Focuses the editor, then after 200 ms asks the input method to show the keyboard, giving the
     * window time to gain focus first. The TimerTask runs on a background thread, and the
     * isFinishing check skips the call once the activity is closing.
     */
    private void autoShowSoftKey() {
        mEdit.setFocusable(true);
        mEdit.requestFocus();
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (isFinishing()) return;
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEdit, 0);
            }
        }, 200L);
    }

    @Override
    protected void bindEvent() {

        // Enabled if the VM reports it or any text exists; this length is untrimmed, so
        // whitespace-only text counts here, unlike in checkRightEnable.
        mPresenter.lDSureBtnStatus.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enable) {
                btnSure.setEnabled(enable || getInputText().length() > 0);
            }
        });

        bindAdapterItemClick();

        //点击输入框的时候，显示表情面板
        mEdit.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (emojiRootView.getVisibility() == View.GONE) {
                    emojiRootView.setVisibility(View.VISIBLE);
                }
            }
            return false;
        });

        //点击列表的时候，要让表情消失
        mRecyclerImagesVideo.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (emojiRootView.getVisibility() == View.VISIBLE) {
                    emojiRootView.setVisibility(View.GONE);
                }
            }
            return false;
        });

        // Same draft check as onBackPressed: the VM offers to save when there is content,
        // otherwise the screen closes.
        findViewById(R.id.title_bar_back).setOnClickListener(v -> {
            if (mPresenter.isHasData(this)) {
                mPresenter.showSaveDialog(AnchorPublishActivity.this);
            } else {
                finish();
            }
        });

        btnSure.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Hard 5000-character limit checked at send time; the text and the EditText itself
                // are handed to the VM.
                if (mEdit.getText().length() > 5000) {
                    showToastMsgShort("字数超5000，请调整后重试");
                    return;
                }
                mPresenter.post(circleId, isCloseInsWords, getInputText(), mEdit);
            }
        });

        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter only appears once over the limit and shows the negative remainder,
                // e.g. 5003 characters gives "-3".
                if (s.length() > 5000) {
                    mCount.setVisibility(View.VISIBLE);
                    mCount.setText(5000 - s.length() + "");
                } else {
                    mCount.setVisibility(View.INVISIBLE);
                }
                // Every edit re-evaluates the send button.
                checkRightEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Links the emoji panel to this editor so chosen emojis go into mEdit.
        mEmojiLayout.bindEditText(mEdit);
    }

    private void bindAdapterItemClick(){
        // Tapping the add cell closes the emoji panel.
        mPresenter.setAddImageListener(position -> {
            if(emojiRootView.getVisibility()==View.VISIBLE){
                emojiRootView.setVisibility(View.GONE);
            }
        });

    }
    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Falls back to -1 when the extra is missing.
            circleId = getIntent().getLongExtra("circleId", -1L);
        }
        mPresenter.initData();

        // 处理草稿箱的内容
        if(SpUtil.getBoolean("anchordraftBoxHasData")) {
            String strInputTextContent = SpUtil.getString("anchorInputTextContent", "");
            if(!TextUtils.isEmpty(strInputTextContent)) {
                this.mEdit.setText(strInputTextContent);
                this.mEdit.setSelection(strInputTextContent.length());
            }

            final boolean anchorIsVideo = SpUtil.getBoolean("AnchorisVideo");
            // 发布文章的数据
            String strImageVideoItemsJson = SpUtil.getString("anchorImageVideoItemsJson", "");
            if(!TextUtils.isEmpty(strImageVideoItemsJson)) {
                Gson gson = new Gson();
                // TypeToken keeps the generic List<String> type, which Gson cannot get from a
                // plain class because of erasure.
                Type type = new TypeToken<List<String>>() {}.getType();
                List<String> imageVideoItemList = gson.fromJson(strImageVideoItemsJson, type);
                if(null != imageVideoItemList && !imageVideoItemList.isEmpty()) {
                    this.mPresenter.setInitData(imageVideoItemList, anchorIsVideo, this);
                }
            }
        }

        // Only created here; onResume attaches it to the view tree.
        keyboardOnGlobalChangeListener = new KeyboardOnGlobalChangeListener();
        // Sets the first button state after any draft has been restored.
        checkRightEnable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added on every resume and removed on every pause, so the listener is never registered
        // twice.
        decorRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardOnGlobalChangeListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        removeOnGlobalLayoutListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        removeOnGlobalLayoutListener();
        unregisterReceiver(receiver);
    }

    /**
     * Detaches the keyboard listener and hides the keyboard if it was last seen open. It is called
     * from both onPause and onDestroy; removing a listener that is not registered does nothing.
     */
    private void removeOnGlobalLayoutListener() {
        if (keyboardOnGlobalChangeListener != null) {
            decorRootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardOnGlobalChangeListener);
        }

        if (mIsShowSoftKeyBoard) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0); //强制隐藏键盘
        }
    }

    @Override
    protected boolean isTouchHideSoftInput() {
        return true;
    }

    /**
     * The emoji button swaps between keyboard and panel: an open keyboard is hidden so the panel
     * shows at keyboard height, and a hidden one is forced open. Either way the panel container
     * stays visible and the button's selected state flips.
     */
    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.iv_emoji) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mIsShowSoftKeyBoard) {
                imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0); //强制隐藏键盘
            } else {
                imm.showSoftInput(mEdit, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
            imgEmoji.setSelected(!imgEmoji.isSelected());
            emojiRootView.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.iv_gallery) {
            // Gallery and video each go through the VM's permission check with their own request
            // code; the outcome arrives in onRequestPermissionsResult.
            mPresenter.checkPermission(8738);
        } else if (view.getId() == R.id.iv_video) {
            mPresenter.checkPermission(273);
        }
    }

    /**
     * 获取输入框内容
     */
    public String getInputText() {
        return mEdit.getText().toString();
    }

    @Override
    public void onBackPressed() {
        // The panel closes before the draft check decides whether to prompt or leave.
        hideEmoji();
        if (mPresenter.isHasData(this)) {
            mPresenter.showSaveDialog(this);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // deny becomes true if any single permission was denied. Empty grantResults leave it
        // false, so nothing opens and no toast appears. Other request codes only get the denial
        // toast.
        boolean deny = false;
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    deny = true;
                }
            }
            if (requestCode == AnchorPublishVM.REQUEST_CODE_PERMISSION_IMAGE) {
                if (!deny) {
                    mPresenter.openGallery();
                }
            } else if (requestCode == AnchorPublishVM.REQUEST_CODE_PERMISSION_CAPTURE_IMAGE) {
                if (!deny) {
                    mPresenter.openCaptureImage();
                }
            }
        }
        if (deny) {
            showToastMsgShort("未成功授权");
        }
    }

    /**
     * Enabled only when (trimmed text is non-empty or the VM has data) and the VM holds a video or
     * image; e.g. typed text with no media leaves it disabled. Any exception is printed and the
     * state is left unchanged.
     */
    public void checkRightEnable() {
        try {
            btnSure.setEnabled((mEdit.getText().toString().trim().length() > 0 || mPresenter.isHasData(this)) && mPresenter.isHasVideoOrimg());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the first grid item to decide which media buttons work. Video first turns both off.
     * Images first turn video off; gallery stays on below 9 items, or at exactly 9 when the last
     * is the add cell, and is off otherwise. Any other first type, a null item or an empty list
     * turns both on. Disabled buttons are then dimmed.
     */
    public void checkBtEnable() {
        try {
            if (adapter.getData() != null && !adapter.getData().isEmpty()) {
                CommunityImageVideoItem communityImageVideoItem = adapter.getItem(0);
                if (communityImageVideoItem != null) {
                    if (communityImageVideoItem.getItemType() == AnchorPublishAdapter.TYPE_VIDEO) {
                        ivVideo.setEnabled(false);
                        ivGallery.setEnabled(false);
                    } else if (communityImageVideoItem.getItemType() == AnchorPublishAdapter.TYPE_IMAGE) {
                        ivVideo.setEnabled(false);
                        if(adapter.getData().size() < 9) {
                            ivGallery.setEnabled(true);
                        } else if( adapter.getData().size() == 9 ){
                            boolean isAddTv = adapter.getItem(adapter.getData().size() -1).getItemType() == AnchorPublishAdapter.TYPE_ADD;
                            if( isAddTv){
                               ivGallery.setEnabled(true);
                            }else {
                               ivGallery.setEnabled(false);
                            }
                        } else {
                            ivGallery.setEnabled(false);
                        }
                    } else {
                        ivVideo.setEnabled(true);
                        ivGallery.setEnabled(true);
                    }
                } else {
                    ivVideo.setEnabled(true);
                    ivGallery.setEnabled(true);
                }
            } else {
                ivVideo.setEnabled(true);
                ivGallery.setEnabled(true);
            }

            setImageViewTint(ivVideo);
            setImageViewTint(ivGallery);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, cancelled ones included, so the editor regains focus after any
        // picker.
        showInputTips(mEdit);
        if (resultCode == RESULT_OK) {
            if (requestCode == AnchorPublishVM.REQUEST_CODE_CAPTURE_VIDEO) {
                if (data != null) {
                    Uri uri = data.getData();
                    // Capture returns a content Uri, which is converted to a file path for the VM.
                    String path = UriUtils.getPath(mContext, uri);
                    mPresenter.addCaptureVideo(path);
                }
            } else if (requestCode == AnchorPublishVM.REQUEST_CODE_IMAGE) {
                if (data != null) {
                    List<Item> selectList = Matisse.obtainItem(data);
                    List<String> selectPathList = Matisse.obtainSelectPathResult(data);
                    // A selection counts as video if any picked item is a video.
                    boolean isVideo = false;
                    for (Item item : selectList) {
                        if (item.isVideo()) {
                            isVideo = true;
                            break;
                        }
                    }
                    btnSure.setEnabled(selectPathList.size() > 0 || getInputText().length() > 0);
                    mPresenter.setItemSelected(selectList, selectPathList, isVideo);
                }
            } else if (requestCode == AnchorPublishVM.REQUEST_CODE_CAPTURE_IMAGE) {
                // For a captured image, the file comes from the VM, not from the Intent, so data can be
                // null here.
                File image = mPresenter.getImageFile();
                mPresenter.addCapturePhoto(image.getAbsolutePath(), this);
            }
        }
        // Recomputes the send button for every outcome, overriding the provisional state set
        // above.
        checkRightEnable();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the whole panel container, not just the emoji layout.
     */
    public void hideEmoji() {
        emojiRootView.setVisibility(View.GONE);
    }

    /**
     * Acts only when the keyboard state changes. On show it sizes the emoji layout to the keyboard
     * height so the panel can take the keyboard's place; on hide it restores the default height.
     * The emoji button is selected while the keyboard is hidden.
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            boolean isShown = mPresenter.isKeyboardShown(decorRootView);
            if (isShown == mIsShowSoftKeyBoard) {
                return;
            }
            imgEmoji.setSelected(!isShown);
            if (isShown) {
                if (mEmojiLayout.getVisibility() == View.VISIBLE) {
                    mEmojiLayout.setVisibility(View.GONE);
                }
                mIsShowSoftKeyBoard = true;
            } else {
                mIsShowSoftKeyBoard = false;
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEmojiLayout.getLayoutParams();
            if (isShown) {
                KeyboardUtil.attach(AnchorPublishActivity.this, emojiRootView);
                //显示键盘的情况
                layoutParams.height = KeyboardUtil.getKeyboardHeight(AnchorPublishActivity.this);
            } else {
                //还原以前的高度
                layoutParams.height = emojiLayoutDefaultHeight;
            }
            mEmojiLayout.setLayoutParams(layoutParams);
            // After either branch the emoji layout ends up visible with its new height.
            mEmojiLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the last two characters, the length of an emoji stored as a surrogate pair. Content
     * shorter than two characters makes substring throw, which is caught and returns false.
     */
    private boolean isEndWithEmoji(String content) {
        try {
            String substring = TextUtils.substring(content, content.length() - 2, content.length());
            return emojis.contains(substring);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * After 500 ms on the main thread, refocuses the editor, toggles the keyboard and shows the
     * panel container.
     */
    private void showInputTips(final EditText editText) {
        editText.postDelayed(() -> {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            emojiRootView.setVisibility(View.VISIBLE);

        }, 500);
    }

    private void setImageViewTint(ImageView imageView) {
        if (imageView.isEnabled()) {
            imageView.setImageAlpha(255);
        } else {
            // 76/255 is about 30% opacity; enabled buttons get full 255.
            imageView.setImageAlpha(76);//30%透明度
        }

    }

    /**
     * Logged in means LoginManager returns user info.
     */
    private static boolean isLogin() {
        return LoginManager.getUserInfo() != null;
    }

    private static void toLogin(Activity activity) {
        // Routes by ARouter path and starts login for a result with request code 3000.
        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                .navigation(activity, 3000);
    }

    /**
     * Any broadcast matching the filter opens video capture; the intent's extras are not read.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mPresenter.openCaptureVideo();
        }
    };
}
