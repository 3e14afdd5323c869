/*
 * Shows a video's comments in a bottom sheet with two levels: a first-level list and, after a row
 * is expanded, that comment's replies, which are swapped into the same RecyclerView. init must run
 * before show, because show uses the CommentVM it stores. The helper sends requests through that
 * CommentVM, and the results come back to LiveData observers that init registers once. The
 * isDiaplaySon flag, the two counters and the stored reply position decide which adapter and title
 * each result updates. New text first passes a content check, and only then is it posted.
 */
package com.dq17.ballworld.information.ui.microvideo;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.information.ui.home.bean.CommentBean;
import com.dq17.ballworld.information.ui.home.bean.PublishCommentResBean;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.home.vm.CommentVM;
import com.dq17.ballworld.information.utils.CheckInspectionManager;
import com.dq17.ballworld.information.widget.comment.CommentDialogMutiAdapter;
import com.dq17.ballworld.information.widget.comment.dialog.InputTextMsgDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.data.bean.InspectionType;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the load-more listener of the first-level adapter, so onLoadMoreRequested below
 * pages through comments.
 */
public class CommentHelper implements BaseQuickAdapter.RequestLoadMoreListener {
    private CommentVM presenter;
    /**
     * Top of the tapped row. The list scrolls by this before the input opens and by its negative
     * when the input is dismissed.
     */
    private int offsetY;
    /**
     * pos and curBean identify the first-level comment whose replies are open.
     * setDisplayTilte(false) sets curBean back to null, and the comment bar uses it to choose
     * between a reply and a new comment.
     */
    int pos;
    CommentBean.ListBean curBean;
    private InputTextMsgDialog inputTextMsgDialog;
    private BottomSheetDialog bottomSheetDialog;//资讯评论dialog
    private CommentDialogMutiAdapter bottomSheetAdapter, sonBottomSheetAdapter;//资讯评论排行adapter
    private RecyclerView rv_dialog_lists;//资讯评论rv
    private View view;
    private View titile2, title1;//view
    private ImageView close1, close2,back2;
    private ImageView ivEmoji;
    private RelativeLayout rl_comment;
    private TextView comment1, comment2;//评论数text
    /**
     * Holds only the expanded parent comment, which becomes item 0 of the reply list.
     */
    private List<CommentBean.ListBean> sonDatas = new ArrayList<>();
    /**
     * Latest offset from onSlide. When the sheet settles, this value decides whether the dialog
     * closes.
     */
    private float slideOffset = 0;
    private BaseRefreshActivity activity;
    /**
     * Replaced by init before any request is sent.
     */
    private String newsId = "aff6a1776d0447389fce90f529f17a55";
    /**
     * True while the reply list is showing. commitLike, the publish and count observers and
     * onLoadMoreRequested read it to pick their adapter and title.
     */
    private boolean isDiaplaySon = false;//底部弹窗是否显示  二级评论
    /**
     * Set by addComment. A value of -1 sends a publish result to the first-level list, and 0 or
     * more sends it to the reply list.
     */
    private int position;
    /**
     * fristLevelcount starts from init and grows with each successful post. secLevelCount comes
     * from the server's count while replies are shown. Both are limits for paging.
     */
    int fristLevelcount = 0, secLevelCount = 0;
    int positionCount = 0;
    /**
     * Stops a second init call from adding duplicate observers.
     */
    private boolean isLiveDataInit=false;
    /**
     * The adapter that was showing when a like was sent, so the server result updates that list.
     */
    private CommentDialogMutiAdapter likeAdapter;//发起点赞时显示的adapter
    /**
     * Updates the UI right away: it adds one to the like count and sets the flag on the item at
     * position in whichever list is showing. position must be an index in that list, and the item
     * must be a CommentBean.ListBean.
     */
    public void commitLike(int position) {
        if (isDiaplaySon) {
            CommentBean.ListBean curBean = (CommentBean.ListBean) sonBottomSheetAdapter.getData().get(position);
            curBean.setLikeCount(curBean.getLikeCount() + 1);
            curBean.setIsLike(true);
            sonBottomSheetAdapter.notifyDataSetChanged();
        } else {
            CommentBean.ListBean curBean = (CommentBean.ListBean) bottomSheetAdapter.getData().get(position);
            curBean.setLikeCount(curBean.getLikeCount() + 1);
            curBean.setIsLike(true);
            bottomSheetAdapter.notifyDataSetChanged();

        }


    }

    /**
     * Only keeps the activity. The presenter and observers arrive later through init.
     */
    public CommentHelper(BaseRefreshActivity activity) {
        this.activity = activity;
    }

    private void initRefresh() {
    }

    private void initLiveData() {
        // Server-confirmed like. It sets the flag but leaves the count alone, because commitLike
        // raises the count separately. The position is read against the list that was showing
        // when the like was sent.
        presenter.commitlike.observe(activity, new Observer<LiveDataResult<Integer>>() {
            @Override
            public void onChanged(LiveDataResult<Integer> data) {
                if (data == null) {
                    return;
                }
                int position = data.getData();
                CommentDialogMutiAdapter adapter = likeAdapter;
                if (adapter == null || adapter.getData() == null || position < 0 || position >= adapter.getData().size()
                        || !(adapter.getData().get(position) instanceof CommentBean.ListBean)) {
                    return;
                }
                ((CommentBean.ListBean) adapter.getData().get(position)).setIsLike(true);
                adapter.notifyDataSetChanged();

            }
        });
        // Result of posting a comment or reply. A failure only shows the no-network toast.
        presenter.publishcommentresbean.observe(activity, new Observer<LiveDataResult<PublishCommentResBean>>() {
            @Override
            public void onChanged(LiveDataResult<PublishCommentResBean> data) {
                if (data == null) {
                    return;
                }
                if (!data.isSuccessed()) {
                    ToastUtils.showToast(AppUtils.getString(R.string.info_refresh_no_net));
                } else {
                    // Replies (position 0 or more) go into the reply list, below the parent
                    // header.
                    if (position >= 0) {
                        // A lone type-4 item is the empty placeholder. It is removed so the new
                        // comment isn't shown next to it.
                        if (sonBottomSheetAdapter.getData().size() == 1 && sonBottomSheetAdapter.getData().get(0).getItemType() == 4) {
                            sonBottomSheetAdapter.getData().clear();
                        }

                        // Item 0 of the reply list is the parent header set up in
                        // setDiaplaySonAdapter, so its reply count goes up by one.
                        CommentBean.ListBean curBean = (CommentBean.ListBean) sonBottomSheetAdapter.getData().get(0);
                        curBean.setSonNum(curBean.getSonNum() + 1);
                        bottomSheetAdapter.notifyDataSetChanged();
                        PublishCommentResBean bean = data.getData();
                        CommentBean.ListBean addBean = new CommentBean.ListBean();
                        addBean.setNickName(bean.getNickName());
                        addBean.setCommentType(bean.getCommentType());
                        if (LoginManager.getUserInfo() != null) {
                            addBean.setHeadImgUrl(LoginManager.getUserInfo().getImg());
                        }
                        addBean.setContent(bean.getContent());
                        addBean.setLikeCount(bean.getLikeCount());
                        addBean.setId(bean.getId());
                        addBean.setReplyId(bean.getReplyId());
                        addBean.setNewsId(bean.getNewsId());
                        addBean.setMainCommentId(bean.getMainCommentId());
                        addBean.setUserId(bean.getUserId());
                        addBean.setCreatedDate(bean.getCreatedDate());
                        addBean.setParent(bean.getParent());
                        // Inserted at index 1 so the newest reply sits first under the header, not
                        // above it.
                        sonBottomSheetAdapter.addData(1, addBean);
                        sonBottomSheetAdapter.notifyDataSetChanged();
                        rv_dialog_lists.scrollToPosition(0);
                    } else {
                        if (bottomSheetAdapter == null) {
                            return;
                        }
                        if (bottomSheetAdapter.getData().size() == 1 && bottomSheetAdapter.getData().get(0).getItemType() == 4) {
                            bottomSheetAdapter.getData().clear();
                        }
                        PublishCommentResBean bean = data.getData();
                        CommentBean.ListBean addBean = new CommentBean.ListBean();
                        addBean.setNickName(bean.getNickName());
                        if (LoginManager.getUserInfo() != null) {
                            addBean.setHeadImgUrl(LoginManager.getUserInfo().getImg());
                        }
                        addBean.setContent(bean.getContent());
                        addBean.setLikeCount(bean.getLikeCount());
                        addBean.setId(bean.getId());
                        addBean.setReplyId(bean.getReplyId());
                        addBean.setNewsId(bean.getNewsId());
                        addBean.setMainCommentId(bean.getMainCommentId());
                        addBean.setUserId(bean.getUserId());
                        addBean.setCreatedDate(bean.getCreatedDate());
                        // A new first-level comment goes to index 0, at the top of the list.
                        bottomSheetAdapter.addData(0, addBean);
                        bottomSheetAdapter.notifyDataSetChanged();
                        rv_dialog_lists.scrollToPosition(0);
                    }

                    // The reply counter changes only while replies are shown. The first-level
                    // total grows on every successful post, replies included. For example, a total
                    // of 5 becomes 6 after a reply, and 6 is then broadcast on the event bus key.
                    if (isDiaplaySon) {
                        secLevelCount++;
                        comment2.setText(secLevelCount + AppUtils.getString(R.string.info_num_reply));
                    }
                    comment1.setText((++fristLevelcount) + AppUtils.getString(R.string.info_num_notice));

                    LiveEventBus.get("KEY_MICVIDEO_COMMENT_COUNT", Integer.class).post(fristLevelcount);

                }
            }
        });
        // Server count. In the reply view it sets secLevelCount. In the first-level view it is
        // ignored, and the local fristLevelcount is shown instead, or the no-comment text when
        // that count is 0.
        presenter.commentCounts.observe(activity, new Observer<LiveDataResult<Integer>>() {
            @Override
            public void onChanged(LiveDataResult<Integer> data) {
                if (data == null) {
                    return;
                }
                int count = data.getData();
                if (isDiaplaySon) {
                    secLevelCount = count;
                    comment2.setText(count + AppUtils.getString(R.string.info_num_reply));
                } else {
                    if (fristLevelcount > 0) {
                        comment1.setText(fristLevelcount + AppUtils.getString(R.string.info_num_notice));

                        LiveEventBus.get("KEY_MICVIDEO_COMMENT_COUNT", Integer.class).post(fristLevelcount);
                    } else {
                        comment1.setText(AppUtils.getString(R.string.info_no_notice));
                    }
                }
            }
        });

        // Pages of first-level comments. Each successful page is appended to what the adapter
        // already holds.
        presenter.commentBeanDatas.observe(activity, new Observer<LiveDataResult<List<CommentBean.ListBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommentBean.ListBean>> data) {
                if (data == null) {
                    return;
                }
                if (data.isSuccessed()) {
                    // A success with this error code clears the list first, so the page replaces
                    // the data instead of extending it.
                    if (data.getErrorCode() == -2147483647 && bottomSheetAdapter.getData() != null) {
                        bottomSheetAdapter.getData().clear();
                        bottomSheetAdapter.notifyDataSetChanged();
                    }
                    List<CommentBean.ListBean> resList = data.getData();
                    List<MultiItemEntity> userDatas = new ArrayList<>();
                    userDatas.addAll(resList);
                    if (bottomSheetAdapter.getData() == null) {
                        bottomSheetAdapter.setNewData(userDatas);
                    } else {
                        if (bottomSheetAdapter.getData().size() == 1 && bottomSheetAdapter.getData().get(0).getItemType() == 4) {
                            bottomSheetAdapter.getData().clear();
                        }
                        bottomSheetAdapter.getData().addAll(userDatas);
                        bottomSheetAdapter.notifyDataSetChanged();
                    }
                    bottomSheetAdapter.loadMoreComplete();
                    // Load-more stays on only while the list is non-empty. An empty page arrives
                    // as error Integer.MAX_VALUE below, which ends paging.
                    bottomSheetAdapter.setEnableLoadMore(bottomSheetAdapter.getData() != null && !bottomSheetAdapter.getData().isEmpty() ? true : false);
                } else {
                    // Integer.MIN_VALUE means no comments. The list becomes a single type-4
                    // placeholder, which the retry branch of the click handler recognises, and
                    // paging is turned off.
                    if (data.getErrorCode() == Integer.MIN_VALUE) {
                        List<MultiItemEntity> userDatas = new ArrayList<>();
                        userDatas.add(new MultiItemEntity() {
                            @Override
                            public int getItemType() {
                                return 4;
                            }
                        });

                        comment1.setText(AppUtils.getString(R.string.info_no_notice));
                        bottomSheetAdapter.setNewData(userDatas);
                        bottomSheetAdapter.setEnableLoadMore(false);
                    } else if (data.getErrorCode() == Integer.MAX_VALUE) {
                        ToastUtils.showToast(data.getErrorMsg());
                        bottomSheetAdapter.setEnableLoadMore(false);
                    } else {
                        // Any other error empties the list and reports a network problem.
                        if (bottomSheetAdapter.getData() != null) {
                            bottomSheetAdapter.getData().clear();
                            bottomSheetAdapter.notifyDataSetChanged();
                        }
                        ToastUtils.showToast(AppUtils.getString(R.string.info_refresh_no_net));
                        bottomSheetAdapter.setEnableLoadMore(false);
                    }
                }

            }
        });
        // Pages of replies for the expanded comment. These are appended after the parent header at
        // index 0.
        presenter.commentBeanDatasSon.observe(activity, new Observer<LiveDataResult<List<CommentBean.ListBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommentBean.ListBean>> data) {
                if (data == null) {
                    return;
                }
                if (data.isSuccessed()) {
                    List<CommentBean.ListBean> resList = data.getData();
                    List<MultiItemEntity> userDatas = new ArrayList<>();
                    userDatas.addAll(resList);
                    if (sonBottomSheetAdapter.getData() == null) {
                        sonBottomSheetAdapter.setNewData(userDatas);
                    } else {
                        if (sonBottomSheetAdapter.getData().size() == 1 && sonBottomSheetAdapter.getData().get(0).getItemType() == 4) {
                            sonBottomSheetAdapter.getData().clear();
                        }
                        sonBottomSheetAdapter.getData().addAll(userDatas);
                        sonBottomSheetAdapter.notifyDataSetChanged();
                    }
                    sonBottomSheetAdapter.loadMoreComplete();
                    sonBottomSheetAdapter.setEnableLoadMore(bottomSheetAdapter.getData() != null && !bottomSheetAdapter.getData().isEmpty() ? true : false);
                } else {
                    // With no replies, an empty list is added, so only the parent header stays
                    // visible and paging stops.
                    if (data.getErrorCode() == Integer.MIN_VALUE) {

                        List<CommentBean.ListBean> userDatas = new ArrayList<>();

                        sonBottomSheetAdapter.getData().addAll(userDatas);
                        sonBottomSheetAdapter.setEnableLoadMore(false);
                    } else if (data.getErrorCode() == Integer.MAX_VALUE) {
                        ToastUtils.showToast(data.getErrorMsg());
                        sonBottomSheetAdapter.setEnableLoadMore(false);
                    } else {
                        if (sonBottomSheetAdapter.getData() != null) {
                            sonBottomSheetAdapter.getData().clear();
                            sonBottomSheetAdapter.notifyDataSetChanged();
                        }
                        ToastUtils.showToast(AppUtils.getString(R.string.info_refresh_no_net));
                        sonBottomSheetAdapter.setEnableLoadMore(false);
                    }
                }

            }
        });
    }

    /**
     * 显示一级评论列表
     */
    private void showSheetDialog() {
        // Each call closes any earlier dialog and builds a new view, adapters and dialog. Because
        // of this, stale listeners and reply data aren't carried over.
        if (bottomSheetDialog != null) {
            try {
                bottomSheetDialog.dismiss();
                bottomSheetDialog = null;
                sonDatas.clear();
            } catch (Exception ignored) {
            }

        }
        view = View.inflate(activity, R.layout.dialog_bottomsheet, null);
        title1 = view.findViewById(R.id.dialog_bottomsheet_rl_title);
        titile2 = view.findViewById(R.id.dialog_bottomsheet_rl_title1);
        close1 = view.findViewById(R.id.dialog_bottomsheet_iv_close);
        comment1 = view.findViewById(R.id.tv_comment_count);
        close2 = view.findViewById(R.id.dialog_bottomsheet_iv_close1);
        comment2 = view.findViewById(R.id.tv_comment_count1);
        back2 = view.findViewById(R.id.tv_comment_back);
        ivEmoji = view.findViewById(R.id.iv_emoji);
        // The emoji button sets a static flag on InputTextMsgDialog and then reuses the comment
        // bar's click. This way the same login check and reply-target choice apply.
        ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputTextMsgDialog.isShowEmoji=true;
                rl_comment.performClick();

            }
        });
        // Must come after the title views are looked up, since setDisplayTilte changes their
        // visibility and click listeners.
        setDisplayTilte(isDiaplaySon, null, -1);

        rv_dialog_lists = view.findViewById(R.id.dialog_bottomsheet_rv_lists);
        rl_comment=view.findViewById(R.id.rl_comment);
        // Logged-out users are sent to login. While replies are open, the composer replies to the
        // expanded comment at pos. Otherwise it posts a new first-level comment.
        rl_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NavigateToDetailUtil.isLogin()){
                    NavigateToDetailUtil.toLogin(activity);
                    return;
                }
                if (curBean==null){
                    initInputTextMsgDialog(null, false, null, -1);
                }else {
                    initInputTextMsgDialog(null, true, curBean, pos);
                }
            }
        });
        bottomSheetAdapter = new CommentDialogMutiAdapter(new ArrayList<>());
        // Expanding a comment's replies stores it as the reply target and swaps the list to the
        // reply adapter.
        bottomSheetAdapter.setEventClickListener(new CommentDialogMutiAdapter.EventClickListener() {
            @Override
            public void onFirstLevelreply(int position, CommentBean.ListBean bean) {
                pos=position;
                curBean=bean;
                setDiaplaySonAdapter(position, bean);
            }
        });
        rv_dialog_lists.setHasFixedSize(true);
        rv_dialog_lists.setLayoutManager(new LinearLayoutManager(activity));
        // Animations are turned off before the adapter is attached, so the frequent
        // notifyDataSetChanged calls don't make rows flicker.
        closeDefaultAnimator(rv_dialog_lists);
        bottomSheetAdapter.setOnLoadMoreListener(this, rv_dialog_lists);

        rv_dialog_lists.setAdapter(bottomSheetAdapter);
        bottomSheetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tag holds the row's view type. Type 1 is a first-level row: tapping its body
                // opens a reply input placed at that row, and tapping like sends a request only
                // when the comment isn't liked yet.
                int tag = (Integer) view.getTag();//多布局中的类型
                switch (tag) {
                    case 1:
                        if (view.getId() == R.id.rl_group) {
                            initInputTextMsgDialog((View) view.getParent(), false, bottomSheetAdapter.getData().get(position), -1);
                        } else if (view.getId() == R.id.ll_like) {
                            CommentBean.ListBean pos = (CommentBean.ListBean) bottomSheetAdapter.getData().get(position);
                            if (!pos.isIsLike()){
                                likeAdapter = bottomSheetAdapter;
                                presenter.praiseComment(position, pos.getId());
                            }
                        }
                        break;
                    // Type 4 is the empty placeholder row. Tapping it is handled as a retry.
                    case 4://重试
                        initRefresh();
                        break;

                }

            }
        });

        bottomSheetDialog = new BottomSheetDialog(activity, R.style.common_dialog);
        bottomSheetDialog.getWindow().setWindowAnimations(R.style.dialog_bottom);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        // After setContentView, the content's parent is the sheet container that carries the
        // BottomSheetBehavior used below.
        View parent = (View) view.getParent();
        View bottomSheet = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        }
        /*下拉到一定程度时关闭Dialog*/
        final BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from(parent);
        // The peek height equals the full window height, so the sheet opens at its largest
        // collapsed height.
        mDialogBehavior.setPeekHeight(getWindowHeight());

        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // A hidden state is pushed back to collapsed, so the sheet never stays hidden. The
                // sheet closes only through the offset check or the close buttons.
                if (newState == BottomSheetBehavior.STATE_HIDDEN)
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                else if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    // slideOffset is negative below the collapsed position. For example, if a drag
                    // down reaches -0.3 and the sheet then starts settling, -0.3 <= -0.28 and the
                    // dialog is dismissed.
                    if (slideOffset <= -0.28) {
                        bottomSheetDialog.dismiss();
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                CommentHelper.this.slideOffset = slideOffset;
            }
        });

        // Clears reply state, then asks for the first page sorted by "heat" with no ids to
        // exclude.
        presenter.resetSon();
        presenter.requestNewComments(newsId, "heat", new ArrayList<>(), true);
        setDisplayTilte(false, null, -1);
        slideOffset = 0;
        bottomSheetDialog.show();

    }

    /**
     * 设置头布局
     */
    private void setDisplayTilte(boolean isdisplay, CommentBean.ListBean bean, int position) {
        // The only place where isDiaplaySon changes, so the title bar and the active adapter
        // always switch together.
        isDiaplaySon = isdisplay;
        if (isdisplay) {
            title1.setVisibility(View.GONE);
            titile2.setVisibility(View.VISIBLE);
            close2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });
            back2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Going back closes the parent's reply view, writes the bean back at its
                    // first-level position and reattaches the first-level adapter with its data
                    // kept, so nothing is reloaded.
                    bean.setDiaplayAllReply(false);
                    bottomSheetAdapter.setData(position,bean);
                    rv_dialog_lists.setAdapter(bottomSheetAdapter);
                    setDisplayTilte(false, null, -1);
                }
            });
        } else {
            // With no reply target left, the comment bar goes back to posting first-level
            // comments.
            curBean=null;
            title1.setVisibility(View.VISIBLE);
            titile2.setVisibility(View.GONE);
            close1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });
        }
    }


    /**
     * 显示二级评论列表
     */
    private void setDiaplaySonAdapter(int position, CommentBean.ListBean bean) {
        // A new reply adapter is created on every expand. It starts with the parent as its only
        // item, and the commentBeanDatasSon observer appends the fetched replies.
        try {
            sonDatas.clear();
            bean.setDiaplayAllReply(true);
            sonDatas.add(bean);

            List<MultiItemEntity> userDatas = new ArrayList<>();
            userDatas.addAll(sonDatas);
            sonBottomSheetAdapter = new CommentDialogMutiAdapter(userDatas);

            rv_dialog_lists.setAdapter(sonBottomSheetAdapter);
            sonBottomSheetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Type 2 rows are replies. A reply input opened here passes the row's
                    // position, which is 0 or more, so the posted result goes to the reply list.
                    int tag = (Integer) view.getTag();//多布局中的类型
                    switch (tag) {
                        case 2://子评论
                            if (view.getId() == R.id.rl_group) {
                                initInputTextMsgDialog((View) view.getParent(), true, sonBottomSheetAdapter.getData().get(position), position);
                            } else if (view.getId() == R.id.ll_like) {
                                CommentBean.ListBean pos = (CommentBean.ListBean) sonBottomSheetAdapter.getData().get(position);
                                if (!pos.isIsLike()){
                                    likeAdapter = sonBottomSheetAdapter;
                                    presenter.praiseComment(position, pos.getId());
                                }

                            }
                            break;
                    }
                }
            });
            setDisplayTilte(true, bean, position);

            // Resets reply paging state and then requests the replies of the parent's id.
            presenter.resetSon();
            presenter.requestNewCommentsSon(String.valueOf(bean.getId()), false);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * dismiss 键盘
     */
    private void dismissInputDialog() {
        // The dialog is dismissed, then cancelled and set to null. The next initInputTextMsgDialog
        // then builds a new one whose listeners hold that call's arguments.
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }


    /**
     * 键盘
     */
    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }

    /**
     * 获取窗口高度
     *
     */
    private int getWindowHeight() {
        Resources res = activity.getResources();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    /**
     * 初始化inputTextMsgDialog
     */
    private void initInputTextMsgDialog(View view, final boolean isReply, final MultiItemEntity item, final int position) {
        // Any previous input is always closed first, so the null check below always creates a new
        // dialog for this target.
        dismissInputDialog();
        if (view!=null){
            // Scrolls the tapped row toward the top of the list. For example, a row top of 420px
            // scrolls up 420px now and back by -420px when the input is dismissed.
            offsetY = view.getTop();
            scrollLocation(offsetY);
        }

        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(activity, R.style.common_dialog);
            if (item != null) {
                CommentBean.ListBean itemContent = (CommentBean.ListBean) item;
                // For a reply, the hint reads as the reply prompt followed by the target's
                // nickname and a colon.
                inputTextMsgDialog.setHint(AppUtils.getString(R.string.info_reply) + itemContent.getNickName()+":");
            }
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {

                @Override
                public void onTextSend(final String msg) {
                    checkContent(isReply, item, position, msg);
                }

                @Override
                public void dismiss() {
                    scrollLocation(((-offsetY)));

                }
            });

            inputTextMsgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // After any dismissal, the hint returns to the general prompt.
                    inputTextMsgDialog.setHint(AppUtils.getString(R.string.info_say_some_love_notice));
                }
            });


        }
        showInputTextMsgDialog();

    }

    /**
     * 内容审核通过后发表评论
     */
    private void checkContent(final boolean isReply, final MultiItemEntity item, final int position, final String msg){
        // The text goes through the content check for micro-video comments. onSuccess does
        // nothing, and a comment is posted only when onEmpty reports 200.
        CheckInspectionManager.getInstance().checkInspection(2, msg, InspectionType.MICROVIDEO_COMMENT, activity, new CheckInspectionManager.InsCallBack() {
            @Override
            public void onSuccess(SpannableString ss) {
            }

            @Override
            public void onEmpty(int from) {
                if (from == 200) {
                 addComment(isReply, item, position, msg);
                }
            }
        });

    }


    /**
     * scroll location
     */
    public void scrollLocation(int offsetY) {
        // Errors are caught and printed, so a scroll while the list isn't set up only logs a
        // trace.
        try {
            rv_dialog_lists.smoothScrollBy(0, offsetY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * add comment
     *
     * @param isReply  whether it is a reply
     * @param item     replied comment, may be null
     * @param position position
     * @param content  content
     */
    private void addComment(boolean isReply, MultiItemEntity item, int position, String content) {
        // Stored for the publish observer, which uses it to choose between the first-level list
        // and the reply list.
        this.position=position;
        // Sends type "0" for replies and "1" otherwise. The target is the replied item's id, or
        // null for a new comment.
        presenter.comment(isReply?"0":"1",content,newsId,item==null?null:String.valueOf(((CommentBean.ListBean) item).getId()));
    }

    /**
     * 关闭recyclerView的默认动画 闪动
     */
    public void closeDefaultAnimator(RecyclerView rv) {
        // Zero durations and no change animations mean full refreshes redraw rows without a fade
        // or flash.
        if (rv == null) {
            return;
        }
        rv.getItemAnimator().setAddDuration(0);
        rv.getItemAnimator().setChangeDuration(0);
        rv.getItemAnimator().setMoveDuration(0);
        rv.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Paging stops once the loaded rows reach the known count. For example, with 20 comments
        // and 20 rows loaded, loadMoreEnd is called. In the reply view, the count of rows includes
        // the parent header.
        if (isDiaplaySon) {
            if (sonBottomSheetAdapter.getData().size() >= secLevelCount) {
                sonBottomSheetAdapter.loadMoreEnd(false);
                return;
            }
        } else {
            if (bottomSheetAdapter.getData().size() >= fristLevelcount) {
                bottomSheetAdapter.loadMoreEnd(false);
                return;
            }
        }
        // Up to the first 15 ids of the first-level list are sent with a "time" sorted request.
        // With 8 rows, all 8 ids are sent; with 40 rows, only the first 15.
        List<Integer> ids = new ArrayList<>();

        List<MultiItemEntity> curDatas;
        if (bottomSheetAdapter.getData() != null) {

            if (bottomSheetAdapter.getData().size() >= 15) {
                curDatas = bottomSheetAdapter.getData().subList(0, 15);
            } else {

                curDatas = bottomSheetAdapter.getData().subList(0, bottomSheetAdapter.getData().size());
            }
            for (int i = 0; i < curDatas.size(); i++) {

                ids.add(((CommentBean.ListBean) curDatas.get(i)).getId());
            }

        }
        presenter.loadMoreComments(newsId, "time", ids, false);
    }

    /**
     * Opens the sheet. When there are no comments and the user is logged in, it also opens the
     * composer at once. A logged-out user just sees the list.
     */
    public void show() {
        showSheetDialog();
        if (fristLevelcount<=0 ){
            if (rl_comment!=null){
                if (!NavigateToDetailUtil.isLogin()){
                    return;
                }
                rl_comment.performClick();
            }
        }

    }
    /**
     * Opens the composer for a new first-level comment without scrolling any row into place.
     */
    public void showSingleComment(){
        initInputTextMsgDialog(null, false, null, -1);
    }
    /**
     * Must be called before show. A later call updates newsId, the count and the presenter, but
     * the observers stay registered on the presenter passed first.
     */
    public void init(String newsId,int fristLevelcount,CommentVM presenter) {
        this.newsId = newsId;
        this.fristLevelcount = fristLevelcount;
        this.presenter = presenter;

        presenter.resetSon();
        if (!isLiveDataInit){
            isLiveDataInit=true;
            initLiveData();
        }

    }
}
