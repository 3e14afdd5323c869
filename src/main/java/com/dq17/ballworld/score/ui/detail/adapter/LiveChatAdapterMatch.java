/*
 * Renders each chat message as one styled TextView inside a RecyclerView row. convert first picks
 * the row's background, margins and minimum height. It then fills a SpannableStringBuilder with
 * prefix icons, a clickable nickname, tinted content and an optional send-failure icon. Remote
 * badge images come from a shared ChatImageLoader: loadImage starts async loads for any that are
 * not yet cached and keeps the Disposable in the TextView tag, and rxMainListener rebuilds the
 * text when they arrive. Clickable spans report the message, a type code and the adapter position
 * to chatClickListener; long presses go to longClickListener.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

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
import com.yb.ballworld.baselib.utils.utils.ChatImageLoader.Image;
import com.yb.ballworld.baselib.utils.utils.ChatImageLoader.ItemInfo;
import com.yb.ballworld.baselib.utils.utils.VipConfigUtils;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.score.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row inflates item_live_chat, and the adapter starts with an empty ArrayList as its data.
 */
public class LiveChatAdapterMatch extends BaseQuickAdapter<ChatMsgBody,BaseViewHolder> {

    /**
     * Text colour used when no type-specific colour, parsed contentColor or noble/wealth highlight
     * applies.
     */
    private static int default_color = 0xff111111;
    /**
     * Placeholder character that every image span is drawn over, so each icon takes up exactly one
     * character of the text.
     */
    private static String space = "　";
    /**
     * Plain space appended after each prefix icon, before suffix icons, and at the end of every
     * message.
     */
    private static String half_space = " ";
    private Context context;
    /**
     * Pixel sizes read once in the constructor and used as drawable bounds for the inline icons.
     */
    private int dp_22;
    private int dp_24;
    private int dp_16;
    private int dp_51;
    /**
     * May be null; each ClickableSpan checks it before calling, so taps do nothing until it is
     * set.
     */
    private ILiveChatClickListener chatClickListener;//设置聊天事件监听
    private ILiveLongChatClickListener longClickListener;//设置聊天长按事件监听
    /**
     * getDrawable returns null for a URL that is not cached yet; every span builder skips a null
     * drawable and appends nothing.
     */
    private ChatImageLoader imageLoader;

    /**
     * Never null after construction; an empty value means no message is treated as the anchor's,
     * because isAnchor requires a non-empty id.
     */
    private  String anchorUserId;
    /**
     * Normalised to an empty string; when empty, no anchor level image is requested.
     */
    private String anchorLevelUrl;//主播等级图片

    /**
     * Null ids and URLs become empty strings, so the later equals and isEmpty checks need no null
     * handling.
     */
    public LiveChatAdapterMatch(Context context,String anchorUserId,String anchorLevelUrl) {
        super(R.layout.item_live_chat, new ArrayList<>());
        this.context = context;
        imageLoader = new ChatImageLoader(context);
        this.anchorLevelUrl = anchorLevelUrl;
        if(anchorLevelUrl == null){
            this.anchorLevelUrl = "";
        }
        this.anchorUserId = anchorUserId;
        if(anchorUserId == null){
            this.anchorUserId = "";
        }
        // getDimension returns float pixels and the cast truncates, so a dimension of 22.5 px
        // becomes 22.
        dp_22 = (int) context.getResources().getDimension(R.dimen.dp_22);
        dp_24 = (int) context.getResources().getDimension(R.dimen.dp_24);
        dp_16 = (int) context.getResources().getDimension(R.dimen.dp_16);
        dp_51 = (int) context.getResources().getDimension(R.dimen.dp_51);
    }


    public void setChatClickListener(ILiveChatClickListener chatClickListener) {
        this.chatClickListener = chatClickListener;
    }

    public void setLongClickListener(ILiveLongChatClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMsgBody item, int position) {
        // Rows are recycled, so everything set below (background, padding, long-click listener)
        // must be set on every bind, not only when it differs from the default.
        ViewGroup container = helper.getView(R.id.container);
        TextView textView = helper.getView(R.id.userMsgContent);
        // Runs before any text is set, so a load still pending for the item this recycled view
        // showed before is cancelled and cannot redraw it.
        loadImage(textView,item,position);
        textView.setMovementMethod(LongPressLinkMovementMethod.getInstance());

        //msgType为-1的提示消息
        if (item.getMsgType() == -1) {
            // A msgType -1 tip row skips the prefix, the suffix and the click spans, and shows the
            // whole content in one tint.
            container.setBackgroundColor(0xfff8faff);
            textView.setText(TextTinter.tint(item.getContent(),0xfff26161));
            // Cleared explicitly because a recycled view may still carry the long-click listener
            // from an earlier normal message.
            textView.setOnLongClickListener(null);
            container.setMinimumHeight((int) AppUtils.getDimension(R.dimen.dp_33));
            setMargin(container, (int) AppUtils.getDimension(R.dimen.dp_2));
            // Line count is only known after layout, so the check is posted. Multi-line text gets
            // dp_6 top and dp_8 bottom padding; a single line gets no vertical padding.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    if(textView.getLineCount()> 1){
                        textView.setPadding(textView.getPaddingLeft(), (int) AppUtils.getDimension(R.dimen.dp_6),
                                textView.getPaddingRight(), (int) AppUtils.getDimension(R.dimen.dp_8));
                    }else{
                        textView.setPadding(textView.getPaddingLeft(), 0, textView.getPaddingRight(), 0);
                    }
                }
            });
            // Returning here skips the background choice and the long-click listener set up below.
            return;
        }
        //根据消息内容设置聊天消息背景色
        setItemViewBgColor(container,item);
        //设置聊天消息内容
        setItemViewContent(textView,item,position);

        //添加长按点击事件
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Reports type 0 with the item and position. It returns true only when a listener
                // handled the press; otherwise false leaves the press to default handling.
                if(longClickListener != null){
                    longClickListener.onLongClick(item, 0,position);
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * 判断消息是否需要加载图片，有则采用异步加载图片的方式显示图片
     */
    private void loadImage(TextView textView , ChatMsgBody item,int position) {
        // The tag holds the Disposable of this view's last load; cancelling it stops an image
        // callback meant for an earlier item from overwriting this row.
        final Object textViewTag = textView.getTag();
        if (textViewTag != null && textViewTag instanceof Disposable) {
            imageLoader.cancelLoad((Disposable) textViewTag);
        }
        textView.setTag(null);

        // Collects only URLs that are missing from the cache; cached images are drawn at once by
        // the span builders.
        List<Image> images = new ArrayList<>();
        // The anchor level image is requested only when the sender is the anchor and a level URL
        // was given, which matches when msgPrefix draws it.
        if (isAnchor(anchorUserId,item.getUserId())
                && !TextUtils.isEmpty(anchorLevelUrl)) {//若是主播
            if (imageLoader.getDrawable(anchorLevelUrl) == null) {
                images.add(new Image(anchorLevelUrl, 183, 108));
            }
        }

        if (!TextUtils.isEmpty(item.getWealthImgUrl()) && imageLoader.getDrawable(item.getWealthImgUrl()) == null) {
            images.add(new Image(item.getWealthImgUrl(), 282, 108));
        }

        // The colour-barrage logo is loaded only for msgType 11, the only type whose content
        // appends it.
        if (item.getMsgType() == 11
                && !TextUtils.isEmpty(item.getColorBarrageLogoUrl()) && imageLoader.getDrawable(item.getColorBarrageLogoUrl()) == null) {
            images.add(new Image(item.getColorBarrageLogoUrl(), 108, 108));
        }

        // When everything is cached, no load starts and the tag stays null.
        if (!images.isEmpty()) {
            ItemInfo info = new ItemInfo(textView,item,position);
            // ItemInfo carries the view, item and position to rxMainListener, and the Disposable
            // is kept so the next bind can cancel it.
            final Disposable disposable = imageLoader.load(images, info, rxMainListener);
            textView.setTag(disposable);
        }
    }

    //消息图片下载监听
    private OnRxMainListener<ItemInfo> rxMainListener = new OnRxMainListener<ItemInfo>() {
        @Override
        public void onMainThread(ItemInfo data) {
            // Only the text is rebuilt, using the now-cached drawables; the background and
            // long-click listener set in convert stay as they were.
            if (null != data && null != data.textView && null != data.item) {
                setItemViewContent(data.textView, data.item,data.position);
            }
        }
    };

    /**
     * 设置显示聊天内容
     */
    private void setItemViewContent(TextView itemTxt, ChatMsgBody item, int position) {
        //财富等级变更消息
        if (13 == item.getMsgType()) {
            // msgType 13 replaces the whole text with the wealth-change builder; this branch has
            // no prefix, suffix, click spans or padding adjustment.
            itemTxt.setText(createWealthLevelChangeBuilder(item,imageLoader.getDrawable(item.getWealthImgUrl())));
        } else {//其他消息
            // The order is fixed: msgSuffix uses the builder's current length as its span start,
            // so it must run after prefix and content.
            SpannableStringBuilder sb = new SpannableStringBuilder();
            msgPrefix(sb, item, position);
            msgContent(sb, item, position);
            msgSuffix(sb, item, position);
            itemTxt.setText(sb);
            // Same post-layout padding rule as the tip row: vertical padding only when the text
            // wraps to several lines.
            itemTxt.post(new Runnable() {
                @Override
                public void run() {
                    if(itemTxt.getLineCount()> 1){
                        itemTxt.setPadding(itemTxt.getPaddingLeft(), (int) AppUtils.getDimension(R.dimen.dp_6),
                                itemTxt.getPaddingRight(), (int) AppUtils.getDimension(R.dimen.dp_8));
                    }else{
                        itemTxt.setPadding(itemTxt.getPaddingLeft(), 0, itemTxt.getPaddingRight(), 0);
                    }
                }
            });
        }
    }

    /**
     * 根据信息，设置聊天内容背景
     */
    private void setItemViewBgColor(ViewGroup container, ChatMsgBody item) {
        // Default background for every type except 13, 15 and 11, unless the message mentions the
        // logged-in user.
        int color = 0xfffff8f4;
        if (13 == item.getMsgType()) {//财富等级
            color = 0xfff3f7ff;
        } else if (15 == item.getMsgType()) {//广播消息
            color = 0xffe7e7ff;
        } else if (11 == item.getMsgType()) {//彩色弹幕
            // Type 11 uses its own bottom colour. An empty value, or one Color.parseColor rejects,
            // falls back to transparent, while "#ff0000" gives 0xffff0000.
            String botColor = item.getColorBarrageBotColor();
            if(!TextUtils.isEmpty(botColor)){
                try {
                  color = Color.parseColor(botColor);
                }catch (Exception e){
                    e.printStackTrace();
                    color = Color.TRANSPARENT;
                }
            }else {
                color = Color.TRANSPARENT;
            }
        }else{
           // The mention highlight applies only to senders who are neither noble nor wealth users
           // and whose linkNickName equals the logged-in user's nickname.
           if(!isNobleUser(item)&&!isWealthUser(item)&&LoginManager.getUserInfo() != null && LoginManager.getUserInfo().getNickName().equals(item.getLinkNickName())){//@自己的消息
               color = 0xffe9fadd;
           }
        }
        container.setBackgroundColor(color);
        // Coloured rows get dp_33 minimum height and dp_2 top and bottom margins; transparent rows
        // get dp_28 and no margins.
        if (color != Color.TRANSPARENT) {
            container.setMinimumHeight((int) AppUtils.getDimension(R.dimen.dp_33));
            setMargin(container, (int) AppUtils.getDimension(R.dimen.dp_2));
        } else {
            container.setMinimumHeight((int) AppUtils.getDimension(R.dimen.dp_28));
            setMargin(container, 0);
        }
    }

    /**
     * 设置聊天消息间隔
     */
    private void setMargin(View view, int margin) {
        // Margins change only when the view's params are RecyclerView.LayoutParams; any other
        // params leave the view untouched. Setting the params back makes the change take effect.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params instanceof RecyclerView.LayoutParams) {
            ((RecyclerView.LayoutParams) params).topMargin = margin;
            ((RecyclerView.LayoutParams) params).bottomMargin = margin;
            view.setLayoutParams(params);
        }
    }

    /**
     * 设置消息前缀显示部分:抽奖图标、身份标识、广播图标、主播等级、用户贵族等级、财富等级
     */
    private void msgPrefix(SpannableStringBuilder sb, ChatMsgBody item, int position) {
        // Anchor messages always show identity 3 and the anchor level image, and never the noble
        // or wealth icons. Other senders use their parsed identity plus noble and wealth icons.
        // Each helper returns an empty builder when its icon does not apply, so appending is
        // harmless.
        if (isAnchor(anchorUserId,item.getUserId())) {//若是主播
            sb.append(createLuckyPackageImageSpan(item.getMsgType()))
                    .append(createIdentityImageSPan(3))//主播
                    .append(createBroadcastImageSpan(item.getMsgType()))
                    .append(createAnchorLevelImageSpan(imageLoader.getDrawable(anchorLevelUrl)));//主播等级
        } else {//其他
            sb.append(createLuckyPackageImageSpan(item.getMsgType()))
                    .append(createIdentityImageSPan(StringParser.toInt(item.getIdentity())))//其他用户
                    .append(createBroadcastImageSpan(item.getMsgType()))
                    .append(createNobleImageSpan(item,position))
                    .append(createWealthImageSpan(imageLoader.getDrawable(item.getWealthImgUrl())));//用户财富等级
        }
    }

    /**
     * 设置消息后缀显示部分:（聊天消息错误提示）
     */
    private void msgSuffix(SpannableStringBuilder sb, ChatMsgBody item, int position) {
        // Status 2 appends a failure icon. The span over it reports type 2, so a tap on the icon
        // can be handled separately from taps on the text.
        if (item.getStatus() == 2) {
            int start = sb.length();
            sb.append(createMsgFailImageSpan());
            // No span is set if the drawable was missing and nothing was appended.
            if (sb.length() > start) {
                sb.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        if(chatClickListener != null) chatClickListener.onClick(item, 2,position);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Transparent colour and no underline keep the clickable placeholder from
                        // showing link styling.
                        if (ds != null) {
                            ds.setColor(Color.TRANSPARENT);
                            ds.setUnderlineText(false);
                        }
                    }
                }, start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    //设置消息文本显示部分:消息发送者名称、消息文本内容
    private void msgContent(SpannableStringBuilder sb, ChatMsgBody item, int position) { //nickname : content
        // The nickname with a colon is clickable with type 0 in a fixed colour, ahead of every
        // content branch.
        String nickName = item.getNickName() + ":";//昵称
        // Two spaces separate the nickname from the content; they carry no span.
        String _88BetInfo = "  ";
        int nickNameColor = 0xff4171e3;

        sb.append(tintNickName(nickName, nickNameColor, item,position));
        sb.append(_88BetInfo);

        // Plain type 1 text uses the highlight colour for noble or wealth senders and
        // default_color for everyone else.
        if (1 == item.getMsgType()) {//普通消息
            if(isNobleUser(item)||isWealthUser(item)){
                sb.append(tintContent(item.getContent(), 0xfff54e11,item,position));
            }else{
              sb.append(tintContent(item.getContent(), default_color,item,position));
            }
        } else if(4 == item.getMsgType() || 9 == item.getMsgType() || 8 == item.getMsgType()){
            sb.append(tintContent("送给主播 ", default_color,item,position));
            String content = item.getContent() + " x"+item.getCount();
            sb.append(tintContent(content, 0xfffe9100,item,position));

        } else if (10 == item.getMsgType()) {//坐骑入场
            String message = "骑着 " + item.getMountName() + " 驾临";
            sb.append(tintContent(message, 0xff3cbccc,item,position));
        } else if (15 == item.getMsgType()) {//广播消息
            sb.append(tintContent(item.getContent(), 0xff3e2cbd,item,position));
        } else if (14 == item.getMsgType()) {//返奖礼物
            // Shows the multiple inside the fixed sentence, then qzNum plus "球钻" in a second
            // colour.
            sb.append(tintContent("通过赠送返奖礼物，获得" + item.getMultiple() + "倍返奖", default_color,item,position));
            sb.append(tintContent(item.getQzNum() +"球钻", 0xffd8ad66,item,position));
        } else if(17 == item.getMsgType()
                || 18 == item.getMsgType()){
            // Types 17 and 18 also receive the icon from createLuckyPackageImageSpan in the
            // prefix.
            sb.append(tintContent(item.getContent(), 0xffd8ad66,item,position));
        } else if (11 == item.getMsgType()) {//彩色弹幕
            sb.append(tintContent(item.getContent(), default_color,item,position));
            // The logo follows the content and is shown only once it is cached; loadImage requests
            // it for this type.
            sb.append(createBubbleImageSpan(imageLoader.getDrawable(item.getColorBarrageLogoUrl())));
        }else if(0 == item.getMsgType()){//可能带@的消息
            // Mentions apply only when linkUserId is non-empty; otherwise the content is tinted as
            // it stands.
            if(item.getLinkUserId() != null && !item.getLinkUserId().isEmpty()){//@人
               int linkColor = Color.parseColor("#4171e3");
               int gColor = Color.parseColor("#3aa02c");
               // This branch is for the logged-in user mentioning someone, and is detected by
               // matching nicknames. "&nbsp;" is converted first so the "@nick" match can succeed.
               if(LoginManager.getUserInfo() != null && LoginManager.getUserInfo().getNickName().equals(item.getNickName())){//自己@人
                   String nickName1 = "@";
                   nickName1 = nickName1+item.getLinkNickName();
                   String content = item.getContent();
                   content = content.replaceAll("&nbsp;"," ");
                   sb.append(tintNickName(nickName1,linkColor,item,position));
                   // Removes the first "@nick" text from the content so the mention is not shown
                   // twice. With content "@Tom hi", this appends "@Tom" then " hi".
                   content = content.replace(nickName1,"");
                   sb.append(tintContent(content,getContentColor(item),item,position));
               }else{//@别人
                    String content = item.getContent();
                    String linkNickName = item.getLinkNickName();
                    String linkUserId = item.getLinkUserId();
                    if(linkUserId != null && !linkUserId.isEmpty() ) {
                        linkNickName = "@";
                        linkNickName = linkNickName + item.getLinkNickName();
                        // The mention gets its own colour and is followed by a space, and the
                        // content is shown with the "@nick" text removed. For example, "@Tom
                        // hello" becomes "@Tom", " ", " hello".
                        sb.append(tintNickName(linkNickName,gColor,item,position));
                        sb.append(" ");
                        content = content.replace(linkNickName,"");
                        sb.append(tintContent(content,getContentColor(item),item,position));
                    }else{
                        sb.append(tintContent(item.getContent(),getContentColor(item),item,position));
                    }
               }
            }else{//没有@人
                sb.append(tintContent(item.getContent(),getContentColor(item),item,position));
            }
        } else {//其他消息
            // getContentColor decides the colour of every plain-text part in this branch.
            int color = getContentColor(item);
            String link = item.getLink();
            // When isLink is "1", the text is pre-link + underlined link + suffix. If link is
            // empty, the URL is taken from content with two characters dropped from each end.
            // Content shorter than 4 characters gives an empty link.
            if("1".equals(item.getIsLink())){//有链接跳转
                    sb.append(tintContent(item.getPreLink(),color,item,position));
                    //优先取link字段，为空时从原始内容中截取链接
                   if(TextUtils.isEmpty(link)){
                       String rawContent = item.getContent();
                       // For example, a raw content of "ab1234cd" gives the link text "1234".
                       sb.append(tintLink(rawContent.length() >= 4 ? rawContent.substring(2,rawContent.length()-2) : "",nickNameColor,item,position));
                   }else{
                       sb.append(tintLink(link,nickNameColor,item,position));
                   }
                    sb.append(tintContent(item.getSufLink(),color,item,position));
            }else{
                sb.append(tintContent(item.getContent(), color,item,position));
            }
        }
        //在尾部加上半角空格
        sb.append(half_space);
    }

    //获取聊天内容颜色
    private int getContentColor(ChatMsgBody item) {
        // Starts from default_color; a contentColor that cannot be parsed keeps this value rather
        // than falling back to the highlight.
        int color = default_color;
        String textColor = item.getContentColor();
        // An explicit colour wins unless it is empty or equals "#32343a" or "#ff32343a" (case
        // ignored). Those values fall through to the noble/wealth highlight check.
        if (!TextUtils.isEmpty(textColor) && !"#32343a".equalsIgnoreCase(textColor) && !"#ff32343a".equalsIgnoreCase(textColor)) {
            try {
                color = Color.parseColor(textColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(isNobleUser(item)||isWealthUser(item)){
            color = 0xfff54e11;
        }
        return color;
    }

    //设置消息着色
    private SpannableString tintNickName(String text, int color, ChatMsgBody item, int position) {
        // Click type codes passed to the listener: 0 for the nickname, 3 for content and 4 for a
        // link.
        return tintColorWithClickSpan(text, color, item,position, 0);
    }

    private SpannableString tintContent(String text, int color,ChatMsgBody item, int position) {
        return tintColorWithClickSpan(text, color, item,position, 3);
    }

    private SpannableString tintLink(String text, int color, ChatMsgBody item, int position) {
        return tintLinkClickSpan(text, color, item,position, 4);
    }

    private SpannableString tintColorWithClickSpan(String s, int color, ChatMsgBody item, int position, int type) {
        // An empty result gets no span; otherwise a single span covers the whole string and
        // reports the given type.
        SpannableString spSt = new SpannableString(DefaultV.stringV(s));
        if (spSt.length() > 0) {
            spSt.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    if(chatClickListener != null) chatClickListener.onClick(item, type,position);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Only colour and underline are set on the paint, so the span looks like plain
                    // tinted text.
                    if (ds != null) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }
            }, 0, spSt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spSt;
    }

    private SpannableString tintLinkClickSpan(String s, int color, ChatMsgBody item, int position, int type) {
        // Same as tintColorWithClickSpan except the text is underlined, which marks it as a link.
        SpannableString spSt = new SpannableString(DefaultV.stringV(s));
        if (spSt.length() > 0) {
            spSt.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    if(chatClickListener != null) chatClickListener.onClick(item, type,position);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (ds != null) {
                        ds.setColor(color);
                        ds.setUnderlineText(true);
                    }
                }
            }, 0, spSt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spSt;
    }



    //根据userId和主播userId对比判断是否是主播
    private boolean isAnchor(String anchorUserId,String userId) {
        // The equals check runs only for a non-empty anchor id, so an empty anchor id never
        // matches any sender.
        return !TextUtils.isEmpty(anchorUserId) && anchorUserId.equals(userId);
    }

    //创建用户财富等级图标
    private SpannableStringBuilder createWealthImageSpan(Drawable drawable) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (null != drawable) {
            // Width is 2.25 times dp_22 and height is dp_24; with dp_22 at 44 px the icon is 99 px
            // wide.
            drawable.setBounds(0, 0, (int) (dp_22 * 2.25f), dp_24);
            ssb.append(TextTinter.imageSpan(space, drawable));
            ssb.append(half_space);
        }
        return ssb;
    }

    //创建彩色弹幕图标
    private SpannableStringBuilder createBubbleImageSpan(Drawable drawable) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (null != drawable) {
            drawable.setBounds(0, 0, dp_16, dp_16);
            // The space comes before the icon because this icon follows the message content.
            ssb.append(half_space);
            ssb.append(TextTinter.imageSpan(space, drawable));
        }
        return ssb;
    }

    //创建聊天消息发送失败提示图标
    private SpannableStringBuilder createMsgFailImageSpan() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // A local drawable, so it needs no async load, unlike the badge images.
        Drawable drawable = AppUtils.getDrawable(R.drawable.ic_chat_error);
        if (null != drawable) {
            drawable.setBounds(0, 0, dp_16, dp_16);
            ssb.append(half_space);
            ssb.append(TextTinter.imageSpan(space, drawable));
        }
        return ssb;
    }

    //创建用户贵族等级图标
    private SpannableStringBuilder createNobleImageSpan(ChatMsgBody item, int position) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Only a parsed level above zero shows a medal; the medal resource comes from
        // VipConfigUtils for that level.
        int noble = StringParser.toInt(item.getNobleLevel());
        if (noble > 0) {//是贵族用户
            //贵族图标
            Drawable d = AppUtils.getDrawable(VipConfigUtils.getNobleMedalSmall(noble));
            if (null != d) {
                d.setBounds(0, 0, dp_22, dp_22);
                ssb.append(TextTinter.imageSpan(space, d));
                // The span is set before the trailing space is appended, so only the medal itself
                // reports type 1.
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        if (ds != null) {
                            ds.setColor(Color.TRANSPARENT);
                            ds.setUnderlineText(false);
                        }
                    }

                    @Override
                    public void onClick(View view) {
                        if(chatClickListener != null) chatClickListener.onClick(item, 1,position);
                    }
                }, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ssb.append(half_space);
            }
        }
        return ssb;
    }

    //创建主播等级图标
    private SpannableStringBuilder createAnchorLevelImageSpan(Drawable drawable) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (null != drawable) {
            // Width is 1.5 times dp_24; with dp_24 at 24 px the image is 36 by 24 px.
            drawable.setBounds(0, 0, (int) (1.5f * dp_24), dp_24);
            ssb.append(TextTinter.imageSpan(space, drawable));
            ssb.append(half_space);
        }
        return ssb;
    }

    //创建抽奖消息图标
    private SpannableStringBuilder createLuckyPackageImageSpan(int msgType) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Shown only for types 17 and 18, the same types msgContent tints as one block.
        if (msgType == 17 || msgType == 18) {
            Drawable d = mContext.getResources().getDrawable(R.drawable.ic_lucky_pkg_new2);
            if (null != d) {
                d.setBounds(0, 0, (int) AppUtils.getDimension(R.dimen.dp_20), (int) AppUtils.getDimension(R.dimen.dp_20));
                ssb.append(TextTinter.imageSpan(space, d));
                ssb.append(half_space);
            }
        }
        return ssb;
    }

    //创建广播消息图标
    private SpannableStringBuilder createBroadcastImageSpan(int msgType) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Only type 15 gets this icon, which is dp_51 wide by dp_22 tall.
        if (msgType == 15) {
            Drawable d = mContext.getResources().getDrawable(R.drawable.ic_chat_broadcast);
            if (null != d) {
                d.setBounds(0, 0, dp_51, dp_22);
                ssb.append(TextTinter.imageSpan(space, d));
                ssb.append(half_space);
            }
        }
        return ssb;
    }

    //创建用户身份标识
    private SpannableStringBuilder createIdentityImageSPan(int identity) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Only identities 1, 2 and 3 map to a tag drawable; any other value leaves res at -1 and
        // returns an empty builder.
        int res = -1;

        if (identity == 2) {//超管
            res = R.drawable.ic_tag_chaoguan;
        } else if (identity == 3) {//主播
            res = R.drawable.ic_tag_zhubo;
        } else if (identity == 1) {//房管
            res = R.drawable.ic_tag_fangguan;
        }

        if (res != -1) {
            Drawable d = context.getResources().getDrawable(res);
            if (null != d) {
                // Tags are twice as wide as tall: 2 × dp_16 by dp_16.
                d.setBounds(0, 0, 2 * dp_16, dp_16);
                ssb.append(TextTinter.imageSpan(space, d));
                ssb.append(half_space);
            }
        }
        return ssb;
    }


    /**
     * 判断是否贵族用户
     */
    private boolean isNobleUser(ChatMsgBody item) {
        // Requires a non-empty level for which VipConfigUtils returns a non-zero medal resource;
        // createNobleImageSpan instead checks that the parsed level is above zero.
        return (item != null && !TextUtils.isEmpty(item.getNobleLevel()) && VipConfigUtils.getNobleMedalSmall(StringParser.toInt(item.getNobleLevel())) != 0);
    }

    /**
     * 判断是否财富用户
     */
    private boolean isWealthUser(ChatMsgBody item) {
        if (item == null) {
            return false;
        }
        // Any non-empty wealth image URL counts, whether or not the image has been loaded yet.
        return !TextUtils.isEmpty(item.getWealthImgUrl());
    }

    //创建财富等级变更消息
    private SpannableStringBuilder createWealthLevelChangeBuilder(ChatMsgBody item,Drawable drawable) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The wealth icon appears only when already cached; loadImage requests it when it is
        // missing, and the reload rebuilds this text.
        ssb.append(createWealthImageSpan(drawable));
        ssb.append("恭喜");
        // These parts carry no ClickableSpan, so taps on this message's text never reach
        // chatClickListener; long presses still go through the listener set in convert.
        ssb.append(TextTinter.tint(item.getNickName(), 0xff5383ff));
        ssb.append("财富等级晋升到");
        ssb.append(TextTinter.tint(item.getWealthLevel() + "级", 0xfffe9100));

        return ssb;
    }
}
