/*
 * Gives fragments a shared page frame. initView finds the bar views in base_nav_page and shows or
 * hides the status spacer, toolbar and title according to the override, toolbar and status hooks.
 * It then fills in the title, back icon, right text and menu, and inflates the subclass content
 * into navLayout. Clicks on the back icon, the right text and menu items go to overridable
 * methods. The contentViewInited flag is cleared in initView and set on the first onLazyLoadAfter,
 * so initContentView runs once for each built view.
 */
package com.yb.ballworld.baselib.base.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseFragment;

/**
 * Fragment counterpart of BaseNavJavaActivity: a title bar (status bar spacer, toolbar with back
 * icon, title, optional right text and menu) above a content area that is filled with the layout of
 * {@link #getContentResID()}.
 * <p>
 * Order: initView sets up the bar and inflates the content, subclasses then look up their content
 * views (after super.initView()), and initContentView runs once all views are found, before
 * initData.
 */
public abstract class BaseNavJavaFragment extends BaseFragment {
    private View statusView;
    private TextView titleTv;
    private TextView rightTv;
    private FrameLayout navLayout;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private PlaceholderView placeholderView;
    /**
     * False after every initView and true once initContentView has run for that view, so a rebuilt
     * view gets the hook again.
     */
    private boolean contentViewInited;

    @Override
    protected int getLayoutId() {
        return R.layout.base_nav_page;
    }

    /**
     * Layout inflated into the content area; 0 leaves it empty.
     */
    protected int getContentResID() {
        return 0;
    }

    protected int getMenuResID() {
        // A value of 0 means no menu; initView inflates and wires up the menu only when the id is
        // nonzero.
        return 0;
    }

    /**
     * Called for the items of {@link #getMenuResID()}; returns whether the click was handled.
     */
    public boolean onMenuItemSelected(int itemId) {
        return false;
    }

    /**
     * Hook that runs once after initView (including the subclass part) and before initData.
     */
    protected void initContentView() {
    }

    /**
     * True when the page is embedded in another page (a tab of a room, ...): the bar and the status
     * bar spacer are not shown, the content is still inflated.
     */
    protected boolean isOverridePage() {
        return false;
    }

    protected boolean isShowToolBar() {
        return true;
    }

    /**
     * Whether the status bar spacer above the bar is shown together with the bar.
     */
    protected boolean isShowStatus() {
        return true;
    }

    protected boolean isShowBackIcon() {
        return true;
    }

    protected String getPageTitle() {
        return "";
    }

    /**
     * Text shown at the right end of the bar; clicking it calls {@link #onRightClick()}. Empty shows
     * nothing.
     */
    protected String getRightText() {
        return "";
    }

    /**
     * Address of the page shown, for pages that show one (web pages); null otherwise.
     */
    protected String getWebUrl() {
        return null;
    }

    /**
     * The default back action closes the host activity. If getPageActivity returns null, as when
     * the fragment is detached, nothing happens.
     */
    protected void onBackClick() {
        Activity activity = getPageActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Same default as back: the right text closes the host activity unless a subclass overrides
     * this method.
     */
    protected void onRightClick() {
        Activity activity = getPageActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The single access point for the host activity, used by both click defaults; overriding it
     * changes which activity they finish.
     */
    public Activity getPageActivity() {
        return getActivity();
    }

    protected void setPageTitle(String title) {
        if (titleTv != null) {
            // Null becomes empty text. Before initView has found the title view, the call does
            // nothing.
            titleTv.setText(title == null ? "" : title);
        }
    }

    /**
     * Sets the height of the view to the status bar height ({@code set} true) or to 0.
     */
    protected void setStatusBarHeight(View view, boolean set) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // ImmersionBar reads the status bar height for this fragment; passing false gives 0, which
        // collapses the view.
        int height = set ? ImmersionBar.getStatusBarHeight(this) : 0;
        // A view without layout params gets new full-width params with the wanted height;
        // otherwise only the existing height is replaced.
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    protected void setShowToolBar(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        if (appBarLayout != null) {
            appBarLayout.setVisibility(visibility);
        }
        if (toolbar != null) {
            toolbar.setVisibility(visibility);
        }
        if (titleTv != null) {
            titleTv.setVisibility(visibility);
        }
        if (statusView != null) {
            // The spacer follows the bar but can be hidden on its own through isShowStatus. When
            // it is hidden its height is left unchanged, since GONE takes no space.
            boolean status = show && isShowStatus();
            statusView.setVisibility(status ? View.VISIBLE : View.GONE);
            if (status) {
                setStatusBarHeight(statusView, true);
            }
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        contentViewInited = false;
        statusView = findView(R.id.statusView);
        titleTv = findView(R.id.tvTitle);
        navLayout = findView(R.id.navLayout);
        toolbar = findView(R.id.toolbar);
        appBarLayout = findView(R.id.appBarLayout);
        placeholderView = findView(R.id.placeholder);

        // An embedded page never shows the bar, whatever isShowToolBar returns. For example,
        // isOverridePage true with isShowToolBar true gives showBar false.
        boolean showBar = !isOverridePage() && isShowToolBar();
        setShowToolBar(showBar);
        // The title, icon, right text and menu are set up only for a visible bar, so a hidden bar
        // keeps whatever its layout defines.
        if (showBar && toolbar != null) {
            setPageTitle(getPageTitle());
            toolbar.setTitleTextAppearance(toolbar.getContext(), R.style.ToolbarTextAppearance);
            if (isShowBackIcon()) {
                toolbar.setNavigationIcon(ViewUtils.getImageThemeDrawable(toolbar.getContext(), R.mipmap.an_dd, R.attr.toolbarForeground));
                toolbar.setNavigationOnClickListener(v -> onBackClick());
            }
            String rightText = getRightText();
            if (!TextUtils.isEmpty(rightText)) {
                // The right text view is reused only if it still sits in this toolbar. If it
                // belongs to a different toolbar, such as after the view is rebuilt, a new one is
                // added, so the current toolbar never lacks it or shows two.
                if (rightTv == null || rightTv.getParent() != toolbar) {
                    rightTv = new TextView(toolbar.getContext());
                    Toolbar.LayoutParams lp = new Toolbar.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
                    lp.rightMargin = ViewUtils.dp2px(15);
                    toolbar.addView(rightTv, lp);
                }
                rightTv.setText(rightText);
                rightTv.setOnClickListener(v -> onRightClick());
            }
            if (getMenuResID() != 0) {
                // Clearing first keeps menu items from being doubled when initView runs again on
                // the same toolbar.
                toolbar.getMenu().clear();
                toolbar.inflateMenu(getMenuResID());
                toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        return onMenuItemSelected(item.getItemId());
                    }
                });
            }
        }
        if (navLayout != null) {
            // Old content is removed before inflating, so a repeated initView does not stack two
            // copies of the content layout.
            if (navLayout.getChildCount() > 0) {
                navLayout.removeAllViews();
            }
            if (getContentResID() != 0) {
                // Inflating with navLayout as the root attaches the content at once, so the
                // subclass lookups after super.initView() find its views.
                getLayoutInflater().inflate(getContentResID(), navLayout);
            }
        }
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }

    /**
     * BaseFragment.initViewData calls this after initView/bindEvent/observeEvent and right before
     * initData, so the content hook sees every view the subclass looked up.
     */
    @Override
    protected void onLazyLoadAfter() {
        super.onLazyLoadAfter();
        // This guard stops repeated lazy-load callbacks on the same view from running
        // initContentView twice.
        if (!contentViewInited) {
            contentViewInited = true;
            initContentView();
        }
    }
}
