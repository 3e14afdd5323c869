/*
 * A header with two controls: a mode toggle between "by session" and "by event" labels, and a
 * drop-down for choosing an item within the current mode. Session mode offers a fixed list of five
 * recent-match counts, while event mode offers the names given to `setDataList`. The mode flag and
 * the selected index are shared state read by the drop-down and by `setShowText`. The owner is
 * told of changes through `OnSelectListener`, which may veto a mode switch.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.ballworld.common.widget.xpopup.XPopup;
import com.yb.ballworld.common.widget.xpopup.core.BasePopupView;
import com.yb.ballworld.common.widget.xpopup.enums.PopupPosition;
import com.yb.ballworld.common.widget.xpopup.interfaces.SimpleCallback;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.ui.dialog.CompetetionDropDownDialog;

import java.util.ArrayList;
import java.util.List;

public class PlayerExtHeaderLayout extends RelativeLayout {

    private TextView tv_match_type;
    private TextView tv_type_name;
    private ImageView iv_type_icon;
    /**
     * Index into the current drop-down list. It is reset to 0 whenever the mode changes.
     */
    private int selectPos = 0;
    private boolean isSession = true;//是否按场次
    private BasePopupView basePopupView;
    private CompetetionDropDownDialog dropDownDialog;
    /**
     * Names used as drop-down items in event mode. They are stored as given, and `setDataList`
     * does not refresh the shown text.
     */
    private List<String> matchNameList;
    private OnSelectListener selectListener;

    public PlayerExtHeaderLayout(Context context) {
        super(context);
        init();
    }

    public PlayerExtHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerExtHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_ext_header_layout, this);
        tv_match_type = (TextView) findViewById(R.id.tv_match_type);
        tv_type_name = (TextView) findViewById(R.id.tv_type_name);
        iv_type_icon = (ImageView) findViewById(R.id.iv_type_icon);
        findViewById(R.id.ll_match_type).setOnClickListener(v -> {
            // The listener is asked about the target mode with position -1 and an empty name.
            // Returning false keeps the current mode, while having no listener always lets the
            // switch happen.
            boolean isChange = selectListener == null || selectListener.onSelect(!isSession, -1, "");
            if (isChange) {
                isSession = !isSession;
                selectPos = 0;
                setShowText();
            }
        });
        findViewById(R.id.fl_drop_down).setOnClickListener(v -> showDropDownView());
        setShowText();
    }

    public void setDataList(List<String> list){
        this.matchNameList = list;
    }

    /**
     * Updates both labels from the current mode. The item name changes only when selectPos is
     * inside the list, so a null or too-short event list leaves the old name in place. Call it
     * after `setDataList` to show the new names.
     */
    public void setShowText(){
        tv_match_type.setText(isSession ? "按场次" : "按赛事");
        final List<String> data = getDroDownData();
        if (data != null && data.size() > selectPos){
            tv_type_name.setText(data.get(selectPos));
        }
    }

    public void setOnSelectListener(OnSelectListener listener){
        this.selectListener = listener;
    }

    private void showDropDownView() {
        // Does nothing when the current mode has no items, for example in event mode before
        // `setDataList` is called.
        if (getDroDownData() == null || getDroDownData().isEmpty()){
            return;
        }
        // A tap while the popup is open closes it instead of opening a second one.
        if (basePopupView != null && basePopupView.isShow()) {
            basePopupView.dismiss();
            return;
        }
        dropDownDialog = new CompetetionDropDownDialog(getContext());
        dropDownDialog.setData(getDroDownData(), selectPos);
        // A pick updates the index and label and then notifies the listener. The listener's return
        // value is ignored here, unlike for the mode toggle.
        dropDownDialog.setOnSelectListener((pos, strName) -> {
            selectPos = pos;
            tv_type_name.setText(strName);
            if (selectListener != null){
                selectListener.onSelect(isSession, pos, strName);
            }
        });
        basePopupView = new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .atView(tv_type_name)
                .watchView(tv_type_name)
                .offsetY(getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5))
                .popupPosition(PopupPosition.Bottom)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {
                        iv_type_icon.setSelected(true);
                    }

                    @Override
                    public void onDismiss() {
                        iv_type_icon.setSelected(false);
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }
                }).asCustom(dropDownDialog);
        basePopupView.show();

    }

    /**
     * In session mode a new five-item list is built on every call. In event mode the stored list
     * is returned as is, which may be null.
     */
    private List<String> getDroDownData() {
        if (!isSession){
            return matchNameList;
        }
        List<String> list = new ArrayList<>();
        list.add("近 10 场");
        list.add("近 20 场");
        list.add("近 30 场");
        list.add("近 40 场");
        list.add("近 50 场");
        return list;
    }

    public interface OnSelectListener {
        boolean onSelect(boolean isSession, int pos, String s);
    }
}
