/*
 * Drives the message-center list: each row shows an unread badge, title, time text and content,
 * and routes taps by the message type. convert first attaches listeners to the whole row, the
 * title and the right-hand area, and only then sets their clickable flags and the type icon. That
 * order matters because setOnClickListener turns a view clickable and would undo flags set
 * earlier. Taps open SystemMessageListActivity or an ARouter route, then post the type on the
 * KEY_USER_MESSAGE_READ LiveEventBus channel. All listeners capture the item bound at that moment,
 * so each rebind replaces them.
 */
package com.dq17.ballworld.user.ui.account.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.UserMessageListBeen;
import com.dq17.ballworld.user.ui.account.activity.SystemMessageListActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.config.zone.ZoneConfig;
import com.yb.ballworld.user.R;

import java.util.List;

public class UserMessageNewAdapter extends BaseQuickAdapter<UserMessageListBeen, BaseViewHolder> {

     /**
      * Serves as the starting context for every activity launch and ARouter navigation in the
      * click handlers.
      */
     private Context context;

    public UserMessageNewAdapter(Context context, List<UserMessageListBeen> list) {
        super(R.layout.item_user_message_new, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserMessageListBeen userMessageListBeen, int i) {
        // A count of zero or below hides the badge. Otherwise the bean's own badge text is shown,
        // not the raw count.
        if (userMessageListBeen.getUnreadCount() <= 0) {
            baseViewHolder.getView(R.id.tvUnReadNumber).setVisibility(View.GONE);
        } else {
            TextView textView = baseViewHolder.getView(R.id.tvUnReadNumber);
            textView.setText(userMessageListBeen.getUnReadNumText());
            textView.setVisibility(View.VISIBLE);
        }
        baseViewHolder.setText(R.id.tvMsgTitle, userMessageListBeen.getTitle());
        baseViewHolder.setText(R.id.tvDifferTime, userMessageListBeen.getDifferText());
        baseViewHolder.setText(R.id.tvMsgCotent, userMessageListBeen.getContent());

        // This must run before setClickEnableVisible. Attaching a listener makes a view clickable,
        // and the later call then decides which child views stay clickable.
        clickView(baseViewHolder, userMessageListBeen);

        setClickEnableVisible(baseViewHolder, userMessageListBeen);
    }

    /**
     * 根据type控制点击以及图片
     */
    private void setClickEnableVisible(BaseViewHolder baseViewHolder, UserMessageListBeen item) {
        int mType = item.getType();
        // Types 1, 3, 5 and 7 to 12 pass true, which lets taps on the child areas fall through to
        // the row. Types 2, 4, 6 and unlisted types pass false, so those areas handle their own
        // taps. Icons repeat: 1, 7, 8, 12 and unlisted types share one, and 9 to 11 share another.
        switch (mType) {
            case 1:
                setItemEnable(baseViewHolder, item, true);
                baseViewHolder.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_xx);
                break;
            case 2:
                setItemEnable(baseViewHolder, item, false);
                baseViewHolder.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_dz);
                break;
            case 3:
                setItemEnable(baseViewHolder, item, true);
                baseViewHolder.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_jb);
                break;
            case 4:
                setItemEnable(baseViewHolder, item, false);
                baseViewHolder.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_yhpl);
                break;
            case 5:
                setItemEnable(baseViewHolder, item, true);
                baseViewHolder.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_gx);
                break;
            case 6:
                setItemEnable(baseViewHolder, item, false);
                baseViewHolder.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_gz);
                break;
            case 7:
                setItemEnable(baseViewHolder, item, true);
                baseViewHolder.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_xx);
                break;
            case 8:
                setItemEnable(baseViewHolder, item, true);
                baseViewHolder.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_xx);
                break;
            case 9:
                setItemEnable(baseViewHolder, item, true);
                baseViewHolder.setImageResource(R.id.iv_head_image, R.drawable.ic_user_message_detail);
                break;
            case 10:
                setItemEnable(baseViewHolder, item, true);
                baseViewHolder.setImageResource(R.id.iv_head_image, R.drawable.ic_user_message_detail);
                break;
            case 11:
                setItemEnable(baseViewHolder, item, true);
                baseViewHolder.setImageResource(R.id.iv_head_image, R.drawable.ic_user_message_detail);
                break;
            case 12:
                setItemEnable(baseViewHolder, item, true);
                baseViewHolder.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_xx);
                break;
            default:
                setItemEnable(baseViewHolder, item, false);
                baseViewHolder.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_xx);
                break;
        }
    }

    /**
     * The flag is inverted. With enable true, the title, right area and like area become
     * non-clickable, so Android passes their touches up to the row's listener. With false, they
     * become clickable and consume taps themselves.
     */
    private void setItemEnable(BaseViewHolder baseViewHolder, UserMessageListBeen item, boolean enable) {
        baseViewHolder.getView(R.id.tvMsgTitle).setClickable(!enable);
        baseViewHolder.getView(R.id.linear_message).setClickable(!enable);
        baseViewHolder.getView(R.id.linearZan).setClickable(!enable);
    }

    /**
     * This sequence does not include clickDianZan, which is what attaches the like area's
     * listener.
     */
    private void clickView(BaseViewHolder baseViewHolder, UserMessageListBeen item) {
        clickItemView(baseViewHolder, item);
        clickTitleView(baseViewHolder, item);
        clickRightLinear(baseViewHolder, item);
    }


    /**
     * item 的点击事件
     */
    private void clickItemView(BaseViewHolder baseViewHolder, UserMessageListBeen item) {
        baseViewHolder.itemView.setOnClickListener(v -> {
            int type = item.getType();
            // Types 1 to 3, 5 and 9 to 12 open SystemMessageListActivity with the item's title,
            // type and sender id, and 7 and 8 open MaterialAuthActivity. Each navigating case
            // posts the type as read after starting the screen.
            switch (type) {
                case 1:
                    SystemMessageListActivity.startActivity(context, item.getTitle(), item.getType(), item.senderUserId);
                    LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                    break;
                case 2:
                    SystemMessageListActivity.startActivity(context, item.getTitle(), item.getType(), item.senderUserId);
                    LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                    break;
                case 3:
                    SystemMessageListActivity.startActivity(context, item.getTitle(), item.getType(), item.senderUserId);
                    LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                    break;
                case 5:
                    SystemMessageListActivity.startActivity(context, item.getTitle(), item.getType(), item.senderUserId);
                    LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                    break;
                case 7:
                    ARouter.getInstance().build("/INFORMATION/MaterialAuthActivity").navigation(context);
                    LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                    break;
                case 8:
                    ARouter.getInstance().build("/INFORMATION/MaterialAuthActivity").navigation(context);
                    LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                    break;
                case 9:
                    SystemMessageListActivity.startActivity(context, item.getTitle(), item.getType(), item.senderUserId);
                    LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                    break;
                case 10:
                    SystemMessageListActivity.startActivity(context, item.getTitle(), item.getType(), item.senderUserId);
                    LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                    break;
                case 11:
                    SystemMessageListActivity.startActivity(context, item.getTitle(), item.getType(), item.senderUserId);
                    LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                    break;
                case 12:
                    SystemMessageListActivity.startActivity(context, item.getTitle(), item.getType(), item.senderUserId);
                    LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                    break;
                default:
                    // Types 4, 6 and any unlisted type clear this listener on their first tap.
                    // That tap does nothing, and so do later row taps until the row is rebound.
                    baseViewHolder.itemView.setOnClickListener(null);
                    break;
            }
        });
    }


    public void clickTitleView(BaseViewHolder baseViewHolder, UserMessageListBeen item) {
        /*
         * title的点击事件
         * type:2,4,6跳转发送者个人主页
         * */
        baseViewHolder.getView(R.id.tvMsgTitle).setOnClickListener(v -> {
            int type = item.getType();
            switch (type) {
                case 2:
                case 4:
                case 6:
                    // When ZoneConfig.isShow() is false the tap does nothing. Otherwise the sender
                    // id is passed as a string, with type 0.
                    if (!ZoneConfig.isShow()) {
                        return;
                    }
                    ARouter.getInstance()
                            .build("/USER/PersonalHomepageActivity")
                            .withString("userId", String.valueOf(item.senderUserId))
                            .withInt("type", 0)
                            .navigation(context);
                    break;
                default:
                    break;
            }
        });
    }


    public void clickRightLinear(BaseViewHolder baseViewHolder, UserMessageListBeen item) {
        /*
         * rightlinear的点击事件
         * type:2 点赞列表 4 评论详情 6个人主页
         * */
        baseViewHolder.getView(R.id.linear_message).setOnClickListener(v -> {
            int type = item.getType();
            switch (type) {
                case 2:
                    SystemMessageListActivity.startActivity(context, "点赞列表", item.getType(), item.senderUserId);
                    LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                    break;
                case 4:
                    // A failure inside clickComment is caught and logged, and the read event below
                    // is still posted.
                    try {
                        clickComment(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                    break;
                case 6:
                    // Unlike types 2 and 4, this return skips the read event, so a type 6 tap with
                    // the zone hidden posts nothing.
                    if (!ZoneConfig.isShow()) {
                        return;
                    }
                    ARouter.getInstance()
                            .build("/USER/PersonalHomepageActivity")
                            .withString("userId", String.valueOf(item.senderUserId))
                            .withInt("type", 0)
                            .navigation(context);
                    LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 点赞的点击事件
     */
    public void clickDianZan(BaseViewHolder baseViewHolder, UserMessageListBeen item){
        // Only type 2 reacts. It opens the likes list under the fixed title 点赞列表 and posts the
        // read event, the same as a type 2 tap on the right area.
        baseViewHolder.getView(R.id.linearZan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = item.getType();
                if(type == 2) {
                    SystemMessageListActivity.startActivity(context, "点赞列表", item.getType(), item.senderUserId);
                    LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
                }
            }
        });

    }

    /**
     * 消息中心的评论
     */
    public void clickComment(UserMessageListBeen item) {

        // A null map ends the method with no navigation. A map without a type key gives a null
        // switch value, which throws NullPointerException; the call in clickRightLinear catches
        // that.
        if (item.map == null) {
            return;
        }

        String type = item.map.get("type");

        switch (type) {
            //1资讯评论、回复类型通知
            case "1":
                String newsType = item.map.get("newsType");
                String newsId = item.map.get("newsId");

                // newsType 1 opens the detail screen. newsType 0 opens the text detail screen,
                // using the Lollipop route on API 21 and below since the test is SDK_INT > 21. Any
                // other value navigates nowhere.
                if ("1".equals(newsType)) {
                    startInformation("/INFORMATION/InformationDetailActivity", newsId);
                } else if ("0".equals(newsType)) {
                    String cls = Build.VERSION.SDK_INT > 21 ? "/INFORMATION/NewsTextDetailActivity" : "/INFORMATION/NewsTextDetailActivityLollipop";
                    startInformation(cls, newsId);
                }
                break;
            // 2（话题）、帖子（回复主要表示消息类型）
            case "2":
                // The map's mainPostId becomes topicId, with isToFirst set to true.
                String mainPostId = item.map.get("mainPostId");
                ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                        .withString("topicId", mainPostId)
                        .withBoolean("isToFirst", true)
                        .navigation(context);
                break;
            case "3":
                try {
                    String mainCommentId = item.map.get("mainCommentId");
                    String commentId = item.map.get("commentId");
                    String newsId2 = item.map.get("newsId");
                    String newsType2 = item.map.get("newsType");
                    // MAIN_COMMENT_ID is filled from commentId, and COMMENT_ID from mainCommentId.
                    // Integer.valueOf throws on a missing or non-numeric id, and the catch then
                    // skips navigation.
                    ARouter.getInstance()
                            .build("/INFORMATION/InforCommentActivity")
                            .withInt("MAIN_COMMENT_ID", Integer.valueOf(commentId))
                            .withInt("COMMENT_ID", Integer.valueOf(mainCommentId))
                            .withInt("COMMENT_TYPE", 1)
                            .withString("NEWS_ID", newsId2)//新闻id
                            .withString("COMMENT_NEWS_TYPE", newsType2)//新闻类型
                            .navigation(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 社区回复
            case "4":
                String mainTopicId = item.map.get("mainPostId");
                String topicId = item.map.get("postId");
                // This reads the same type key the switch used, so in this branch it is always "4"
                // and TOPIC_TYPE becomes 4.
                String topicType = item.map.get("type");
                try {
                    // MAIN_TOPIC_ID comes from postId, and TOPIC_ID from mainPostId. A missing or
                    // non-numeric id throws inside Integer.valueOf, and the catch skips
                    // navigation.
                    ARouter.getInstance()
                            .build("/INFORMATION/CommunityCommentActivity")
                            .withInt("MAIN_TOPIC_ID", Integer.valueOf(topicId))
                            .withInt("TOPIC_ID", Integer.valueOf(mainTopicId))
                            .withInt("TOPIC_TYPE", Integer.valueOf(topicType))
                            .navigation(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the given news route with NEWS_ID, NEWS_TYPE set to true and IS_REVIEW as the string
     * "2". Both newsType branches of clickComment come here.
     */
    protected void startInformation(String cls, String newsId) {
        ARouter.getInstance()
                .build(cls)
                .withString("NEWS_ID", newsId)
                .withBoolean("NEWS_TYPE", true)
                .withString("IS_REVIEW", 2 + "")
                .navigation(context);
    }
}
