/*
 * Searches by nickname using one input field and two fragments, history and results, that take
 * turns in a single container. The IME search action posts a MaterialSpecialSearch on an event key
 * that this activity also observes. That observer writes the nickname into the field and shows the
 * results fragment. Emptying the field switches back to history and posts a failed LiveDataResult
 * on the match-result key, and a successful result on that key also returns to history.
 * `bindEvent` relies on the views that `initView` looks up.
 */
package com.dq17.ballworld.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.dq17.ballworld.material.model.entity.MaterialSpecialSearch;
import com.dq17.ballworld.material.view.ui.fragemnt.MaterialSpecialSearchHistoryFragment;
import com.dq17.ballworld.material.view.ui.fragemnt.MaterialSpecialSearchResultFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.widget.chat.MyEditTextLengthFilter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.information.R;

import java.util.List;

public class MaterialSpecialSearchActivity extends SystemBarActivity {

    /**
     * Same dispatch as the rule screen. A null owner or an owner of another type starts nothing,
     * and a Fragment owner starts the activity through the fragment.
     */
    public static void lunch(LifecycleOwner owner) {
        if (owner == null) {
            return;
        }

        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            FragmentActivity activity = fragment.getActivity();
            Intent intent = new Intent(activity, MaterialSpecialSearchActivity.class);
            fragment.startActivity(intent);
        } else if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            Intent intent = new Intent(activity, MaterialSpecialSearchActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_specail_search;
    }

    /**
     * These tags name the fragments in the FragmentManager, so `switchFragment` reuses an already
     * added fragment instead of adding a second one. TAG_01 maps to history and TAG_02 to results.
     */
    private static final String TAG_01 = "TAG_01";
    private static final String TAG_02 = "TAG_02";

    /**
     * Assigned in `initView` and used by every listener set up in `bindEvent`.
     */
    private ImageView ivDelete;
    private EditText etInput;
    private TextView tvCancel;

    @Override
    protected void initView() {
        // A placeholder view is sized to the status bar height, so the search bar below it is not
        // covered.
        View statusView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);

        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);
        statusView.setBackgroundResource(R.color.color_d7d7d7);

        etInput = (EditText) findView(R.id.etInput);
        etInput.setHint(getString(R.string.info_search_nickname));

        ivDelete = (ImageView) findView(R.id.ivDelete);
        tvCancel = (TextView) findView(R.id.tvCancel);

        // 默认进入搜索界面时显示搜索历史记录
        switchFragment(TAG_01);
    }

    /**
     * An empty tag returns without changes. Otherwise the fragment for the tag is found, or
     * created and added if absent. Then every fragment is hidden, and the target is shown. Each
     * step is its own transaction, and they run in commit order, so the target's hide runs before
     * its show. An unknown tag creates nothing, which leaves all fragments hidden.
     */
    private void switchFragment(String tag) {

        if (TextUtils.isEmpty(tag)) {
            return;
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment findFragment = supportFragmentManager.findFragmentByTag(tag);
        if (findFragment == null) {
            if (TAG_01.equals(tag)) {
                // 填充搜索历史
                findFragment = MaterialSpecialSearchHistoryFragment.newInstance();
            } else if (TAG_02.equals(tag)) {
                // 填充搜索结果
                findFragment = MaterialSpecialSearchResultFragment.newInstance();
            }
            if (null != findFragment) {
                // commitAllowingStateLoss does not throw when the activity state is already saved,
                // which can happen because event-bus callbacks call this method. The fragment
                // state change may then be lost.
                supportFragmentManager.beginTransaction()
                        .add(R.id.layout_container, findFragment, tag)
                        .commitAllowingStateLoss();
            }

        }


        // 然后再隐藏所有的
        List<Fragment> result = supportFragmentManager.getFragments();
        if (result == null || result.isEmpty()) {
            // do nothing
        } else {
            // The loop also hides the target fragment. The later show transaction makes it visible
            // again.
            for (Fragment fragment : result) {
                if (fragment != null) {
                    supportFragmentManager.beginTransaction()
                            .hide(fragment)
                            .commitAllowingStateLoss();
                }
            }
        }

        if (findFragment != null) {
            supportFragmentManager.beginTransaction()
                    .show(findFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        etInput.requestFocus();
        // The delete icon is visible only while the field has text. Once the text becomes empty,
        // history is shown and an unsuccessful result is posted on the match-result key. This
        // activity's own observer of that key reacts only to successful results, so the post does
        // not switch fragments here.
        etInput.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                ivDelete.setVisibility(TextUtils.isEmpty(etInput.getText()) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(etInput.getText())) {
                    switchFragment(TAG_01);

                    LiveDataResult result = new LiveDataResult();
                    result.setSuccessed(false);
                    LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class)
                            .post(result);
                }
            }
        });

        // Returning true consumes only the search action, so other IME actions keep their default
        // handling.
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchKey = etInput.getText().toString();

                // Whitespace-only input is rejected. For example, "  " trims to empty, so a toast
                // appears and nothing is posted.
                if (!TextUtils.isEmpty(searchKey) && !TextUtils.isEmpty(searchKey.trim())) {
                    LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class)
                            .post(new MaterialSpecialSearch(searchKey));
                } else {
                    showToastMsgLong(getString(R.string.info_search_not_null));
                }
                return true;
            }
            return false;
        });

        // A successful result posted on this key brings the history fragment back.
        LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class)
                .observe(this, new Observer<LiveDataResult>() {
                    @Override
                    public void onChanged(LiveDataResult result) {

                        if (result.isSuccessed()) {
                            switchFragment(TAG_01);
                        }
                    }
                });
        // Input is capped through MyEditTextLengthFilter with the argument 12.
        etInput.setFilters(new InputFilter[]{new MyEditTextLengthFilter(12)});
        ivDelete.setOnClickListener(v -> {
            // Setting empty text fires `afterTextChanged`, which performs the switch back to
            // history.
            etInput.setText("");
        });

        tvCancel.setOnClickListener(v -> finish());

        // Reacts both to searches posted by this activity and to any other post on this key. It
        // writes the nickname into the field, puts the cursor at its end, and shows results. The
        // `setText` call fires the watcher, but since the text is non-empty the watcher does not
        // switch back to history.
        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class)
                .observe(this, new Observer<MaterialSpecialSearch>() {
                    @Override
                    public void onChanged(MaterialSpecialSearch materialSpecialSearch) {
                        // A null event or an empty nickname is ignored.
                        if (materialSpecialSearch != null
                                && !TextUtils.isEmpty(materialSpecialSearch.getNickname())) {
                            if (etInput != null) {
                                etInput.setText(materialSpecialSearch.getNickname());
                                etInput.setSelection(materialSpecialSearch.getNickname().length());
                                switchFragment(TAG_02);

                            }
                        }
                    }
                });
    }

    @Override
    protected void processClick(View v) {

    }
}
