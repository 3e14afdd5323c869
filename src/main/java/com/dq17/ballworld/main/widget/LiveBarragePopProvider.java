/*
 * Builds and shows a popup list of coloured danmaku items above an anchor view, and keeps the
 * list's selection and remaining counts in step with the owner. showBarragePop builds a new popup
 * on every call from the current barrageList, wires item and cancel clicks, measures the content
 * and the anchor, then places the window above the anchor. The items carry the selected flag
 * themselves. So resetSelectState, the click handlers, selectBarrageItem and removeBarrageItem all
 * change shared item state and then refresh the adapter. The owner hears of picks and cancels
 * through OnItemSelectListener.
 */
package com.dq17.ballworld.main.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.main.anchor.adapter.BarrageListAdapter;
import com.yb.ballworld.baselib.data.match.LivePackData;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

public class LiveBarragePopProvider {
    private Activity activity;
    private PopupWindow popupWindow;
    private View view;

    private OnItemSelectListener mOnItemSelectListener;
    private BarrageListAdapter barrageAdapter;

    /**
     * Items shown in the popup; their selected flag drives the highlight, and setBarrageList
     * replaces this reference rather than filling it.
     */
    private List<LivePackData> barrageList = new ArrayList<>();

    public LiveBarragePopProvider(Activity activity, OnItemSelectListener selectListener) {
        this.activity = activity;
        mOnItemSelectListener = selectListener;
    }

    /**
     * Each call creates a new PopupWindow and content view in place of earlier ones; the anchor
     * parameter shadows the view field, so "this.view" is the popup content and a bare "view" is
     * the anchor.
     */
    public void showBarragePop(View view) {
        if (activity != null) {
            popupWindow = new PopupWindow(activity);
            this.view = LayoutInflater.from(activity).inflate(R.layout.layout_live_barrage_select, null);
            RecyclerView rvList = this.view.findViewById(R.id.recyclerView);
            // With more than four items the list is capped at five rows plus a header strip, so
            // the rest scroll; with four or fewer the height from the layout is kept.
            if (barrageList.size() > 4) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rvList.getLayoutParams();
                // The dimension is cut to int before multiplying: 44dp at density 3 is 132px, so
                // five rows are 660px, and with a 60px header lp.height becomes 720px.
                int h = (int) activity.getResources().getDimension(R.dimen.dp_44) * 5;//1个高44 ，展示5个高，其他滑动
                int headerH = (int) activity.getResources().getDimension(R.dimen.dp_20);
                lp.height = h + headerH;
                rvList.setLayoutParams(lp);
            }
            TextView tvCancel = this.view.findViewById(R.id.tvCancel);
            popupWindow.setContentView(this.view);
            int w = (int) activity.getResources().getDimension(R.dimen.dp_96);
            popupWindow.setWidth(w);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent background drawable is set so that the outside-touch setting below can
            // close the window.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // Not focusable, so the activity keeps key input, while touches outside the popup
            // close it.
            popupWindow.setFocusable(false);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // With no items the popup is never shown: only a toast appears, and no adapter or
            // click handlers are attached.
            if (barrageList == null || barrageList.isEmpty()) {
                ToastUtils.showToast("暂时还没有炫彩弹幕哦，去开宝箱领取吧~");
                return;
            }
            barrageAdapter = new BarrageListAdapter(barrageList);
            rvList.setAdapter(barrageAdapter);

            // On an item click the listener gets the picked item before any flag changes. Then
            // every item is cleared, only the pick is marked, the list refreshes and the popup
            // closes. Positions past the list end are ignored.
            barrageAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                if (barrageList == null || barrageList.size() <= position) {
                    return;
                }
                LivePackData newSelectData = barrageList.get(position);
                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.onItemSelect(newSelectData);
                }

                resetSelectState();

                newSelectData.setSelected(true);
                adapter.notifyDataSetChanged();
                hideBarragePop();
            });

            // Cancel clears all selection, closes the popup, then calls onCancel with the cancel
            // view.
            tvCancel.setOnClickListener((v) -> {
                resetSelectState();
                hideBarragePop();
                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.onCancel(v);
                }
            });

        }

        // Measures the content at the popup's width, exactly, and at its WRAP_CONTENT height,
        // unspecified, so contentH is the content's natural height.
        if (this.view != null && popupWindow != null) {
            this.view.measure(makeDropDownMeasureSpec(popupWindow.getWidth()),
                    makeDropDownMeasureSpec(popupWindow.getHeight()));

            View contentView = popupWindow.getContentView();
            int contentH = contentView.getMeasuredHeight();

            // The anchor is measured again at its current laid-out size, exactly, which gives
            // viewH.
            view.measure(makeDropDownMeasureSpec(view.getWidth()),
                    makeDropDownMeasureSpec(view.getHeight()));

            int viewH = view.getMeasuredHeight();
            int[] position = new int[2];//获取当前控件的坐标
            view.getLocationOnScreen(position);

            int marginHeight = (int) activity.getResources().getDimension(R.dimen.dp_6);

            // showAsDropDown puts the popup below the anchor, so moving it up by the content
            // height, the anchor height and a 6dp gap puts it above the anchor. For example,
            // contentH 300, viewH 120 and a margin of 18 give a y offset of -438.
            int showHeight = contentH + viewH + marginHeight;
            // Gravity.RIGHT lines up the popup's right edge with the anchor's right edge.
            PopupWindowCompat.showAsDropDown(popupWindow, view, 0, -showHeight, Gravity.RIGHT);
        }
    }

    /**
     * Stores the given list reference, even a null one, and tells an existing adapter to redraw.
     */
    public void setBarrageList(List<LivePackData> barrageList) {
        if (this.barrageList == null) {
            this.barrageList = new ArrayList<>();
        }
        this.barrageList = barrageList;
        if (barrageAdapter != null) {
            barrageAdapter.notifyDataSetChanged();
        }

    }


    public boolean isBarragePopShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void hideBarragePop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Clears the selected flag on every item; does nothing for a null or empty list.
     */
    public void resetSelectState() {
        if (barrageList == null || barrageList.isEmpty()) {
            return;
        }
        for (LivePackData item : barrageList) {
            item.setSelected(false);
        }
    }

    /**
     * Turns a layout size into a measure spec: WRAP_CONTENT becomes UNSPECIFIED, and any other
     * value is taken as an exact pixel size, so a width of 288 becomes EXACTLY 288.
     */
    private int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        measureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
        return measureSpec;
    }

    public void setOnItemSelectListener(OnItemSelectListener mOnItemSelectListener) {
        this.mOnItemSelectListener = mOnItemSelectListener;
    }

    /**
     * onItemSelect fires on list picks and on selectBarrageItem matches; onCancel fires only from
     * the cancel button.
     */
    public interface OnItemSelectListener {
        void onItemSelect(LivePackData selectData);

        void onCancel(View view);
    }

    /**
     * 消耗一个该弹幕，消耗完毕时从列表移除
     */
    public void removeBarrageItem(String barrageId) {
        if (barrageList == null || barrageList.isEmpty()) {
            return;
        }
        try {
            LivePackData willRemove = null;
            List<LivePackData> newData = new ArrayList<>();
            for (LivePackData livePackData : barrageList) {
                // Only the first item whose article id equals barrageId is changed. With count 3
                // it drops to 2 and loses its selected flag; with count 1 it is taken out of the
                // list. An exception inside goes to the catch, and the adapter is still refreshed.
                if (livePackData.getArticleId().equals(barrageId)) {
                    if (livePackData.getCount() > 1) {
                        livePackData.setSelected(false);
                        livePackData.setCount(livePackData.getCount() - 1);//每次消耗1个
                    } else {
                        willRemove = livePackData;
                    }
                    break;
                }
            }
            if (willRemove != null) {
                barrageList.remove(willRemove);
            }
            // The remaining items are copied into a new list, which becomes barrageList.
            newData.addAll(barrageList);
            setBarrageList(newData);//注意刷新
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (barrageAdapter != null) {
            barrageAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 外部选择了弹幕后，同步更新该弹幕列表中选中的data
     */
    public void selectBarrageItem(String barrageId) {
        if (barrageList == null || barrageList.isEmpty()) {
            return;
        }
        try {
            // Flags are cleared before the search, so an id with no match still leaves nothing
            // selected.
            resetSelectState();
            LivePackData selectData = null;
            int size = barrageList.size();
            for (int i = 0; i < size; i++) {
                LivePackData livePackData = barrageList.get(i);
                if (livePackData != null && barrageId.equals(livePackData.getArticleId())) {
                    selectData = livePackData;
                    break;//匹配到第一个即break
                }
            }
            // A match is handled like a list click: the listener is called first, then only this
            // item is marked, the adapter refreshes and the popup closes.
            if (selectData != null) {
                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.onItemSelect(selectData);
                }

                resetSelectState();

                selectData.setSelected(true);
                if (barrageAdapter != null) {
                    barrageAdapter.notifyDataSetChanged();
                }
                hideBarragePop();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 返回与barrageId匹配的弹幕id，未匹配到时返回列表第一个弹幕的id
     */
    public String getNextBarrageItem(String barrageId) {
        // Returns the article id of the first matching item, or the first item's id when nothing
        // matches; with items A and B, barrageId "C" gives A's id. An empty list, a null first
        // item or a thrown exception give an empty string.
        if (barrageList == null || barrageList.isEmpty()) {
            return "";
        }
        try {
            String result = "";
            LivePackData findData = null;
            int size = barrageList.size();
            for (int i = 0; i < size; i++) {
                LivePackData livePackData = barrageList.get(i);
                if (livePackData != null && barrageId.equals(livePackData.getArticleId())) {
                    findData = livePackData;
                    break;//匹配到第一个即break
                }
            }
            if (findData == null) {
                findData = barrageList.get(0);
            }
            if (findData != null) {
                result = findData.getArticleId();
            }
            return result;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }
}
