/*
 * Search screen that swaps two fragments in one container. The history fragment shows at start and
 * whenever the input is emptied; the result fragment shows after a search. A search from the
 * keyboard action or the search icon posts a HotSearch on the KEY_MATCH_SEARCH_EVENT bus instead
 * of switching directly. The activity observes that same event, copies its name into the input and
 * shows the results, so searches posted by the child fragments take the same path. switchFragment
 * adds each fragment once under its tag and after that only hides and shows it.
 */
package com.dq17.ballworld.score.ui.home.ui;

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
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.data.HotSearch;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.widget.chat.MyEditTextLengthFilter;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.score.R;

import java.util.List;

public class HotSearchActivity extends BaseRefreshActivity {
    private static final String TAG_01 = "TAG_01"; //历史搜索界面
    private static final String TAG_02 = "TAG_02"; //搜索结果界面
    private EditText etInput;
    private ImageView ivDelete, ivSearch;
    private TextView tvCancel;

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
        // Sizes the statusView strip to the status bar height so the content starts below it.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        View statusView = findView(R.id.statusView);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);
        statusView.setBackgroundResource(R.color.color_d7d7d7);
        etInput = findView(R.id.etInput);
        etInput.setHint(getString(R.string.score_input_country_name));
        ivDelete = findView(R.id.ivDelete);
        tvCancel = findView(R.id.tvCancel);
        ivSearch = findView(R.id.ivSearch);
        switchFragment(TAG_01);
    }

    @Override
    protected void bindEvent() {

        etInput.requestFocus();

        etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The delete icon shows only while there is text, and emptying the input brings
                // back the history.
                ivDelete.setVisibility(TextUtils.isEmpty(etInput.getText()) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(etInput.getText())) {
                    switchFragment(TAG_01);
                }
            }
        });

        etInput.setOnEditorActionListener((v, actionId, event) -> {

            // Handles only the search action. It returns true even for blank input, so the action
            // is consumed; any other action is not handled.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String input = etInput.getText().toString();

                // Input made only of spaces counts as empty and shows a toast instead of
                // searching.
                if (TextUtils.isEmpty(input) || TextUtils.isEmpty(input.trim())) {
                    showToastMsgLong("搜索内容不能为空");
                } else {
                    // Posting rather than switching lets both this activity's observer and the
                    // history fragment react.
                    LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(input));
                }

                return true;
            }
            return false;
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = etInput.getText().toString();
                if (TextUtils.isEmpty(input) || TextUtils.isEmpty(input.trim())) {
                    showToastMsgLong("搜索内容不能为空");
                } else {
                    LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(input));
                }
            }
        });

        // setFilters replaces any filters set by the layout with MyEditTextLengthFilter(12).
        etInput.setFilters(new InputFilter[]{new MyEditTextLengthFilter(12)});
        // Clearing the text fires afterTextChanged, which switches back to history.
        ivDelete.setOnClickListener(v -> etInput.setText(""));
        tvCancel.setOnClickListener(v -> finish());

        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observe(this, new Observer<HotSearch>() {
            @Override
            public void onChanged(HotSearch hotSearch) {
                // Setting the text below fires afterTextChanged with non-empty text, so it does
                // not switch back to history before TAG_02 is shown.
                if (hotSearch == null || TextUtils.isEmpty(hotSearch.getName())) {
                    return;
                }

                if (etInput != null) {
                    etInput.setText(hotSearch.getName());
                    // Puts the cursor at the end of the copied name.
                    etInput.setSelection(hotSearch.getName().length());
                    switchFragment(TAG_02);
                }
            }
        });

    }

    /**
     * An empty or unknown tag creates nothing. A known tag gets its fragment, then every fragment
     * is hidden and the target is shown.
     */
    private void switchFragment(String tag) {
        if (TextUtils.isEmpty(tag)) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment targetFragment = fragmentManager.findFragmentByTag(tag);
        // Only the first use of a tag creates its fragment; later calls reuse the one the manager
        // holds, so its state is kept across switches.
        if (targetFragment == null) {
            if (TAG_01.equals(tag)) {
                targetFragment = HotSearchHistoryFragment.newInstance();
            } else if (TAG_02.equals(tag)) {
                targetFragment = HotSearchResultFragment.newInstance();
            }
            if (targetFragment != null)
                fragmentManager.beginTransaction().add(R.id.layout_container, targetFragment, tag).commitAllowingStateLoss();
        }
        // hide所有fragment
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null || fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null)
                    fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
            }
        }
        // Committed after the hides, so the target ends up visible even though it was hidden with
        // the rest.
        if (targetFragment != null) {
            fragmentManager.beginTransaction().show(targetFragment).commitAllowingStateLoss();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }

}
