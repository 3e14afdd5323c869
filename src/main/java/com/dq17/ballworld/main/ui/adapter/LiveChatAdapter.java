/*
 * Binds chat message items to rows of a RecyclerView list, drawing each message as one styled span
 * text with inline badge images, tinted nickname and content, and tappable regions. For each bind,
 * convert first cancels any image load still pending on the recycled text view, then queues remote
 * badge images that the loader cannot yet supply. After that it either draws a red warning row for
 * type -1 or sets the row background and builds the text as prefix, content and suffix. When
 * queued images arrive, rxMainListener rebuilds the text for the same view so the new drawables
 * appear. Click and long-click listeners are stored in fields and read only when an event fires.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.base.event.ILiveChatClickListener;
import com.yb.ballworld.base.event.ILiveLongChatClickListener;
import com.yb.ballworld.base.manager.LongPressLinkMovementMethod;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.utils.ChatImageLoader;
import com.yb.ballworld.baselib.utils.utils.VipConfigUtils;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.main.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LiveChatAdapter extends BaseQuickAdapter<ChatMsgBody, BaseViewHolder> {
    private Context context;
    private ChatImageLoader imageLoader;
    private String anchorUserId, anchorLevelUrl;
    /**
     * space is the placeholder character that each image span is drawn over; half_space is
     * appended as a small gap next to a badge. Both are static, so they are shared by every
     * adapter instance.
     */
    private static String space = "　", half_space = " ";
    /**
     * Pixel sizes read once in the constructor; getDimension returns pixels as a float, and the
     * cast drops the fraction.
     */
    private int dp_22, dp_24, dp_16, dp_51;
    /**
     * Content text color used when a message gives no usable color of its own.
     */
    private static int default_color = 0xFF111111;
    private ILiveChatClickListener chatClickListener;
    private ILiveLongChatClickListener longClickListener;


    /**
     * Spans and long-click handlers read this field when the tap happens, so setting or replacing
     * it later also affects rows that are already bound.
     */
    public void setChatClickListener(ILiveChatClickListener chatClickListener) {
        this.chatClickListener = chatClickListener;
    }

    public void setLongClickListener(ILiveLongChatClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * A null anchor id or level url is stored as an empty string, which makes isAnchor false for
     * every message and skips the anchor-level image request.
     */
    public LiveChatAdapter(Context context, String anchorUserId, String anchorLevelUrl) {
        // Starts from an empty mutable list; rows appear only once items are added to the adapter.
        super(R.layout.item_live_chat, new ArrayList<>());
        this.context = context;
        this.imageLoader = new ChatImageLoader(context);
        this.anchorLevelUrl = anchorLevelUrl == null ? "" : anchorLevelUrl;
        this.anchorUserId = anchorUserId == null ? "" : anchorUserId;
        dp_22 = (int) context.getResources().getDimension(R.dimen.dp_22);
        dp_24 = (int) context.getResources().getDimension(R.dimen.dp_24);
        dp_16 = (int) context.getResources().getDimension(R.dimen.dp_16);
        dp_51 = (int) context.getResources().getDimension(R.dimen.dp_51);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMsgBody item, int position) {

        ViewGroup container = helper.getView(R.id.container);
        TextView tvContent = helper.getView(R.id.userMsgContent);
        // Runs before any text is set, so a load started for the previous item shown in this
        // recycled view is cancelled before new content is drawn.
        loadImage(tvContent, item, position);
        tvContent.setMovementMethod(LongPressLinkMovementMethod.getInstance());
        // Warning row: a fixed light background and red text with no clickable spans. The early
        // return skips setItemViewBgColor, so the minimum height and margin must be set here as
        // well.
        if (item.getMsgType() == -1) {
            //红色文字警告提示
            container.setBackgroundColor(0xFFF8FAFF);
            tvContent.setText(TextTinter.tint(item.getContent(), 0xFFF26161));
            // Rows are recycled, so a long-click handler left over from an earlier message has to
            // be removed.
            tvContent.setOnLongClickListener(null);
            container.setMinimumHeight((int) AppUtils.getDimension(R.dimen.dp_33));
            setMargin(container, (int) AppUtils.getDimension(R.dimen.dp_2));
            // getLineCount is only meaningful after layout, so the padding is chosen in a posted
            // task. Two or more lines get dp_6 top and dp_8 bottom padding, while a single line
            // gets none.
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    if (tvContent.getLineCount() > 1) {
                        tvContent.setPadding(tvContent.getPaddingLeft(), (int) AppUtils.getDimension(R.dimen.dp_6), tvContent.getPaddingRight(),
                                (int) AppUtils.getDimension(R.dimen.dp_8));
                    } else {
                        tvContent.setPadding(tvContent.getPaddingLeft(), 0, tvContent.getPaddingRight(),
                                0);
                    }
                }
            });
            return;
        }
        setItemViewBgColor(container, item);
        setItemViewContent(tvContent, item, position);
        // Returns false when no listener is set, so the long press is not consumed; the type
        // argument is always 0 here.
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(item, 0, position);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The Disposable of the last load is kept in the view's tag. It is cancelled and the tag
     * cleared before anything new is queued, so a late result for an old item cannot redraw this
     * view.
     */
    private void loadImage(TextView tvContent, ChatMsgBody item, int position) {
        //先取消上次文字的图片异步加载
        Object tag = tvContent.getTag();
        if (tag != null && tag instanceof Disposable) {
            Disposable disposable = (Disposable) tag;
            imageLoader.cancelLoad(disposable);
        }
        tvContent.setTag(null);

        List<ChatImageLoader.Image> list = new ArrayList<>();
        //主播等级
        if (isAnchor(anchorUserId, item.getUserId())) {
            if (!TextUtils.isEmpty(anchorLevelUrl) && imageLoader.getDrawable(anchorLevelUrl) == null) {
                list.add(new ChatImageLoader.Image(anchorLevelUrl, 183, 108));
            }
        }
        //财富等级
        if (!TextUtils.isEmpty(item.getWealthImgUrl()) && imageLoader.getDrawable(item.getWealthImgUrl()) == null) {
            list.add(new ChatImageLoader.Image(item.getWealthImgUrl(), 282, 108));
        }
        //彩色弹幕
        if (item.getMsgType() == 11) {
            if (!TextUtils.isEmpty(item.getColorBarrageLogoUrl()) && imageLoader.getDrawable(item.getColorBarrageLogoUrl()) == null) {
                list.add(new ChatImageLoader.Image(item.getColorBarrageLogoUrl(), 108, 108));
            }
        }
        // When every image is already available, no load starts and the tag stays null.
        if (!list.isEmpty()) {
            ChatImageLoader.ItemInfo info = new ChatImageLoader.ItemInfo(tvContent, item, position);
            Disposable disposable = imageLoader.load(list, info, rxMainListener);
            tvContent.setTag(disposable);
        }
    }

    /**
     * Gets back the ItemInfo that was given to load and rebuilds the text only. Background, height
     * and margins stay as convert set them.
     */
    private OnRxMainListener<ChatImageLoader.ItemInfo> rxMainListener = new OnRxMainListener<ChatImageLoader.ItemInfo>() {
        @Override
        public void onMainThread(ChatImageLoader.ItemInfo info) {
            if (info == null || info.textView == null || info.item == null) return;
            setItemViewContent(info.textView, info.item, info.position);
        }
    };

    /**
     * Type 13 has its own layout and skips the posted padding adjustment; every other type is
     * built as prefix, content and suffix and then padded by line count, as in convert.
     */
    private void setItemViewContent(TextView textView, ChatMsgBody item, int position) {
        if (13 == item.getMsgType()) {
            Drawable drawable = imageLoader.getDrawable(item.getWealthImgUrl());
            SpannableStringBuilder ssb = createWealthLevelChangeBuilder(item, drawable);
            textView.setText(ssb);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            msgPrefix(ssb, item, position);//消息前缀
            msgContent(ssb, item, position);//消息内容
            msgSuffix(ssb, item, position);//消息后缀
            textView.setText(ssb);
            textView.post(new Runnable() {
                @Override
                public void run() {
                    if (textView.getLineCount() > 1) {
                        textView.setPadding(textView.getPaddingLeft(), (int) AppUtils.getDimension(R.dimen.dp_6), textView.getPaddingRight(),
                                (int) AppUtils.getDimension(R.dimen.dp_8));
                    } else {
                        textView.setPadding(textView.getPaddingLeft(), 0, textView.getPaddingRight(),
                                0);
                    }
                }
            });
        }
    }

    /**
     * The branches are checked in order and the first match wins. For example, a type 1 message
     * from a noble user that mentions the current user gets the green mention color, not the noble
     * color.
     */
    private void setItemViewBgColor(ViewGroup viewGroup, ChatMsgBody item) {
        int color = 0x00000000;
        if (13 == item.getMsgType()) {
            //财富等级提升消息
            color = 0xFFF3F7FF;
        } else if (15 == item.getMsgType()) {
            //全站广播
            color = 0xFFE7E7FF;
        } else if (11 == item.getMsgType()) {
            //彩色弹幕背景色
            String colorstr = item.getColorBarrageBotColor();
            // An empty or unparsable color string leaves the background transparent, so the row
            // takes the plain height and margins.
            if (!TextUtils.isEmpty(colorstr)) {
                try {
                    color = Color.parseColor(colorstr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (LoginManager.getUserInfo() != null && ("" + LoginManager.getUserInfo().getUid()).equals(item.getLinkUserId())) {
            //@自己的消息
            color = 0xFFE9FADD;
        } else if (isNobleUser(item) || isWealthUser(item)) {
            //贵族或达到等级条件的财富用户
            color = 0xFFFFF8F4;
        }
        viewGroup.setBackgroundColor(color);
        // Both branches set the height and the margins, because a recycled row may still have the
        // values from a colored row. Colored rows get dp_33 height with dp_2 top and bottom
        // margins; transparent rows get dp_28 and zero.
        if (color != 0x00000000) {
            viewGroup.setMinimumHeight((int) AppUtils.getDimension(R.dimen.dp_33));
            setMargin(viewGroup, (int) AppUtils.getDimension(R.dimen.dp_2));
        } else {
            viewGroup.setMinimumHeight((int) AppUtils.getDimension(R.dimen.dp_28));
            setMargin(viewGroup, 0);
        }
    }

    /**
     * Changes only RecyclerView layout params and sets the same value as top and bottom margin.
     * Calling setLayoutParams again makes the new margins take effect.
     */
    private void setMargin(View view, int p) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams p1 = (RecyclerView.LayoutParams) params;
            p1.topMargin = p;
            p1.bottomMargin = p;
            view.setLayoutParams(params);
        }
    }

    /**
     * Each create helper returns an empty builder when it has nothing to show, so the appends can
     * be chained without checks. The anchor always gets identity badge 3 and the anchor-level
     * image, while other users get their parsed identity plus noble and wealth badges.
     */
    private void msgPrefix(SpannableStringBuilder ssb, ChatMsgBody item, int position) {
        if (isAnchor(anchorUserId, item.getUserId())) {
            //主播发言
            ssb.append(createLuckyPackageImageSpan(item.getMsgType()))
                    .append(createIdentityImageSPan(3)).append(createBroadcastImageSpan(item.getMsgType())).
                    append(createAnchorLevelImageSpan(imageLoader.getDrawable(anchorLevelUrl)));
        } else {
            //普通用户发言
            ssb.append(createLuckyPackageImageSpan(item.getMsgType()))
                    .append(createIdentityImageSPan(StringParser.toInt(item.getIdentity())))
                    .append(createBroadcastImageSpan(item.getMsgType()))
                    .append(createNobleImageSpan(item, position))
                    .append(createWealthImageSpan(imageLoader.getDrawable(item.getWealthImgUrl())));
        }
    }

    private void msgSuffix(SpannableStringBuilder ssb, ChatMsgBody item, int position) {
        // Status 2 adds the failure icon. Tapping it reports type 2 to chatClickListener.
        if (item.getStatus() == 2) {
            //发送失败信息
            int start = ssb.length();
            SpannableStringBuilder errorSsb = createMsgFailImageSpan();
            ssb.append(errorSsb);
            // If the icon drawable is missing, nothing is appended, and this check keeps an empty
            // span from being set.
            if (ssb.length() > start) {
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (chatClickListener != null) {
                            chatClickListener.onClick(item, 2, position);
                        }

                    }

                    /**
                     * 重写此方法，去掉超链接文字下划线
                     */
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        if (ds != null) {
                            // A transparent paint color keeps the placeholder character behind the
                            // icon from showing as text.
                            ds.setColor(0x00000000);
                            ds.setUnderlineText(false);
                        }
                    }
                }, start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Every path appends the nickname followed by two spaces, then a type-specific body, and
     * always ends with half_space.
     */
    private void msgContent(SpannableStringBuilder ssb, ChatMsgBody item, int position) {
        //昵称通用色
        int nickNameColor = 0xFF4171E3;
        //内容通用色
        int msgContentColor = default_color;
        //本人发送时@用户昵称颜色
        int linkColor = 0xFF4171e3;
        //他人发送时@用户昵称颜色
        int linkColorOutsize = 0xFF3aa02c;
        //昵称
        ssb.append(tintNickName(item.getNickName() + ":", nickNameColor, item, position));
        //昵称后空格
        ssb.append("  ");
        // Public messages ignore the item's own content color. Noble or wealth users get a fixed
        // orange, everyone else the default color.
        if (1 == item.getMsgType()) {
            //公聊消息
            if (isNobleUser(item) || isWealthUser(item)) {
                //贵族或达到等级条件的财富用户
                ssb.append(tintContent(item.getContent(), 0xFFF54E11, item, position));
            } else {
                ssb.append(tintContent(item.getContent(), msgContentColor, item, position));
            }
        } else if (4 == item.getMsgType() || 9 == item.getMsgType() || 8 == item.getMsgType()) {
            //送礼消息
            ssb.append(tintContent("送给主播 ", msgContentColor, item, position));
            // For example, content "Rose" with count 3 appends "Rose x3" in orange after the gray
            // lead-in.
            ssb.append(tintContent(item.getContent() + " x" + item.getCount(), 0xFFFE9100, item, position));
        } else if (10 == item.getMsgType()) {
            //坐骑消息
            ssb.append(tintContent("骑着 " + item.getMountName() + " 驾临", 0xFF3CBCCC, item, position));
        } else if (15 == item.getMsgType()) {
            //全站广播
            ssb.append(tintContent(item.getContent(), 0xFF3E2CBD, item, position));
        } else if (14 == item.getMsgType()) {
            //送礼返倍
            ssb.append(tintContent("通过赠送返奖礼物，获得" + item.getMultiple() + "倍返奖", msgContentColor, item, position));
            // The multiple goes in the lead-in text and the amount is appended separately in gold,
            // e.g. multiple 5 and QzNum 200 give "...获得5倍返奖" followed by "200球钻".
            ssb.append(tintContent(item.getQzNum() + "球钻", 0xFFD8AD66, item, position));
        } else if (17 == item.getMsgType() || 18 == item.getMsgType()) {
            //红包奖励消息
            ssb.append(tintContent(item.getContent(), 0xFFD8AD66, item, position));
        } else if (11 == item.getMsgType()) {
            //彩色弹幕
            ssb.append(tintContent(item.getContent(), msgContentColor, item, position));
            // The logo is appended only if the loader already has it; otherwise rxMainListener
            // redraws the row once it arrives.
            ssb.append(createBubbleImageSpan(imageLoader.getDrawable(item.getColorBarrageLogoUrl())));
        } else if (item.getMsgType() == 0) {
            // A non-empty link user id means the message mentions someone. The mention is drawn as
            // its own tinted nickname span, and the body takes the color from getContentColor.
            if (null != item.getLinkUserId() && !item.getLinkUserId().isEmpty()) {
                //@用户
                int nickColor = linkColor;
                String content = item.getContent();
                // When the current user sent the @ message, any "&nbsp;" is turned into a plain
                // space and the "@nickname" text is removed from the content, because the nickname
                // is drawn separately as its own tinted span.
                if (LoginManager.getUserInfo() != null && LoginManager.getUserInfo().getNickName().equals(item.getNickName())) {
                    String nickname = "@" + item.getLinkNickName();
                    content = content.replaceAll("&nbsp;", " ");
                    ssb.append(tintNickName(nickname, nickColor, item, position));
                    content = content.replace(nickname, "");
                    ssb.append(tintContent(content, getContentColor(item), item, position));
                } else {
                    String nickname = item.getLinkNickName();
                    String userId = item.getLinkUserId();
                    if (null != userId && !userId.isEmpty()) {
                        nickColor = linkColorOutsize;
                        ssb.append(tintNickName("@" + nickname, nickColor, item, position)).append(" ");
                        // Here the "@nickname" is stripped without first converting "&nbsp;", so
                        // any "&nbsp;" left in the content is shown as it is.
                        ssb.append(tintContent(content.replace("@" + nickname, ""), getContentColor(item), item, position));
                    } else {
                        ssb.append(tintContent(item.getContent(), getContentColor(item), item, position));
                    }
                }
            } else {
                //链接
                if ("1".equals(item.getIsLink())) {
                    int contentColors = getContentColor(item);
                    ssb.append(tintContent(item.getPreLink(), contentColors, item, position));
                    if (TextUtils.isEmpty(item.getLink())) {
                        // With no explicit link, the link text is taken from the content with two
                        // characters cut from each end, e.g. a 10-character content yields
                        // characters 2 to 7. A content shorter than 4 characters gives an empty
                        // link.
                        ssb.append(tintLink(item.getContent().length() >= 4 ? item.getContent().substring(2, item.getContent().length() - 2) : "", 0xFF4171E3, item, position));
                    } else {
                        ssb.append(tintLink(item.getLink(), 0xFF4171E3, item, position));
                    }
                    ssb.append(tintContent(item.getSufLink(), contentColors, item, position));
                } else {
                    ssb.append(tintContent(item.getContent(), getContentColor(item), item, position));
                }
            }
        } else {
            // Covers every type not handled above. It uses the same link handling as the type 0
            // branch, including cutting two characters from each end of the content when no link
            // is given.
            int contentColors = getContentColor(item);
            if ("1".equals(item.getIsLink())) {
                ssb.append(tintContent(item.getPreLink(), contentColors, item, position));
                if (TextUtils.isEmpty(item.getLink())) {
                    ssb.append(tintLink(item.getContent().length() >= 4 ? item.getContent().substring(2, item.getContent().length() - 2) : "", 0xFF4171E3, item, position));
                } else {
                    ssb.append(tintLink(item.getLink(), 0xFF4171E3, item, position));
                }
                ssb.append(tintContent(item.getSufLink(), contentColors, item, position));
            } else {
                ssb.append(tintContent(item.getContent(), contentColors, item, position));
            }
        }

        ssb.append(half_space);
    }


    /**
     * An empty value, or the default gray written with or without an alpha byte, counts as unset;
     * for example "#FF32343A" matches case-insensitively. Unset colors become orange for noble or
     * wealth users and the default otherwise, and an unparsable explicit color also falls back to
     * the default.
     */
    private int getContentColor(ChatMsgBody item) {
        int contentColor = default_color;
        String contentColorStr = item.getContentColor();
        if (TextUtils.isEmpty(contentColorStr) ||
                "#32343a".equalsIgnoreCase(contentColorStr) ||
                "#ff32343a".equalsIgnoreCase(contentColorStr)) {
            //默认字体色->贵族或达到等级条件的财富用户特殊字体色
            if (isNobleUser(item) || isWealthUser(item)) {
                contentColor = 0xFFF54E11;
            }
        } else {
            try {
                contentColor = Color.parseColor(contentColorStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return contentColor;
    }

    /**
     * Built without clickable spans, so taps on a level-up row never reach chatClickListener. The
     * wealth badge appears only when the loader already has the drawable; for example, level 7
     * ends the text with "7级" in orange.
     */
    private SpannableStringBuilder createWealthLevelChangeBuilder(ChatMsgBody item, Drawable drawable) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(createWealthImageSpan(drawable));
        ssb.append("恭喜");
        ssb.append(TextTinter.tint(item.getNickName(), 0xFF5383FF));
        ssb.append("财富等级晋升到");
        ssb.append(TextTinter.tint(item.getWealthLevel() + "级", 0xFFFE9100));
        return ssb;
    }

    /**
     * The last argument is the type code passed to chatClickListener. Codes used in this adapter
     * are 0 for nickname, 1 for noble badge, 2 for the failure icon, 3 for content and 4 for link.
     */
    private SpannableString tintNickName(String text, int color, ChatMsgBody item, int position) {
        return tintColorWithClickSpan(text, color, item, position, 0);
    }

    private SpannableString tintContent(String text, int color, ChatMsgBody item, int position) {
        return tintColorWithClickSpan(text, color, item, position, 3);
    }

    private SpannableString tintLink(String text, int color, ChatMsgBody item, int position) {
        return tintLinkClickSpan(text, color, item, position, 4);
    }

    /**
     * Empty text gets no span, so an empty segment adds nothing and cannot be tapped.
     * updateDrawState does not call super, so the default link color and underline are never
     * applied; only the given color shows.
     */
    private SpannableString tintColorWithClickSpan(String text, int color, ChatMsgBody item, int position, int type) {
        SpannableString string = new SpannableString(DefaultV.stringV(text));
        if (string.length() > 0) {
            string.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (chatClickListener != null) {
                        chatClickListener.onClick(item, type, position);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (ds != null) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);//去除下划线
                    }
                }
            }, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }

    /**
     * Same as tintColorWithClickSpan except that the underline is kept, so link text stands out
     * from content.
     */
    private SpannableString tintLinkClickSpan(String text, int color, ChatMsgBody item, int position, int type) {
        SpannableString string = new SpannableString(DefaultV.stringV(text));
        if (string.length() > 0) {
            string.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (chatClickListener != null) {
                        chatClickListener.onClick(item, type, position);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (ds != null) {
                        ds.setColor(color);
                        ds.setUnderlineText(true);//显示下划线
                    }
                }
            }, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }

    /**
     * An empty anchor id never matches, and a null sender id compares unequal.
     */
    private boolean isAnchor(String anchorUserId, String useId) {
        return !TextUtils.isEmpty(anchorUserId) && (anchorUserId.equals(useId));
    }

    /**
     * Any non-empty wealth image url counts, whatever the level.
     */
    private boolean isWealthUser(ChatMsgBody item) {
        if (item == null) return false;
        if (TextUtils.isEmpty(item.getWealthImgUrl())) {
            return false;
        } else {
            return true;
        }
    }

    private SpannableStringBuilder createWealthImageSpan(Drawable drawable) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (drawable != null) {
            // The width is derived from dp_22 and the height is dp_24; for example, dp_22 of 22 px
            // gives int(49.5) = 49 px wide.
            drawable.setBounds(0, 0, (int) (dp_22 * 2.25f), dp_24);
            ssb.append(TextTinter.imageSpan(space, drawable));
            ssb.append(half_space);
        }

        return ssb;
    }

    /**
     * The gap is placed before the icon, because this bubble follows the message content instead
     * of leading it.
     */
    private SpannableStringBuilder createBubbleImageSpan(Drawable drawable) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (drawable != null) {
            int width = dp_16;
            int height = dp_16;
            drawable.setBounds(0, 0, width, height);
            //与消息内容间隔空格
            ssb.append(half_space);
            ssb.append(TextTinter.imageSpan(space, drawable));
        }
        return ssb;
    }

    /**
     * The drawable is loaded fresh on each call, so setting its bounds here does not reach into
     * another row's text.
     */
    private SpannableStringBuilder createMsgFailImageSpan() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        Drawable drawable = AppUtils.getDrawable(R.drawable.ic_chat_error);
        if (drawable != null) {
            int width = dp_16;
            int height = dp_16;
            drawable.setBounds(0, 0, width, height);
            ssb.append(half_space);
            ssb.append(TextTinter.imageSpan(space, drawable));
        }
        return ssb;
    }

    /**
     * A level of zero or less, or one with no medal drawable, adds nothing. The click span is set
     * before the trailing space is appended, so only the medal placeholder is tappable.
     */
    private SpannableStringBuilder createNobleImageSpan(ChatMsgBody item, int position) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int nobleLevel = StringParser.toInt(item.getNobleLevel());
        if (nobleLevel > 0) {
            Drawable drawable = AppUtils.getDrawable(VipConfigUtils.getNobleMedalSmall(nobleLevel));
            if (drawable != null) {
                int width = dp_22;
                int height = dp_22;
                drawable.setBounds(0, 0, width, height);
                ssb.append(TextTinter.imageSpan(space, drawable));
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (chatClickListener != null) {
                            chatClickListener.onClick(item, 1, position);
                        }

                    }

                    /**
                     * 重写此方法，去掉超链接文字下划线
                     */
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        if (ds != null) {
                            ds.setColor(0x00000000);
                            ds.setUnderlineText(false);
                        }
                    }
                }, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(half_space);
            }
        }
        return ssb;
    }

    private SpannableStringBuilder createAnchorLevelImageSpan(Drawable drawable) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (drawable != null) {
            // Width is 1.5 times the height, e.g. dp_24 of 24 px gives a 36 px by 24 px badge.
            int width = (int) (dp_24 * 1.5f);
            int height = dp_24;
            drawable.setBounds(0, 0, width, height);
            ssb.append(TextTinter.imageSpan(space, drawable));
            ssb.append(half_space);
        }

        return ssb;
    }

    /**
     * Drawn only for types 17 and 18, the red-envelope reward messages in msgContent, as a dp_20
     * square.
     */
    private SpannableStringBuilder createLuckyPackageImageSpan(int msgType) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (msgType == 17 || msgType == 18) {
            // Reads resources through BaseQuickAdapter's mContext, not the context field set in
            // the constructor.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_lucky_pkg_new2);
            if (drawable != null) {
                drawable.setBounds(0, 0, (int) AppUtils.getDimension(R.dimen.dp_20), (int) AppUtils.getDimension(R.dimen.dp_20));
                ssb.append(TextTinter.imageSpan(space, drawable));
                ssb.append(half_space);
            }
        }
        return ssb;
    }

    /**
     * Drawn only for type 15, the site-wide broadcast, at dp_51 wide by dp_22 high.
     */
    private SpannableStringBuilder createBroadcastImageSpan(int msgType) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (msgType == 15) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_chat_broadcast);
            if (drawable != null) {
                drawable.setBounds(0, 0, dp_51, dp_22);
                ssb.append(TextTinter.imageSpan(space, drawable));
                ssb.append(half_space);
            }
        }
        return ssb;
    }

    /**
     * Only identities 1, 2 and 3 have a badge; any other value leaves resId at -1 and returns an
     * empty builder. The badge is twice as wide as it is high.
     */
    private SpannableStringBuilder createIdentityImageSPan(int identity) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        Drawable drawable = null;
        int resId = -1;
        if (identity == 2) {
            resId = R.drawable.ic_tag_chaoguan;
        } else if (identity == 3) {
            resId = R.drawable.ic_tag_zhubo;
        } else if (identity == 1) {
            resId = R.drawable.ic_tag_fangguan;
        }

        if (resId != -1) {
            drawable = context.getResources().getDrawable(resId);
        }
        if (null != drawable) {
            drawable.setBounds(0, 0, (int) (dp_16 * 2f), dp_16);
            ssb.append(TextTinter.imageSpan(space, drawable));
            ssb.append(half_space);
        }
        return ssb;
    }

    /**
     * A level counts as noble only when VipConfigUtils maps it to a non-zero medal resource, so a
     * non-empty level with no medal is treated as non-noble.
     */
    private boolean isNobleUser(ChatMsgBody item) {
        if (item == null) return false;
        if (TextUtils.isEmpty(item.getNobleLevel())) {
            return false;
        } else {
            return VipConfigUtils.getNobleMedalSmall(StringParser.toInt(item.getNobleLevel())) != 0;
        }
    }
}
