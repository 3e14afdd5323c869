/*
 * A drop-down popup that lists strings in a RecyclerView, highlights one selected row and reports
 * taps to an OnSelectListener. onViewCreated builds the adapter and its click handler, so setData
 * must run after the view is created, or recyclerView and adapter are still null. The index
 * defaultSelectPos is shared: bind reads it to colour rows, and the click handler and setData
 * write it. initPopupContent picks the container background when there is no shadow backdrop, and
 * setOffsetXAndY shifts the inherited popup offsets.
 */
package com.yb.ballworld.match.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.widget.xpopup.impl.PartShadowPopupView;
import com.yb.ballworld.common.widget.xpopup.interfaces.OnSelectListener;
import com.yb.ballworld.match.R;

import java.util.ArrayList;
import java.util.List;

public class CompetetionDropDownDialog  extends PartShadowPopupView {

    private RecyclerView recyclerView;
    private OnSelectListener selectListener;
    private EasyAdapter<String> adapter;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until setData
     * or a tap changes it.
     */
    private int defaultSelectPos = 0;

    public CompetetionDropDownDialog(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.dialog_dropdown_list, parent, false);
    }


    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        recyclerView =  view.findViewById(R.id.rv_item_contents);

        (adapter = new EasyAdapter<String>(new ArrayList<>(), R.layout.item_dialog_drop_down) {
            @Override
            protected void bind(ViewHolder vh, String s, int position) {
                TextView tv_content= (TextView) vh.getView(R.id.tv_content);
                tv_content.setText(s);
                // Only the row whose position equals defaultSelectPos gets the highlight colour.
                // Rows are recoloured only when they are rebound, which is why the click handler
                // calls notifyDataSetChanged.
                tv_content.setTextColor(AppUtils.getColor(defaultSelectPos == position ? R.color.color_skin_item_txt_dialog : R.color.color_main_black));
                //最后一个隐藏分割线
                vh.getView(R.id.line).setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
            }
        }).setOnItemClickListener(new MultiItemTypeAdapter.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The index is stored first, then the listener gets the tapped position and its
                // string. The popup may dismiss, and finally every row is rebound so the old and
                // new highlighted rows both redraw.
                defaultSelectPos = position;
                if (selectListener != null) selectListener.onSelect(position, adapter.getData().get(position));
                if (popupInfo.autoDismiss) dismiss();
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }



    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        //无阴影背景时，自行设置容器背景
        if (!popupInfo.hasShadowBg) {
            // On Lollipop and later, the container uses the popup background or plain white, and
            // elevation is set to 0 so no shadow is drawn.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if(getPopupBackground() == null){
                    attachPopupContainer.setBackgroundColor(Color.WHITE);
                }else {
                    attachPopupContainer.setBackgroundDrawable(getPopupBackground());
                }
                attachPopupContainer.setElevation(0f);
            } else {
                // Before Lollipop, when the content view has no background, the offsets are pulled
                // back by bgDrawableMargin and the container background is cleared. Otherwise the
                // popup background is applied.
                if (getPopupImplView().getBackground() == null) {
                    defaultOffsetX -= bgDrawableMargin;
                    defaultOffsetY -= bgDrawableMargin;
                    attachPopupContainer.setBackgroundResource(0);
                } else {
                    attachPopupContainer.setBackgroundDrawable(getPopupBackground());
                }
            }
        }
    }


    /**
     * Elements are treated as Strings by bind and onSelect, so the list should hold only Strings.
     * The list is scrolled so the preselected row is visible.
     */
    public CompetetionDropDownDialog setData(List data, int defaultSelectPos) {
        this.defaultSelectPos = defaultSelectPos;
        adapter.setData(data);
        recyclerView.scrollToPosition(defaultSelectPos);
        return this;
    }

    /**
     * Adds to the current offsets rather than replacing them. For example, calling it twice with
     * (10, 5) shifts the popup by 20 and 10 in total.
     */
    public CompetetionDropDownDialog setOffsetXAndY(int offsetX, int offsetY) {
        defaultOffsetX += offsetX;
        defaultOffsetY += offsetY;
        return this;
    }

    public CompetetionDropDownDialog setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }



}
