/*
 * Static helpers that wire the like and collect taps of the personal-space list adapters to an
 * ItemPraisePresenter. Likes are optimistic: the item's flag and count change and the row redraws
 * before the request is sent. The shared toast listener only shows a failure message and does not
 * roll the like back. Collect and uncollect work the other way round, changing the item and the
 * icon only after the server reports success.
 */
package com.dq17.ballworld.information.ui.personal.adapter;

import android.view.View;

import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.personal.adapter.info.InfoZoneCollectionAdapter;
import com.dq17.ballworld.information.ui.personal.adapter.info.InfoZoneCommentAdapter;
import com.dq17.ballworld.information.ui.personal.adapter.info.InfoZonePublishAdapter;
import com.dq17.ballworld.information.ui.personal.bean.info.InfoCommentBean;
import com.dq17.ballworld.information.ui.personal.constant.CollectInfoCallbackListener;
import com.dq17.ballworld.information.ui.personal.constant.PraiseCallbackListener;
import com.dq17.ballworld.information.ui.personal.constant.RemoveCollectInfoCallBackListener;
import com.dq17.ballworld.information.ui.personal.vm.ItemPraisePresenter;
import com.dq17.ballworld.information.widget.GoodView;
import com.ralnoria.util.ToastUtils;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

import rxhttp.wrapper.entity.Response;

/**
 * Like (and collect) handling of the space lists: a like counts once, shows at once with the
 * "+1" pop and is then sent; a failed request only toasts.
 */
public class ItemPraiseAdapterHelper {

    /**
     * Creates a fresh listener per request. Its success does nothing, because the item was already
     * updated before the call, and its failure toasts the message.
     */
    private static PraiseCallbackListener toast() {
        return new PraiseCallbackListener() {
            @Override
            public void onPraiseSuccess(Response response) {
            }

            @Override
            public void onPraiseFail(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        };
    }

    /**
     * Returns true only when a like was applied locally and must now be sent. A null or already
     * liked item returns false, so a second tap sends nothing, and a signed-out user is sent to
     * login instead. On success the count grows by one, for example from 7 to 8, before the pop
     * animation.
     */
    private static boolean likeNews(InfoNews item, View view, GoodView goodView) {
        if (item == null || item.isIsLike()) return false;
        if (!NavigateToDetailUtil.isLogin()) {
            NavigateToDetailUtil.toLogin((android.app.Activity) view.getContext());
            return false;
        }
        item.setIsLike(true);
        item.setLikeCount(item.getLikeCount() + 1);
        if (goodView != null) goodView.show(view);
        return true;
    }

    public static void initPublishPraise(InfoZonePublishAdapter adapter, ItemPraisePresenter presenter, GoodView goodView) {
        adapter.setOnElementLikeClickListener((a, view, position) -> {
            InfoNews item = adapter.getItem(position);
            if (likeNews(item, view, goodView)) {
                // changeLike redraws from the item after likeNews has changed it. The request then
                // passes type 0, the value news rows use, while comment likes pass 1.
                adapter.changeLike(view, item);
                presenter.loadData(item.getId(), 0, toast());
            }
        });
    }

    public static void initCommentPraise(InfoZoneCommentAdapter adapter, ItemPraisePresenter presenter, GoodView goodView) {
        adapter.setOnItemChildClickListener((a, view, position) -> {
            InfoCommentBean item = adapter.getItem(position);
            // Comment rows repeat the likeNews steps inline because the item is an
            // InfoCommentBean. Any child view other than lyPraise, and any comment already liked,
            // is ignored.
            if (view.getId() != R.id.lyPraise || item == null || item.isIsLike()) return;
            if (!NavigateToDetailUtil.isLogin()) {
                NavigateToDetailUtil.toLogin((android.app.Activity) view.getContext());
                return;
            }
            item.setIsLike(true);
            item.setLikeCount(item.getLikeCount() + 1);
            // Here the row is redrawn before the pop, and the id sent is getCommenId with type 1.
            adapter.changedLike(item, view);
            if (goodView != null) goodView.show(view);
            presenter.loadData(item.getCommenId(), 1, toast());
        });
    }

    /** Collection and footprint rows: like (rl_praise_root) and collect/uncollect (iv_collect_icon). */
    public static void initRemoveCollectOrPraise(InfoZoneCollectionAdapter adapter, ItemPraisePresenter presenter, GoodView goodView) {
        adapter.setOnItemChildClickListener((a, view, position) -> {
            InfoNews item = adapter.getItem(position);
            if (item == null) return;
            if (view.getId() == R.id.rl_praise_root) {
                if (likeNews(item, view, goodView)) {
                    adapter.changeLike(view, item);
                    presenter.loadData(item.getId(), 0, toast());
                }
            } else if (view.getId() == R.id.iv_collect_icon) {
                // The next state is the opposite of the current favorite flag. The item and the
                // icon change only in the success callback, so a failed request leaves both
                // unchanged and just toasts.
                boolean collect = !item.isFavorite();
                if (collect) {
                    presenter.collect(item.getId(), new CollectInfoCallbackListener() {
                        @Override
                        public void onCollectSuccess(Response response) {
                            item.setFavorite(true);
                            adapter.changeAttention(view, true);
                        }

                        @Override
                        public void onCollectFail(String msg) {
                            ToastUtils.showToast(msg);
                        }
                    });
                } else {
                    presenter.removeCollect(item.getId(), new RemoveCollectInfoCallBackListener() {
                        @Override
                        public void onRemoveCollectSuccess(Response response) {
                            item.setFavorite(false);
                            adapter.changeAttention(view, false);
                        }

                        @Override
                        public void onRemoveCollectFail(String errorMsg) {
                            ToastUtils.showToast(errorMsg);
                        }
                    });
                }
            }
        });
    }
}
