package com.dq17.ballworld.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.anchor.adapter.AnchorsAdapter;
import com.dq17.ballworld.main.ui.adapter.AnchorHotAdapter;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotGroup;
import com.yb.ballworld.baselib.data.live.data.entity.TitleInfo;
import com.yb.ballworld.baselib.utils.utils.AnchorTitleBuilder;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Section with a horizontal list of hot anchors and, for some match types, a two-column grid of
 * rookie anchors. matchType, given only by the first constructor, decides in init whether the
 * rookie section is built or hidden. update fills the hot list and its title, updateRookie fills
 * the rookie grid, and the listener setters attach clicks to each adapter.
 */
public class AnchorHotLayout extends FrameLayout  {

    private RecyclerView recyclerView;
    private AnchorHotAdapter adapter;

    private View headConentView;
    private View titleLayout;
    private View ivIcon;
    private TextView tvName;
    private TextView tvHotAnchor;

    // 新秀主播
    private View titleLayoutNewStart;
    private RecyclerView recyclerViewNewStart;
    private ImageView ivIconNewStart;
    private TextView tvNameNewStart;
    private AnchorsAdapter rookieAdapter;
    private TextView tv_more;
    private String matchType;

    public AnchorHotLayout(@NonNull Context context, String matchType) {
        super(context);
        // Must be assigned before init, which reads it; the XML constructors leave it null, so
        // they take the branch that hides the rookie section.
        this.matchType = matchType;
        init();
    }

    public AnchorHotLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnchorHotLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_group_item_anchor_hot, this, true);

        headConentView = findViewById(R.id.layout_content);
        recyclerView = findViewById(R.id.recyclerView);
        titleLayout = findViewById(R.id.layout_title);
        tvHotAnchor = findViewById(R.id.tv_hot_name);
        View ivIcon2 = findViewById(R.id.iv_icon2);
        tvName = titleLayout.findViewById(R.id.tv_name);
        ivIcon = titleLayout.findViewById(R.id.iv_icon);

        titleLayoutNewStart = findViewById(R.id.layout_title_rookie);
        recyclerViewNewStart = findViewById(R.id.recyclerView_rookie);
        ivIconNewStart = titleLayoutNewStart.findViewById(R.id.iv_icon);
        tvNameNewStart = titleLayoutNewStart.findViewById(R.id.tv_name);
        tv_more = titleLayoutNewStart.findViewById(R.id.tv_more);
        // Starts visible and is hidden again by initNewStart for types without a rookie section.
        tv_more.setVisibility(VISIBLE);
        tvNameNewStart.setText("新秀主播");
        ivIconNewStart.setImageResource(AnchorTitleBuilder.getResIcon("14"));
        // The rookie title uses icon key "14" and has its background cleared.
        ivIconNewStart.setBackgroundResource(0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AnchorHotAdapter(getContext());
        recyclerView.setAdapter(adapter);

        //类型不是1、2、7时不显示新秀主播
        if (!"1".equals(matchType) && !"2".equals(matchType) && !"7".equals(matchType)) {
            initNewStart();
        } else {//显示双排布局
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            recyclerViewNewStart.setLayoutManager(gridLayoutManager);
            rookieAdapter = new AnchorsAdapter(new ArrayList<>());
            recyclerViewNewStart.setAdapter(rookieAdapter);
        }
    }

    /**
     * Hides the rookie title, list and more link; for type "14" the hot section's title text shows
     * the rookie label instead.
     */
    private void initNewStart() {
        titleLayoutNewStart.setVisibility(GONE);
        recyclerViewNewStart.setVisibility(GONE);
        tv_more.setVisibility(GONE);
        if("14".equals(matchType)){
            tvHotAnchor.setText("新秀主播");
        }
    }

    /**
     * No group or no hot anchors hides the whole content block; title info is optional and updates
     * icon and name only when present.
     */
    public void update(AnchorHotGroup anchorHotGroup) {
        if (anchorHotGroup == null || anchorHotGroup.getHots() == null || anchorHotGroup.getHots().isEmpty()) {
            headConentView.setVisibility(GONE);
        } else {
            headConentView.setVisibility(VISIBLE);

            TitleInfo titleInfo = anchorHotGroup.getTitleInfo();
            if (titleInfo != null) {
                ivIcon.setBackgroundResource(titleInfo.getResId());
                tvName.setText(titleInfo.getName());
            }

            adapter.setNewData(anchorHotGroup.getHots());
        }
    }

    /**
     * A non-empty list needs rookieAdapter, which exists only for types "1", "2" and "7". An empty
     * list hides only the title row; the grid keeps its previous items.
     */
    public void updateRookie(List<AnchorInfo> rookies) {
        if (rookies == null || rookies.isEmpty()) {
            titleLayoutNewStart.setVisibility(GONE);
        } else {
            titleLayoutNewStart.setVisibility(VISIBLE);
            rookieAdapter.setNewData(rookies);
        }
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        // A null listener or missing adapter is ignored.
        if (onItemClickListener == null || adapter == null) {
            return;
        }
        adapter.setOnItemClickListener(onItemClickListener);
    }

    public void setMoreOnClickListener(OnClickListener onClickListener) {
        if (tv_more != null) {
            tv_more.setOnClickListener(onClickListener);
        }
    }

    public void setRookieOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        // Ignored for types without a rookie grid, since rookieAdapter is null there.
        if (onItemClickListener == null || rookieAdapter == null) {
            return;
        }
        rookieAdapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Affects only the hot title row, not the rookie one.
     */
    public void setTitleLayoutVisible(boolean visible) {
        titleLayout.setVisibility(visible ? VISIBLE : GONE);
    }
}
