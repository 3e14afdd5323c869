/*
 * Adds list-level navigation and play tracking on top of the auto-play presenter. A tap on the
 * simple-mode overlay or on the prepare view is routed to the RecyclerView's BaseQuickAdapter
 * item-click listener, so a tap behaves like tapping that list row. Each onPlay call also reports
 * the played position to an optional CurrentPlayingObserver. Mute follows the static
 * NewsVideoController.isMute flag. getCurrentPosition and getUrl read the current video view, or
 * return 0 and "" when there is none.
 */
package com.dq17.ballworld.information.ui.community.presenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.information.ui.community.bean.PlayInfo;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.component.news.NewsSimpleModeView;

public class HomeAutoPlayPresenter extends AutoPlayPresenter {

    public HomeAutoPlayPresenter(PlayInfo playerInfo) {
        super(playerInfo);
    }

    @Override
    protected void addExtraView(NewsVideoController controller) {
        // The base extras are added even for a null controller; the null check below only guards
        // the simple-mode view added here.
        super.addExtraView(controller);
        if (controller == null) {
            return;
        }
        NewsSimpleModeView simpleModeView = new NewsSimpleModeView(activity);
        simpleModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCurPos is read when the tap happens, so this opens whichever item is current at
                // that moment, not the one playing when the view was built.
                gotoDetail(mCurPos);
            }
        });
        controller.addControlComponent(simpleModeView);
        controller.setSimplePortraitMode(true);
    }

    @Override
    protected void onPlay(BaseViewHolder helper, Object item, int pos) {
        super.onPlay(helper, item, pos);
        if (mNewsPrepareView != null){
            mNewsPrepareView.setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the overlay listener, this captures pos from this onPlay call, so the
                    // tap opens the item that was started here.
                    gotoDetail(pos);
                }
            });
        }
        // The observer is told only after the base onPlay has run, so it sees the new position
        // after the player is set up.
        if (mCurrentPlayingObserver != null) {
            mCurrentPlayingObserver.onCurrentPlayingItem(pos);
        }
    }

    /**
     * Negative positions such as -1 are ignored. Otherwise the adapter's own item-click listener
     * is called with a null view, so any listener reached this way must not rely on its view
     * argument.
     */
    private void gotoDetail(int position) {
        if (position < 0) {
            return;
        }
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof BaseQuickAdapter) {
                BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
                BaseQuickAdapter.OnItemClickListener listener = quickAdapter.getOnItemClickListener();
                if (listener != null) {
                    listener.onItemClick(quickAdapter, null, position);
                }
            }
        }
    }

    @Override
    protected void setMute() {
        // The mute state comes from one static flag, so every video view set here uses the same
        // global mute choice.
        if (null != mVideoView)
            mVideoView.setMute(NewsVideoController.isMute);
    }

    /**
     * Returns 0 when no video view exists yet, so a caller cannot tell "not started" from "at the
     * start".
     */
    public long getCurrentPosition(){
        if (mVideoView != null){
            return mVideoView.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Returns an empty string rather than null when there is no video view.
     */
    public String getUrl(){
        if (mVideoView != null){
            return mVideoView.getmUrl();
        }
        return "";
    }

    public interface CurrentPlayingObserver {
        /**
         * pos 当前正在播放的位置
         *
         * @param pos
         */
        void onCurrentPlayingItem(int pos);
    }

    private CurrentPlayingObserver mCurrentPlayingObserver;

    /**
     * Only one observer is kept: a later call replaces the earlier one, and passing null stops the
     * notifications.
     */
    public void setCurrentPlayingObserver(CurrentPlayingObserver observer) {
        mCurrentPlayingObserver = observer;
    }
}
