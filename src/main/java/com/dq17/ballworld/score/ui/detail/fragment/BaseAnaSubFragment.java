/*
 * Provides the shared shell for the analysis sub-pages: a layout with a refresh container,
 * placeholder view, scroll container and data-detail icon. A subclass supplies its own content
 * through getContentLayoutId, which initView inflates into the scroll container after wiring the
 * refresh view and turning off load-more.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.widget.Selector;
import com.yb.ballworld.score.R;

public abstract class BaseAnaSubFragment extends BaseRefreshFragment{

    protected SmartRefreshLayout smartRefreshLayout;
    protected PlaceholderView placeholderView;
    protected NestedScrollView scrollView;
    protected View rootView;
    protected ImageView ivDataDetail;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_ana_sub_layout;
    }

    protected abstract int getContentLayoutId();

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        placeholderView = findView(R.id.placeholder);
        scrollView = findView(R.id.container);
        ivDataDetail = findView(R.id.iv_data_details);
        initRefreshView();
        smartRefreshLayout.setEnableLoadMore(false);
        // The content is attached directly into the scroll container (attachToRoot true), so
        // subclasses can look up their views right after super.initView().
        LayoutInflater.from(getContext()).inflate(getContentLayoutId(),scrollView,true);
    }


    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {

        // Subclasses may override this method to change the default grey background.
        placeholderView.setBackgroundResource(R.color.color_f3f3f3);
        return placeholderView;
    }

    /**
     * Recolours the text of the selector's second child; any failure, such as that child not being
     * a TextView, is caught and only printed.
     */
    protected void setSwitchItemColor(Selector selector) {
        try{
            ((TextView)selector.getChildAt(1)).setTextColor(getContext().getResources().getColorStateList(R.drawable.selector_text_color_index_detail2));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
