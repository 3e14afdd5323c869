/*
 * Binds one chat-message row. It sets a user-type badge and the send-status icons, colors the row
 * background and sizes its margins, then builds a single spannable line from prefix badges, a
 * clickable nickname and a body whose wording depends on msgType. Badges and text pieces are
 * ClickableSpans that call chatClickListener with a type code: 0 for the nickname, 3 for the body
 * and 1 for the noble medal. The wealth badge comes through ChatImageLoader. When that drawable is
 * not ready, the row is drawn with no badges and the loader later passes the row position to
 * callback so the owner can rebind it.
 */
package com.dq17.ballworld.score.ui.detail.adapter.chat

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalmebex.sncomponent.loglib.Logan
import com.yb.ballworld.base.event.ILiveChatClickListener
import com.yb.ballworld.base.event.ILiveLongChatClickListener
import com.yb.ballworld.base.manager.LiveAnimManager
import com.yb.ballworld.base.utils.TextTinter
import com.yb.ballworld.baselib.data.Gift
import com.yb.ballworld.baselib.data.live.ChatMsgBody
import com.yb.ballworld.baselib.utils.AppUtils
import com.yb.ballworld.baselib.utils.DefaultV
import com.yb.ballworld.baselib.utils.StringParser
import com.yb.ballworld.baselib.utils.Utils
import com.yb.ballworld.baselib.utils.ViewUtils
import com.yb.ballworld.baselib.utils.utils.ChatImageLoader
import com.yb.ballworld.baselib.utils.utils.VipConfigUtils
import com.yb.ballworld.common.baserx.OnRxMainListener
import com.yb.ballworld.common.manager.LoginManager
import com.yb.ballworld.score.R

/**
 * anchorId must be non-null by the time rows bind, because msgPrefix asserts it before comparing
 * it with each sender.
 */
class TextProvider(var activity: Activity, var anchorId: String?) : BaseItemProvider<ChatMsgBody, BaseViewHolder>() {
	var itemLongClickListener: ILiveLongChatClickListener? = null
	var chatClickListener: ILiveChatClickListener? = null
	/**
	 * Called with the row's message when the error icon is tapped.
	 */
	var onRetryListener: LiveChatHolder.OnRetryListener? = null
	override fun layout(): Int {
		return R.layout.live_item_chat
	}

	/**
	 * Returns the item type key that routes messages to this provider.
	 */
	override fun viewType(): Int {
		return 0
	}

	/**
	 * These are pixel sizes read once at construction and truncated to Int; they set the bounds of
	 * the badge drawables.
	 */
	var dp_16 = activity.resources.getDimension(R.dimen.dp_16).toInt()
	var dp_22 = activity.resources.getDimension(R.dimen.dp_22).toInt()
	var dp_24 = activity.resources.getDimension(R.dimen.dp_24).toInt()
	var dp_51 = activity.resources.getDimension(R.dimen.dp_51).toInt()

	/**
	 * msgPrefix treats a null from this loader's getDrawable as not yet available and asks the
	 * loader to fetch the image.
	 */
	private val imageLoader: ChatImageLoader = ChatImageLoader(activity)
	/**
	 * Appended after each badge so the next badge or the nickname does not touch it.
	 */
	private val half_space = " "
	override fun convert(helper: BaseViewHolder?, chatMsgBody: ChatMsgBody?, position: Int) {
		val container = helper!!.getView<ViewGroup>(R.id.container)
		val tvContent = helper.getView<TextView>(R.id.tvContent) as ControlClickSpanTextView

		val ivLevel = helper.getView<ImageView?>(R.id.ivLevel)
		// A null body returns after the views are looked up but before anything is set, so a
		// recycled row keeps its previous contents.
		if (chatMsgBody == null) return
//		内容
		val content = chatMsgBody.content
		// "1" and "2" pick their own icons; any other value, and a null or empty userType, gets
		// per_yh.
		if (chatMsgBody.userType != null && chatMsgBody.userType != "") {
			val userType = chatMsgBody.userType

			if (userType == "1") {
//				普
				ivLevel?.setImageResource(R.mipmap.per_pt)
			} else if (userType == "2") {
				ivLevel?.setImageResource(R.mipmap.per_nf)
			} else {
//				用户
				ivLevel?.setImageResource(R.mipmap.per_yh)
			}
		} else {
			ivLevel?.setImageResource(R.mipmap.per_yh)
		}
		// Re-registered on every bind so the retry handler gets the message now in this row, not
		// one from an earlier bind.
		helper.setOnClickListener(R.id.ivChatError) {
			onRetryListener?.onRetry(chatMsgBody)
		}
		updateMsgStatus(chatMsgBody.status, helper)
		setItemViewBgColor(container, chatMsgBody)
		// uid stays 0 when nobody is logged in, so the own-message check compares userId with "0".
		var uid: Long = 0
		LoginManager.getUserInfo()?.apply {
			uid = this.uid
		}
		ViewUtils.getColor(R.color.color_333333)
		// A message with no fontColor always gets color_4185ff. Otherwise the current user's own
		// messages get color_FC8E3E and everyone else gets colorPrimary.
		val nickNameColor: Int = if (chatMsgBody.fontColor != null) {
			if (chatMsgBody.userId == uid.toString()) {
				ViewUtils.getColor(R.color.color_FC8E3E)
			} else {
				ViewUtils.getColor(R.color.colorPrimary)
			}
		} else {
			ViewUtils.getColor(R.color.color_4185ff)
		}

//		顺序是标签，姓名，内容
		val sb = SpannableStringBuilder()

		// The order is prefix badges, then the nickname followed by ":" and two spaces, then the
		// body, then one trailing space.
		msgPrefix(sb, chatMsgBody, position)
		sb.append(tintNickName(chatMsgBody.nickName + ":" + "  ", nickNameColor, chatMsgBody, position)) //颜色
		// For type 8 or 9, content is shown after the fixed text with " x" and count, so content
		// "Rose" with count 3 reads "Rose x3". Type 0 handles @-mentions, and any other type shows
		// the plain content.
		when (chatMsgBody.msgType) {
			14 -> {
				sb.append(tintContent("通过赠送返奖礼物，获得" + chatMsgBody.multiple + "倍返奖", default_color, chatMsgBody, position))
				sb.append(tintContent(chatMsgBody.qzNum + "球钻", -2577050, chatMsgBody, position))
			}
			8, 9 -> {
				sb.append(tintContent("送给主播 ", default_color, chatMsgBody, position))
				sb.append(tintContent(chatMsgBody.content + " x" + chatMsgBody.count, -93952, chatMsgBody, position))
			}
			0 -> {
				// A mention is handled only when linkUserId is non-empty; otherwise the plain
				// content is shown.
				if (chatMsgBody.linkUserId != null && chatMsgBody.linkUserId.isNotEmpty()) {
					if (chatMsgBody.linkUserId.isNotEmpty()) {
						val colorAt = Color.parseColor("#4171e3")
						val colorAtNoself = Color.parseColor("#3aa02c")
						// When the current user wrote the message, the @name is tinted colorAt and
						// stripped from the content. &nbsp; is turned into spaces first so the
						// text matches.
						if (LoginManager.getUserInfo() != null && LoginManager.getUserInfo()!!.nickName == chatMsgBody.nickName) {
							val atNickName = "@" + chatMsgBody.linkNickName
							val content2 = chatMsgBody.content.replace("&nbsp;".toRegex(), " ")
							sb.append(tintNickName(atNickName, colorAt, chatMsgBody, position))

							// Every copy of the @name is removed, so "hi @Bob ok" with
							// linkNickName "Bob" becomes "hi  ok" after the tinted "@Bob".
							sb.append(tintContent(content2.replace(atNickName, ""), getContentColor(chatMsgBody), chatMsgBody, position))
						} else {
//							 在名字字段前面添加艾特昵称
							val nick = chatMsgBody.linkNickName
							val codeNick = chatMsgBody.linkUserId
							if (codeNick.isNotEmpty()) {
								// For other authors, the mention gets colorAtNoself and a
								// separating space, and "@nick" is cut out of the body.
								sb.append(tintNickName("@$nick", colorAtNoself, chatMsgBody, position))
								sb.append(" ")
								sb.append(tintContent(chatMsgBody.content.replace("@$nick", ""), getContentColor(chatMsgBody), chatMsgBody, position))
							} else {
								sb.append(tintContent(chatMsgBody.content, getContentColor(chatMsgBody), chatMsgBody, position))
							}
						}

					} else {
						sb.append(tintContent(chatMsgBody.content, getContentColor(chatMsgBody), chatMsgBody, position))
					}
				} else {
					sb.append(tintContent(chatMsgBody.content, getContentColor(chatMsgBody), chatMsgBody, position))
				}
			}
			else -> sb.append(tintContent(content, getContentColor(chatMsgBody), chatMsgBody, position))
		}

		sb.append(" ")

		tvContent.text = sb
		// LinkMovementMethod is needed for the ClickableSpans to receive taps at all.
		tvContent.movementMethod = LinkMovementMethod.getInstance()
		// The long press always returns true and so consumes the event, but it calls the listener
		// and clears the highlight only when a listener is set.
		tvContent.setOnLongClickListener {
			if (itemLongClickListener != null) {
				itemLongClickListener?.onLongClick(chatMsgBody, 0, position)
				handlerLongPressItemBg(tvContent)
			}
			true
		}
	}

	private fun msgPrefix(sb: SpannableStringBuilder, item: ChatMsgBody, position: Int) {
		// The anchor's prefix has the lucky-package badge, a fixed identity 3 (the anchor tag) and
		// the broadcast badge, but no noble or wealth badge.
		if (isAnchor(anchorId!!, item.userId)) {
			//幸运红包(1)
			sb.append(createLuckyPackageImageSpan(item.msgType))
					.append(createIdentityImageSPan(3))
					.append(createBroadcastImageSpan(item.msgType))
		} else {
			val image = ChatImageLoader.Image(item.wealthImgUrl, 282, 108)
			val imageList = ArrayList<ChatImageLoader.Image>() + image
			var drawable = imageLoader.getDrawable(item.wealthImgUrl)
			Logan.d("callback-->callback ,drawable = $drawable")
			// Full badges are shown when the wealth image is ready or there is none. Otherwise the
			// image is requested, this bind shows no badges, and rxMainListener reports the
			// position after loading.
			if (drawable != null || TextUtils.isEmpty(item.wealthImgUrl)) {
				sb.append(createLuckyPackageImageSpan(item.msgType))
				sb.append(createIdentityImageSPan(StringParser.toInt(item.identity)))
				sb.append(createBroadcastImageSpan(item.msgType))
				sb.append(createNobleImageSpan(item, position))//贵族门阶（最多1个）
				sb.append(createWealthImageSpan(drawable))//财富标签
			} else {
				imageLoader.load(imageList, ChatImageLoader.ItemInfo(position), rxMainListener)
			}
		}
	}

	private fun mountEnter(msg: ChatMsgBody?) {
		msg ?: return
		val builder = LiveAnimManager.Builder.nobleEnterMarqueeFromRY(msg)
		LiveEventBus.get<Gift>("KEY_LIVE_ANIMATIONI_MOUNT_ENTER_SCORE",
                Gift::class.java).post(builder)
	}

	private val space = "　"


	/**
	 * An empty anchor id never matches, even when userId is also empty.
	 */
	private fun isAnchor(anchorUserId: String, userId: String): Boolean {
		return !TextUtils.isEmpty(anchorUserId) && anchorUserId == userId
	}

	private fun createLuckyPackageImageSpan(msgType: Int): SpannableStringBuilder {
		val sb = SpannableStringBuilder()
		// Other types return an empty builder, so appending it adds nothing.
		if (msgType == 17 || msgType == 18) { //17幸运红包 18普通中奖信息
			val drawable = mContext.resources.getDrawable(R.drawable.ic_lucky_pkg_new2)
			if (drawable != null) {
				drawable.setBounds(0, 0, AppUtils.getDimension(R.dimen.dp_20).toInt(), AppUtils.getDimension(R.dimen.dp_20).toInt())
				// The drawable is drawn in place of the single full-width space character.
				sb.append(TextTinter.imageSpan(space, drawable))
				sb.append(half_space)
			}
		}
		return sb
	}

	var callback: Utils.Callback<Int>? = null

	fun setLoadImageListener(callback: Utils.Callback<Int>) {
		this.callback = callback
	}

	/**
	 * Passes the loaded item's position to callback. If setLoadImageListener was never called, the
	 * load finishes without any row being refreshed.
	 */
	private val rxMainListener: OnRxMainListener<ChatImageLoader.ItemInfo> = OnRxMainListener { data ->
		Logan.d("callback-->callback")
		callback?.apply {
			onCall(data.position)
		}
	}

	private fun createIdentityImageSPan(identify: Int): SpannableStringBuilder {
		val sb = SpannableStringBuilder()
		// Codes 1, 2 and 3 choose a tag drawable; any other value adds nothing.
		val resId: Int = when (identify) {
			2 -> R.drawable.ic_tag_chaoguan
			1 -> R.drawable.ic_tag_fangguan
			3 -> R.drawable.ic_tag_zhubo
			else -> -1
		}
		if (resId != -1) {
			val drawable = activity.resources.getDrawable(resId)
			// The tag is twice as wide as it is tall; with dp_16 = 32 px its bounds are 64×32.
			drawable.setBounds(0, 0, (dp_16 * 2).toFloat().toInt(), dp_16)
			sb.append(TextTinter.imageSpan(space, drawable))
			sb.append(half_space)
		}
		return sb
	}

	private fun isNobleUser(msgBody: ChatMsgBody?): Boolean {
		// A user counts as noble only if nobleLevel is present and VipConfigUtils returns a
		// non-zero medal resource for the parsed level.
		return msgBody != null && !TextUtils.isEmpty(msgBody.nobleLevel) && VipConfigUtils.getNobleMedalSmall(StringParser.toInt(msgBody.nobleLevel)) != 0
	}

	private fun isWealthUser(msgBody: ChatMsgBody?): Boolean {
		return msgBody != null && !TextUtils.isEmpty(msgBody.wealthImgUrl)
	}

	/**
	 * 广播消息
	 */
	private fun createBroadcastImageSpan(msgType: Int): SpannableStringBuilder {
		val sb = SpannableStringBuilder()
		// Only msgType 15 gets the broadcast badge.
		if (msgType == 15) {
			val drawable = mContext.resources.getDrawable(R.drawable.ic_chat_broadcast)
			if (drawable != null) {
				drawable.setBounds(0, 0, dp_51, dp_22)
				sb.append(TextTinter.imageSpan(space, drawable))
				sb.append(half_space)
			}
		}
		return sb
	}

	/**
	 * 主播等级标签
	 */
	private fun createAnchorLevelImageSpan(drawable: Drawable?): SpannableStringBuilder {
		val sb = SpannableStringBuilder()
		if (drawable != null) {
			// Width is 1.5 times height; with dp_24 = 48 px the bounds are 72×48.
			drawable.setBounds(0, 0, (dp_24 * 1.5f).toInt(), dp_24)
			sb.append(TextTinter.imageSpan(space, drawable))
			sb.append(half_space)
		}
		return sb
	}

	private fun createNobleImageSpan(item: ChatMsgBody, position: Int): SpannableStringBuilder {
		val sb = SpannableStringBuilder()
		val nobleLevel = StringParser.toInt(item.nobleLevel)
		// A level of zero or below adds no medal.
		if (nobleLevel > 0) {
			var drawable = AppUtils.getDrawable(VipConfigUtils.getNobleMedalSmall(nobleLevel))
			if (drawable != null) {

				drawable.setBounds(0, 0, dp_22, dp_22)
				sb.append(TextTinter.imageSpan(space, drawable))
				// The span covers only the medal character and reports type 1. Its text color is
				// transparent so the span does not tint the placeholder.
				sb.setSpan(object : ClickableSpan() {
					override fun onClick(widget: View) {
						chatClickListener?.onClick(item, 1, position)
					}

					override fun updateDrawState(ds: TextPaint) {
						ds.color = Color.TRANSPARENT
						ds.isUnderlineText = false
					}
				}, 0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
				sb.append(half_space)
			}

		}

		return sb
	}

	private fun createWealthImageSpan(drawable: Drawable?): SpannableStringBuilder {
		val sb = SpannableStringBuilder()
		if (drawable != null) {
			// With dp_22 = 44 px and dp_24 = 48 px the badge is 99 px wide and 48 px tall.
			drawable.setBounds(0, 0, (dp_22 * 2.25f).toInt(), dp_24)
			sb.append(TextTinter.imageSpan(space, drawable))
			sb.append(half_space)
		}
		return sb
	}

	private fun updateMsgStatus(status: Int, helper: BaseViewHolder?) {
		val rlStatus: RelativeLayout? = helper?.getView(R.id.rlStatus)
		val ivChatError: ImageView? = helper?.getView(R.id.ivChatError)
		val viewLoading: ProgressBar? = helper?.getView(R.id.ivLoading)
		// 0 shows the status area with the progress bar, 1 hides the whole area, and 2 shows the
		// error icon. Any other value leaves the visibility from the previous bind.
		when (status) {
			0 -> {
				rlStatus?.visibility = View.VISIBLE
				ivChatError?.visibility = View.GONE
				viewLoading?.visibility = View.VISIBLE
			}
			1 -> {
				rlStatus?.visibility = View.GONE
				ivChatError?.visibility = View.GONE
				viewLoading?.visibility = View.GONE
			}
			2 -> {
				rlStatus?.visibility = View.VISIBLE
				ivChatError?.visibility = View.VISIBLE
				viewLoading?.visibility = View.GONE
			}
		}
	}

	fun tintNickName(text: String, color: Int, item: ChatMsgBody, position: Int): SpannableString {
		return tintColorWithClickSpan(text, color, item, position, 0)
	}

	fun tintContent(text: String, color: Int, item: ChatMsgBody, position: Int): SpannableString {
		return tintColorWithClickSpan(text, color, item, position, 3)
	}

	fun tintColorWithClickSpan(text: String, color: Int, item: ChatMsgBody, position: Int, type: Int): SpannableString {
		val spannableString = SpannableString(DefaultV.stringV(text))
		// Empty text gets no span and so is neither colored nor clickable.
		if (spannableString.isNotEmpty()) {
			spannableString.setSpan(object : ClickableSpan() {
				override fun onClick(widget: View) {
					chatClickListener?.onClick(item, type, position)
					// A tap also clears the TextView highlight, so the tapped span does not stay
					// shaded.
					handlerLongPressItemBg(widget)
				}

				override fun updateDrawState(ds: TextPaint) {
					// Color is applied through the click span's draw state, so one span both tints
					// the text and makes it clickable.
					ds.color = color
					ds.isUnderlineText = false
				}
			}, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		}
		return spannableString
	}

	/**
	 * -0xeeeeef is the ARGB int 0xFF111111.
	 */
	private val default_color = -0xeeeeef

	private fun handlerLongPressItemBg(view: View?) {
		if (view is TextView) {
			view.highlightColor = ViewUtils.context.resources.getColor(android.R.color.transparent)
		}
	}

	/**
	 * 获取颜色
	 */
	private fun getContentColor(msgBody: ChatMsgBody): Int {
		var color: Int = default_color
		val contentColor = msgBody.contentColor
		// msgType 10 always uses a fixed color and ignores contentColor.
		if (10 == msgBody.msgType) {
			return -12796724
		}
		// An empty contentColor, or either of the two listed hex values, counts as unset. Noble or
		// wealth senders then get a separate color and everyone else gets default_color. A string
		// that will not parse also falls back to default_color.
		if (TextUtils.isEmpty(contentColor) || "#32343a".equals(contentColor, true) || "#ff32343a".equals(contentColor, true)) {
			if (isNobleUser(msgBody) || isWealthUser(msgBody)) {
				color = -700911
			}
			return color
		}
		try {
			color = Color.parseColor(contentColor)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return color
	}

	/**
	 * 设置条目背景颜色
	 */
	private fun setItemViewBgColor(parent: ViewGroup, msgBody: ChatMsgBody) {
		val bgColor: Int
		// The first match wins: types 13, 15 and 11 come before the noble or wealth check, then a
		// message whose linkNickName equals the logged-in user's nickname, and 0 (transparent)
		// otherwise. Type 11 with a missing or unparsable colorBarrageBotColor also gives 0.
		bgColor = when {
			13 == msgBody.msgType -> {
				-788481
			}
			15 == msgBody.msgType -> {
				-1579009
			}
			11 == msgBody.msgType -> {
				val c: String? = msgBody.colorBarrageBotColor
				if (!TextUtils.isEmpty(c)) {
					try {
						Color.parseColor(c)
					} catch (e: Exception) {
						e.printStackTrace()
						0
					}
				} else 0
			}
			isNobleUser(msgBody) || isWealthUser(msgBody) -> {
				-1804
			}
			LoginManager.getUserInfo() != null ->
				if (LoginManager.getUserInfo()!!.nickName == msgBody.linkNickName) {
					-1443107
				} else 0
			else ->
				0
		}

		parent.setBackgroundColor(bgColor)
		//特殊背景需要增加margin
		if (bgColor != 0) {
			// A colored row gets a dp_33 minimum height and dp_2 top and bottom margins. The else
			// branch resets height and margins because rows are recycled.
			parent.minimumHeight = (AppUtils.getDimension(R.dimen.dp_33)).toInt()
			setMargin(parent, AppUtils.getDimension(R.dimen.dp_2).toInt())
		} else {
			parent.minimumHeight = (AppUtils.getDimension(R.dimen.dp_28)).toInt()
			setMargin(parent, 0)
		}

	}

	private fun setMargin(v: View, margin: Int) {
		val lp = v.layoutParams
		// Only RecyclerView.LayoutParams are changed; a view with other params keeps its margins.
		// Assigning layoutParams again makes the change take effect.
		if (lp is RecyclerView.LayoutParams) {
			lp.apply {
				topMargin = margin
				bottomMargin = margin
			}
			v.layoutParams = lp
		}
	}

}
