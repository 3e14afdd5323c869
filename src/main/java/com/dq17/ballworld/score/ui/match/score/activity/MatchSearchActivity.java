/*
 * Runs a search screen whose single container holds either a history page (TAG_01) or a results
 * page (TAG_02), and switchFragment moves between them. initView sizes the status-bar spacer and
 * shows the history page. bindEvent then wires up the input box. Pressing the keyboard's search
 * key posts a HotSearch under the "KEY_MATCH_SEARCH_EVENT" bus key. This activity's own observer
 * on that key copies the name into the box and switches to the results page. Clearing the box, by
 * typing or with the delete icon, switches back to history.
 */
package com.dq17.ballworld.score.ui.match.score.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.dq17.ballworld.score.ui.match.score.fragment.MatchSearchFragment;
import com.dq17.ballworld.score.ui.match.score.fragment.MatchSearchHistoryFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.data.HotSearch;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.widget.chat.MyEditTextLengthFilter;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.score.R;

import java.util.List;

@Route(path = "/SCORE/MatchSearchActivity")
public class MatchSearchActivity extends BaseRefreshActivity {

    /**
     * Each tag serves as both the fragment-manager tag and the page choice in switchFragment:
     * TAG_01 selects MatchSearchHistoryFragment and TAG_02 selects MatchSearchFragment.
     */
    private static final String TAG_01 = "TAG_01";
    private static final String TAG_02 = "TAG_02";

    private ImageView ivDelete;
    private TextView tvCancel;
    private EditText etInput;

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
        return R.layout.activity_match_search_layout;
    }

    @Override
    protected void initView() {
        // The spacer's height is set to the measured status-bar height, so the layout below it
        // starts under the status bar.
        View statusView = findView(R.id.statusView);
        int heightStatus = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams lp = statusView.getLayoutParams();
        lp.height = heightStatus;
        statusView.setLayoutParams(lp);
        statusView.setBackgroundResource(R.color.color_d7d7d7);
        etInput = (EditText) findView(R.id.etInput);
        etInput.setHint("输入国家、地区或赛事名称");
        ivDelete = (ImageView) findView(R.id.ivDelete);
        tvCancel = (TextView) findView(R.id.tvCancel);

        switchFragment(TAG_01);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        etInput.requestFocus();

        etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);

                // The delete icon shows only while the box has text. Emptying the box also returns
                // to the history page, so deleting the query by any means lands on history.
                ivDelete.setVisibility(TextUtils.isEmpty(etInput.getText()) ? View.GONE : View.VISIBLE);

                if (TextUtils.isEmpty(etInput.getText())) {
                    switchFragment(TAG_01);
                }
            }
        });

        etInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {

            // Only the search action is consumed; returning false for other actions leaves them to
            // default handling. Text that is blank after trimming, such as "  ", gets a toast
            // instead of being posted.
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                String value = etInput.getText().toString();
                if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim())) {
                    // This post reaches the observer registered below, and that observer does the
                    // page switch; nothing here changes fragments directly.
                    LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class)
                            .post(new HotSearch(value));
                } else {
                    showToastMsgLong("搜索内容不能为空");
                }
                return true;
            }
            return false;
        });

        // setFilters replaces the whole filter array, so this MyEditTextLengthFilter built with 12
        // is the only filter on the box.
        etInput.setFilters(new InputFilter[]{new MyEditTextLengthFilter(12)});

        ivDelete.setOnClickListener(view -> {
            // Setting empty text fires afterTextChanged, which hides this icon and switches to the
            // history page.
            etInput.setText("");
        });

        tvCancel.setOnClickListener(view -> {
            finish();
        });

        // The observer is bound to this activity as lifecycle owner. Setting the text first means
        // afterTextChanged sees non-empty text and does not switch to history. The selection then
        // puts the cursor after the last character, and the results page is shown last.
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observe(this, new Observer<HotSearch>() {
            @Override
            public void onChanged(HotSearch hotSearch) {
                if (hotSearch != null && !TextUtils.isEmpty(hotSearch.getName())) {
                    if (etInput != null){
                        etInput.setText(hotSearch.getName());
                        etInput.setSelection(hotSearch.getName().length());
                        switchFragment(TAG_02);
                    }
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Looks up the fragment by tag and creates and adds it into layout_container only when it is
     * absent, so each page is made once and reused after that. It then hides every fragment the
     * manager holds and shows the target. Each step is its own transaction; commits are queued and
     * run in commit order, so the hides run before the show. An unknown tag leaves fragment null,
     * so everything is hidden and nothing is shown.
     */
    private void switchFragment(String tag){
        if (TextUtils.isEmpty(tag)){
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);

        if (fragment == null){
            if (TAG_01.equals(tag)) {
                fragment = MatchSearchHistoryFragment.newInstance();
            } else if (TAG_02.equals(tag)){
                fragment = MatchSearchFragment.newInstance();
            }

            if (fragment != null){
                FragmentTransaction transaction = fm.beginTransaction();
                transaction
                        .add(R.id.layout_container, fragment, tag)
                        .commitAllowingStateLoss();
            }
        }

        // 先隐藏全部，再显示目标页
        List<Fragment> fragmentList = fm.getFragments();
        if (fragmentList != null && fragmentList != null){
            for (Fragment fg : fragmentList){
                if (fg != null){
                    fm.beginTransaction()
                            .hide(fg)
                            .commitAllowingStateLoss();
                }
            }
        }

        if (fragment != null) {
            fm.beginTransaction()
                    .show(fragment)
                    .commitAllowingStateLoss();
        }
    }
}
