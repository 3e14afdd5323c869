/*
 * Sets a child-click handler on a video list adapter that turns taps on the praise area into an
 * immediate like. After a login check and a network check, it updates the item and its row, plays
 * an animation, then sends the request through the presenter. Items already liked are left as they
 * are, since the handler only acts when isLike is false.
 */
package com.dq17.ballworld.information.ui.home.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.information.ui.home.listener.PraiseResultListener;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.home.vm.InfoPraisePresenter;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

public class InfoPraiseAdapterHelper {


    /**
     * recyclerView supplies the context for login navigation and the holder of the tapped row; the
     * handler replaces whatever item child click listener the adapter had.
     */
    public static void initPraiseAutoPlay(RecyclerView recyclerView, InfoVideoListAdapter adapter, InfoPraisePresenter infoPraisePresenter){

        try {
             adapter.setOnItemChildClickListener((adapter1, view, pos) -> {
                 Object obj = adapter1.getItem(pos);

                 // Clicks whose item is not an InfoNews, or whose view is not the praise root, are
                 // ignored.
                 if (obj instanceof  InfoNews){
                     InfoNews infoNews = (InfoNews) obj;
                     String infoId = infoNews.getId();
                     boolean isLike = infoNews.isIsLike();
                     int likeCount = infoNews.getLikeCount();
                     if (view.getId() == R.id.rl_praise_root){//点赞
                         //未登录
                         if (LoginManager.getUserInfo() == null) {
                             //未登录，跳转登录界面
                             ARouter.getInstance()
                                     .build("/USER/LoginRegisterActivity")
                                     .navigation(recyclerView.getContext());
                             return;
                         }

                         //判断是否有网络
                         if (!NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                             ToastUtils.showToast(AppUtils.getString(R.string.info_un_connect_net));
                             return;
                         }

                         // Example: an unliked item with 12 likes becomes liked with 13 before the
                         // request is sent; the callbacks are empty, so these values stay as set
                         // whatever the request returns.
                         if (!isLike) {
                             //点赞
                             RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(pos);
                             infoNews.setLikeCount(likeCount+1);
                             infoNews.setIsLike(true);
                             // A row on screen is updated in place through changeLike; a row with
                             // no holder is rebound through notifyItemChanged.
                             if (holder != null) {
                                 adapter.changeLike((BaseViewHolder) holder, infoNews);
                             } else {
                                 adapter1.notifyItemChanged(pos);
                             }
                             // The animation runs on the tapped view's icon at once, without
                             // waiting for the request.
                             NavigateToDetailUtil.setAnim(AppContext.getAppContext(), view.findViewById(R.id.iv_praise_icon));//先显示动画，

                            infoPraisePresenter.loadData(infoId, new PraiseResultListener() {
                                 @Override
                                 public void onSuccess() {

                                 }

                                 @Override
                                 public void onFail() {

                                 }
                             });

                         }
                     }
                 }


            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
