/*
 * Area picker that shows areas under letter divider rows with an IndexBar strip, and returns the
 * chosen area's state code and name as the activity result. initData builds mCodeList and hands
 * that same list to AreaNoAdapter, and the letter, scroll and click listeners all index into it.
 * moveToPosition and the scroll listener share mIndex and isMove to finish jumps to rows below the
 * screen.
 */
package com.dq17.ballworld.user.ui.areano;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.user.ui.account.activity.AccountSetPhoneActivityNew;
import com.dq17.ballworld.user.ui.areacode.UserAreaCode;
import com.dq17.ballworld.user.widget.IndexBar;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

public class AreaNoListActivity extends SystemBarActivity {

    private IndexBar mIndexBar;
    private TextView mLetterView;
    private RecyclerView mRvContracts;

    private List<UserAreaCode> mEntityList;
    private List<UserAreaCode> mCodeList;
    private PopupWindow mPopupWindow;
    private AreaNoAdapter mAdapter;
    private LinearLayoutManager mManager;
    /**
     * mIndex is the row last chosen from the index bar. isMove marks that a jump still has to lift
     * that row to the top on the next scroll callback.
     */
    private int mIndex;
    private boolean isMove;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_area_code_list;
    }

    @Override
    protected void initView() {

        mLetterView = findViewById(R.id.tv_letter);
        mIndexBar = findViewById(R.id.v_index);
        mRvContracts = findViewById(R.id.rv_contracts);

        mIndexBar.setLetterView(mLetterView);
        CommonTitleBar mCommonTitleBar = findViewById(R.id.commonTitleBar);
        mCommonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2：左侧返回按钮
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON){
                    finish();
                }
            }
        });
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

        mEntityList = new ArrayList<>();
        mCodeList = new ArrayList<>();
        mEntityList = AreaNoSource.getAreasSource(this);
        // Divider rows come first and all areas are appended after them. sortList then reorders
        // mCodeList in place, and Comparate puts a one-letter divider before longer names whose
        // pinyin starts with that letter.
        mCodeList = SortListUtil.addDividerLetter(mCodeList, mEntityList);
        mCodeList.addAll(mEntityList);
        SortListUtil.sortList(mCodeList);

        //indexBar
        mIndexBar.setLetterChangeListener(new IndexBar.OnLetterChangeListener() {
            @Override
            public void OnLetterChange(String s) {
                // The first row whose zhName equals the touched letter is normally that letter's
                // divider. A letter with no match leaves the list unmoved.
                for (int i = 0; i < mCodeList.size(); i ++){
                    if (s.equals(mCodeList.get(i).getZhName())){
                        mIndex = i;
                        moveToPosition(i);
                        break;
                    }
                }
            }
        });

        //布局
        mManager = new LinearLayoutManager(this);
        mRvContracts.setLayoutManager(mManager);
        mRvContracts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs once after moveToPosition jumps to a row below the screen, which leaves
                // that row at the bottom. n is its child index, and scrolling by its top lifts it
                // to the top; with mIndex 40 and first visible 33, child 7 is used.
                if (isMove) {
                    isMove = false;
                    int n = mIndex - mManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < mRvContracts.getChildCount()) {
                        int top = mRvContracts.getChildAt(n).getTop();
                        mRvContracts.scrollBy(0, top);
                    }
                }
            }
        });

        //pop
        View contentView = getLayoutInflater().inflate(R.layout.menu_window,null);
        // Width and height are in pixels, and true makes the popup focusable.
        mPopupWindow = new PopupWindow(contentView,300,100,true);
        mPopupWindow.setOutsideTouchable(true);

        //adapter
        mAdapter = new AreaNoAdapter(mCodeList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions in the adapter equal indices in mCodeList because the adapter holds
                // this same list. Divider rows also reach this path, carry a null code, and are
                // ignored.
                UserAreaCode area = mCodeList.get(position);
                if (area.getStateCode() == null) {
                    return;
                }
                Intent intent = new Intent();
                // The caller reads the code and name back with the AccountSetPhoneActivityNew
                // keys.
                intent.putExtra(AccountSetPhoneActivityNew.AREA_CODE, area.getStateCode());
                intent.putExtra(AccountSetPhoneActivityNew.AREA_COUNTRY, area.getZhName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRvContracts.setAdapter(mAdapter);
    }


    @Override
    protected void processClick(View view) {

    }

    /**
     * Brings row n to the top by jumping, not by smooth scrolling. If n is at or above the first
     * visible row, scrollToPosition places it at the top. If it is visible, the list scrolls by
     * that child's offset; for example, first 10 and n 14 use child 4. If it is below the screen,
     * the jump lands it at the bottom and isMove lets onScrolled finish the move.
     */
    private void moveToPosition(int n) {
        int firstItem = mManager.findFirstVisibleItemPosition();
        int lastItem = mManager.findLastVisibleItemPosition();

        if (n <= firstItem) {
            mRvContracts.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRvContracts.getChildAt(n - firstItem).getTop();
            mRvContracts.scrollBy(0, top);
        } else {
            mRvContracts.scrollToPosition(n);
            isMove = true;
        }
    }
}
