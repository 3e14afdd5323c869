/*
 * Builds a page from the base_nav_page layout: a status view, an app bar with a toolbar and title,
 * and a navLayout container for content. initView is final. It binds those views, sets white
 * status and navigation bars with dark icons through ImmersionBar, and then, unless isOverride
 * returns true, applies the toolbar hooks. It then fills navLayout with either an inflated layout
 * or a fragment. Subclasses shape the page only by overriding the protected hook methods.
 * initContentView always runs last, after every view is bound, whatever isOverride returns.
 */
package com.yb.ballworld.baselib.base.activity;

import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseActivity;

public class BaseNavJavaActivity extends BaseActivity {
    /**
     * These views are assigned in initView and stay null before it runs.
     */
    private View statusView;
    private TextView titleTv;
    private FrameLayout navLayout;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private PlaceholderView placeholderView;
    /**
     * Holds the result of getContentFragment, and only when getContentResID is 0. It can be null,
     * either when no fragment is supplied or when a layout resource is used instead.
     */
    public Fragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.base_nav_page;
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Runs at the very end of initView even when isOverride is true, so subclasses can do their
     * own setup once the views are bound.
     */
    protected void initContentView() {

    }

    /**
     * 是否重写
     */
    protected boolean isOverride() {
        return false;
    }

    /**
     * 获取标题
     */
    protected String getPageTitle() {
        return "";
    }

    /**
     * 设置标题
     */
    protected void setPageTitle(String title) {
        // Needs initView to have run first, because titleTv is only bound there.
        titleTv.setText(title);
    }

    /**
     * 显示标题栏
     */
    protected boolean isShowToolBar() {
        return true;
    }

    protected boolean isShowBackIcon() {
        return true;
    }

    /**
     * Returning true picks the main title style and suppresses the back icon, even when
     * isShowBackIcon returns true.
     */
    protected boolean isMainPage() {
        return false;
    }

    protected boolean isSetStatusBarHeight() {
        return true;
    }

    /**
     * 显示标题栏
     */
    protected void setShowToolBar(boolean isShowToolBar) {
        // The app bar and status view are always shown or hidden together.
        if (isShowToolBar) {
            appBarLayout.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
        } else {
            appBarLayout.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty by default. It is wired to the navigation icon only when a back icon is shown, so
     * pressing it does nothing unless a subclass overrides it.
     */
    protected void onBackClick() {

    }

    /**
     * A non-zero id wins over getContentFragment, which is then never called.
     */
    protected int getContentResID() {
        return 0;
    }

    /**
     * Zero means no menu is inflated.
     */
    protected int getMenuResID() {
        return 0;
    }

    protected Fragment getContentFragment() {
        return null;
    }

    @Override
    protected final void initView() {
        statusView = findView(R.id.statusView);
        titleTv = findView(R.id.tvTitle);
        navLayout = findView(R.id.navLayout);
        toolbar = findView(R.id.toolbar);
        appBarLayout = findView(R.id.appBarLayout);
        placeholderView = findView(R.id.placeholder);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        if (!isOverride()) {
            setShowToolBar(isShowToolBar());
            if (isShowToolBar()) {
                setPageTitle(getPageTitle());

                // The title style is chosen before any back icon or menu is added.
                int titleStyle = isMainPage()
                        ? R.style.ToolbarMainTextAppearance
                        : R.style.ToolbarTextAppearance;
                this.toolbar.setTitleTextAppearance(this.toolbar.getContext(), titleStyle);

                // The back icon is shown only on pages that are not main pages and that ask for
                // it.
                if (isShowBackIcon() && !isMainPage()) {
                    if (this.toolbar != null) {
                        this.toolbar.setNavigationIcon(ViewUtils.getImageThemeDrawable(this.toolbar.getContext(), R.mipmap.an_dd, R.attr.toolbarForeground));
                        this.toolbar.setNavigationOnClickListener(v -> onBackClick());
                    }
                }
                if (getMenuResID() != 0) {
                    this.toolbar.inflateMenu(getMenuResID());
                    this.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            return false;
                        }
                    });
                }
            }
            // Clears children that came from the layout file so the new content is not stacked
            // beside them.
            if (navLayout.getChildCount() > 0) {
                navLayout.removeAllViews();
            }
            if (getContentResID() == 0) {
                Fragment fragment = getContentFragment();
                this.fragment = fragment;
                if (fragment != null) {
                    // Intent extras flow into the fragment's arguments. With no existing
                    // arguments, the extras bundle is used directly. Otherwise putAll merges them,
                    // and intent keys overwrite any keys already there. For example, arguments
                    // {id:1} with extras {id:2, tab:3} become {id:2, tab:3}.
                    if (fragment.getArguments() == null && getIntent().getExtras() != null) {
                        fragment.setArguments(getIntent().getExtras());
                    } else if (fragment.getArguments() != null && getIntent().getExtras() != null) {
                        fragment.getArguments().putAll(getIntent().getExtras());
                    }
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    // Replace puts this fragment in navLayout in place of any fragment already
                    // there. The commit is carried out later by the fragment manager, not at once.
                    transaction.replace(R.id.navLayout, fragment);
                    transaction.commit();
                }
            }else {
                // Passing navLayout as the root attaches the inflated views to it directly.
                getLayoutInflater().inflate(getContentResID(), navLayout);
            }
        }
        initContentView();
    }
}
