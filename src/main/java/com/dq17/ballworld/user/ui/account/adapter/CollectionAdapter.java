/*
 * Renders a mixed list of collected items: date header rows, news entries, community posts and
 * short videos, with each item type mapped to a layout in the constructor. convert first drops the
 * two separator types, then dispatches on the entity's class and, for news and posts, on its item
 * type. Star-button taps are reported through the public cancelListenter callback, while title and
 * thumbnail taps navigate through ARouter. The public pageNum and pageSize fields are forwarded to
 * the video detail screen, so the owner should keep them in step with its paging.
 */
package com.dq17.ballworld.user.ui.account.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.user.entity.CollectionNewsList;
import com.dq17.ballworld.user.entity.CommunityPostList;
import com.dq17.ballworld.user.entity.MicroVideoList;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NumberFormat;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.widget.multiview.ImageInfo;
import com.yb.ballworld.common.widget.multiview.NineGridView;
import com.yb.ballworld.common.widget.multiview.NineGridViewClickAdapter;
import com.yb.ballworld.common.widget.shinebutton.ShineButton;
import com.yb.ballworld.user.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import kotlin.jvm.functions.Function2;

public class CollectionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Current page and page size of the list's paging. They are read only when a video thumbnail
     * is tapped, where they are passed on as strings.
     */
    public int pageNum = 1;
    public int pageSize = 10;

    /**
     * The activity is needed up front because the video thumbnail width is computed once, here,
     * from its screen and resources.
     */
    public CollectionAdapter(List<MultiItemEntity> data, Activity mContext) {
        super(data);
        // Types 1 and 4 share one layout and types 2 and 5 share another. In each pair, the second
        // type is the variant whose star button convert hides.
        addItemType(0, R.layout.user_colloction_date);
        addItemType(1, R.layout.user_colloction_detail);
        addItemType(2, R.layout.user_colloction_space);
        addItemType(3, R.layout.user_colloction_videol);
        addItemType(4, R.layout.user_colloction_detail);
        addItemType(5, R.layout.user_colloction_space);
        // Types 11 and 12 are pure separators with no data bound to them.
        addItemType(11, R.layout.user_colloction_interval);
        addItemType(12, R.layout.user_colloction_interval2);
        // Half the screen width minus a margin dimension. For example, a 1080 px screen with a 51
        // px margin gives 540 - 51 = 489 px, the width every video thumbnail is scaled against.
        itemWidth = (int) (ScreenUtils.getScreenWidth(mContext) * 1.f / 2.f - mContext.getResources().getDimension(R.dimen.dp_17));
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity multiItemEntity, int position) {
        // Separator rows have nothing to bind, so they return before any entity-specific branch
        // runs.
        if (multiItemEntity.getItemType() == 11 || multiItemEntity.getItemType() == 12)
            return;
        if (multiItemEntity instanceof CollectionNewsList) {
            CollectionNewsList entity = ((CollectionNewsList) multiItemEntity);
            if (multiItemEntity.getItemType() == 0) {
                // A date header prefers the footprint date and falls back to the creation date
                // when the footprint date is null or empty.
                String footprintDate = entity.getFootprintDate();
                if (!TextUtils.isEmpty(footprintDate)) {
                    ((TextView) helper.getView(R.id.tv_colloction_datetime)).setText(getCreateDate(entity.getFootprintDate()));
                } else {
                    ((TextView) helper.getView(R.id.tv_colloction_datetime)).setText(getCreateDate(entity.getCreatedDate()));
                }
                // Header rows hold only the date text, so the rest of the news binding must be
                // skipped.
                return;
            }
            ((TextView) helper.getView(R.id.tv_colloction_title)).setText(entity.getTitle());
            ((ShineButton) helper.getView(R.id.sb_hisfrStarIv)).setChecked(true);
            ((ShineButton) helper.getView(R.id.sb_hisfrStarIv)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cancelListenter != null)
                        cancelListenter.invoke(entity.getId(), multiItemEntity.getItemType());
                }
            });
            // Types 4 and 5 hide the star, so those rows cannot trigger the callback.
            if (multiItemEntity.getItemType() == 4 || multiItemEntity.getItemType() == 5) {
                helper.getView(R.id.sb_hisfrStarIv).setVisibility(View.GONE);
            }
            ((TextView) helper.getView(R.id.tv_colloction_num)).setText(entity.getCommentCount() + "");
            // The cover picture is used when present; a null or empty cover falls back to the
            // image URL.
            ImgLoadUtil.loadOrigin(mContext, TextUtils.isEmpty(entity.getCoverPicture()) ? entity.getImgUrl() : entity.getCoverPicture(), ((ImageView) helper.getView(R.id.iv_colloction_img)));
            // Title taps open the news detail screen with this entry's id.
            helper.getView(R.id.tv_colloction_title).setOnClickListener(view -> ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivity").withString("NEWS_ID", entity.getId()).withBoolean("NEWS_TYPE", true).withString("IS_REVIEW", "2").navigation(mContext));
        }
        // Posts reuse the same header/detail split, but a post header shows only the creation
        // date.
        if (multiItemEntity instanceof CommunityPostList) {
            CommunityPostList entity = ((CommunityPostList) multiItemEntity);
            if (multiItemEntity.getItemType() == 0) {
                ((TextView) helper.getView(R.id.tv_colloction_datetime)).setText(getCreateDate(entity.getCreatedDate()));
                return;
            }
            ImgLoadUtil.loadOrigin(mContext, entity.getHeadImgUrl(), ((ImageView) helper.getView(R.id.iv_colloction_img)));
            ((TextView) helper.getView(R.id.tv_colloction_title)).setText(entity.getContent());
            ((ShineButton) helper.getView(R.id.sb_hisfrStarIv)).setChecked(true);
            ((ShineButton) helper.getView(R.id.sb_hisfrStarIv)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cancelListenter != null)
                        cancelListenter.invoke(entity.getId(), multiItemEntity.getItemType());
                }
            });
            if (multiItemEntity.getItemType() == 4 || multiItemEntity.getItemType() == 5) {
                helper.getView(R.id.sb_hisfrStarIv).setVisibility(View.GONE);
            }
            ((TextView) helper.getView(R.id.name)).setText(entity.getNickname() + "");
            ((TextView) helper.getView(R.id.tv_time)).setText(TimeUtil.getNewsfriendlyTime(entity.getCreatedDate()));
            ((TextView) helper.getView(R.id.tv_colloction_num)).setText(entity.getSonNum() + "");
            ((TextView) helper.getView(R.id.tv_dianzhan_num)).setText(entity.getLikeCount() + "");
            final CardView cardVideo = helper.getView(R.id.cardVideo);
            final NewsPrepareView prepareView = helper.getView(R.id.newsPrepareView);
            final NineGridView nineGridView = helper.getView(R.id.nineGridView);
            // A post with a video URL shows the video card and hides the image grid. Otherwise, a
            // non-empty image list shows the grid, and with neither, both views are hidden.
            if (!TextUtils.isEmpty(entity.videoUrl)) {
                final ImageView thumb = prepareView.findViewById(com.yb.ballworld.baselib.R.id.thumb);
                prepareView.setThumbURL(entity.getImgUrl());
                // The callback lets the prepare view load later thumbnails through the same image
                // utility as the first one.
                prepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
                    @Override
                    public void onLoadThumb(ImageView imageView, String url) {
                        ImgLoadUtil.loadWrapRectangle(mContext, url, imageView);
                    }
                });
                ImgLoadUtil.loadWrapRectangle(mContext, entity.getImgUrl(), thumb);
                // The visible view gets the small top margin and the hidden one gets zero, so a
                // gone view leaves no gap.
                setViewVisibliltyWithMargin(cardVideo, View.VISIBLE, (int) mContext.getResources().getDimension(R.dimen.dp_5));
                setViewVisibliltyWithMargin(nineGridView, View.GONE, 0);
            } else {
                if (entity.getPostImgLists() != null && !entity.getPostImgLists().isEmpty()) {
                    // Each image URL becomes an ImageInfo carrying only its thumbnail URL, and a
                    // fresh grid adapter is built on every bind.
                    List<ImageInfo> imageInfoList = new ArrayList<>();
                    for (int i = 0; i < entity.getPostImgLists().size(); i++) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.thumbnailUrl = entity.getPostImgLists().get(i);
                        imageInfoList.add(imageInfo);
                    }
                    NineGridViewClickAdapter nineGridViewAdapter = new NineGridViewClickAdapter(mContext, imageInfoList);
                    nineGridView.setAdapter(nineGridViewAdapter);
                    setViewVisibliltyWithMargin(cardVideo, View.GONE, 0);
                    setViewVisibliltyWithMargin(nineGridView, View.VISIBLE, (int) mContext.getResources().getDimension(R.dimen.dp_5));
                } else {
                    setViewVisibliltyWithMargin(nineGridView, View.GONE, 0);
                    setViewVisibliltyWithMargin(cardVideo, View.GONE, 0);
                }
            }
            // Title taps open the topic detail screen with the post id.
            helper.getView(R.id.tv_colloction_title).setOnClickListener(view -> ARouter.getInstance().build("/INFORMATION/TopicDetailActivity").withString("topicId", entity.getId()).navigation(mContext));
        }
        if (multiItemEntity instanceof MicroVideoList) {
            MicroVideoList microVideoList = (MicroVideoList) multiItemEntity;
            ImageView ivThumb = helper.getView(R.id.iv_thumb);
            ViewGroup.LayoutParams params = ivThumb.getLayoutParams();
            int width = microVideoList.getWidth();
            int high = microVideoList.getHigh();
            // Thumbnail height keeps the video's aspect ratio against itemWidth. For example,
            // width 1080 and height 1920 with itemWidth 489 give 1920 / 1080 * 489 ≈ 869 px. A
            // zero or negative side falls back to a fixed dimension resource.
            if (width > 0 && high > 0) {
                params.height = (int) (((high * 1.f) / (width * 1.f)) * itemWidth);
            } else {
                params.height = (int) helper.itemView.getResources().getDimension(R.dimen.dp_217);
            }
            ivThumb.setLayoutParams(params);
            helper.setText(R.id.tv_title, microVideoList.getTitle());
            // Counts arrive as strings, are parsed to int and then formatted for display.
            helper.setText(R.id.tv_dianzan_num, NumberFormat.format(StringParser.toInt(microVideoList.getLikeCount())));
            helper.setText(R.id.tv_browse_num, NumberFormat.format(StringParser.toInt(microVideoList.getPageViews())));
            // A random stub drawable serves as the placeholder, sized to the computed width and
            // height.
            ImgLoadUtil.loadWrap(mContext, microVideoList.getCoverPicture(), ivThumb, getRandomThumbs(), itemWidth, params.height);

            ivThumb.setOnClickListener(v -> {
                // The video detail screen receives its query as a serializable string map,
                // including the author id, the current paging values and this row's adapter
                // position.
                Map<String, String> params1 = new HashMap<>();
                params1.put("frome", "2");
                params1.put("authorId", microVideoList.getUserId());
                params1.put("type", "3");
                params1.put("pageNum", pageNum + "");
                params1.put("pageSize", pageSize + "");
                params1.put("isEnableLoadMore", "true");
                params1.put("isReset", "false");
                params1.put("position", position + "");
                ARouter.getInstance().build("/INFORMATION/UserVedioDetail")
                        .withSerializable("params", (Serializable) params1)
                        .navigation(mContext);
            });
        }
    }

    /**
     * Set once in the constructor; this is the width every thumbnail is scaled to.
     */
    private int itemWidth;

    /**
     * Applies the visibility first, then a top margin. The margin step works only when the view's
     * layout params are LinearLayout params. Any other params type or missing params throws, which
     * is caught and printed, leaving only the visibility change.
     */
    private void setViewVisibliltyWithMargin(View view, int visiable, int topMarfin) {
        view.setVisibility(visiable);
        try {
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParam.topMargin = topMarfin;
            view.setLayoutParams(layoutParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Placeholder backgrounds picked at random for video thumbnails.
     */
    private final int[] thumbs = {
            R.drawable.bg_micro_video_stub_violet,
            R.drawable.bg_micro_video_stub_blue,
            R.drawable.bg_micro_video_stub_yellow,
            R.drawable.bg_micro_video_stub_red,
            R.drawable.bg_micro_video_stub_light_red};

    /**
     * Picks a new index on every call, so a recycled row can get a different placeholder colour.
     * The caught-exception path returns the yellow stub.
     */
    private int getRandomThumbs() {
        try {
            int result = new Random().nextInt(thumbs.length);
            return thumbs[result];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return com.yb.ballworld.baselib.R.drawable.bg_micro_video_stub_yellow;
    }

    /**
     * True only when the string exactly matches today's date in yyyy-MM-dd form. Null is treated
     * as empty and so never counts as today.
     */
    private boolean isNow(String date) {
        if (date == null)
            date = "";
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");// 可以方便地修改日期格式
        String nowDate = dateFormat.format(now);
        return date.equals(nowDate);
    }

    /**
     * Receives the entry id and item type when a star is tapped. It may be null, in which case
     * star taps are ignored.
     */
    public Function2<String, Integer, Integer> cancelListenter;

    /**
     * Builds the header label "date / suffix". Today's date gets the Chinese label for today, and
     * other dates get the Chinese weekday name. A date that fails to parse leaves the weekday
     * empty, giving "date / ", and null is shown as an empty date.
     */
    private String getCreateDate(String date) {
        String day = "";
        if (date == null)
            date = "";
        if (isNow(date)) {
            return date + " / " + "今天";
        }
        try {
            // The result runs from Monday = 1 to Sunday = 7, matching the cases below.
            int man = dayForWeek(date);
            switch (man) {
                case 1:
                    day = "星期一";
                    break;
                case 2:
                    day = "星期二";
                    break;
                case 3:
                    day = "星期三";
                    break;
                case 4:
                    day = "星期四";
                    break;
                case 5:
                    day = "星期五";
                    break;
                case 6:
                    day = "星期六";
                    break;
                case 7:
                    day = "星期日";
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date + " / " + day;
    }

    /**
     * Day of week for a yyyy-MM-dd date, Monday = 1 ... Sunday = 7.
     */
    public int dayForWeek(String pTime) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // A string not in yyyy-MM-dd form makes parse throw, and the caller catches it.
        c.setTime(format.parse(pTime));
        int dayForWeek = 0;
        // Calendar numbers Sunday as 1 and Saturday as 7. Sunday is remapped to 7 and the rest
        // shift down by one, so Monday's 2 becomes 1 and Saturday's 7 becomes 6.
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            dayForWeek = 7;
        } else {
            dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
        }
        return dayForWeek;
    }

}
