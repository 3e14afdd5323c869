/*
 * Emoji picker panel. The emoji pages from EmojiDataProvider are shown in a BannerView, and
 * BannerHolder draws each page as a ten-column grid of emoji strings through EmojiItemAdapter,
 * with a delete button laid over the grid's bottom right. A tap on an emoji or on delete goes to
 * the caller's listener when one is set. Otherwise it edits whichever bound EditText has focus.
 * EditTexts are bound through bindEditText and held weakly in references, and getFocusEditText
 * scans that list on every tap.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingerx.banner.BannerView;
import com.pingerx.banner.holder.BannerHolderCreator;
import com.pingerx.banner.holder.BaseBannerHolder;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.base.recycler.decorate.GridItemSpaceDecoration;
import com.yb.ballworld.baselib.data.EmojiData;
import com.yb.ballworld.baselib.data.EmojiDataProvider;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.baselib.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EmojiLayout extends FrameLayout {
    private BannerView<EmojiData> bannerView;
    private ImageView ivDelete;
    /**
     * 绑定的输入框集合
     */
    private List<WeakReference<EditText>> references = new ArrayList<>();

    /**
     * When set, this listener takes over the delete button and the built-in smart delete is
     * skipped.
     */
    private OnClickListener deletClickListner;
    /**
     * When set, this listener receives each tapped emoji string and nothing is inserted into the
     * bound inputs.
     */
    private OnEmojiClickListener emojiClickListener;

    public EmojiLayout(Context context) {
        super(context);
        initView();
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmojiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor ends here, so each instance inflates the layout and sets the pages exactly
     * once.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_emoji, this, true);
        ivDelete = findViewById(R.id.emoji_delete);
        bannerView = findViewById(R.id.bannerView);
        List<EmojiData> emojiData = EmojiDataProvider.providerEmojiData();
        bannerView.setPages(emojiData, new BannerHolderCreator<EmojiData, BaseBannerHolder<? super EmojiData>>() {
            @Override
            public BaseBannerHolder<? super EmojiData> onCreateBannerHolder() {
                return new BannerHolder();
            }
        });
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果自定义事件
                if (deletClickListner != null) {
                    deletClickListner.onClick(v);
                    return;
                }
                //智能删除
                EditText editText = getFocusEditText();
                if (editText == null) {
                    return;
                }
                try {
                    // Removes two chars before the cursor when the text ends in a known emoji,
                    // else one. Example: with the cursor at 6 after a listed two-char emoji, chars
                    // 4 to 6 go; after a plain letter, only 5 to 6 go. At cursor 0 the start is
                    // negative, so delete throws and the catch leaves the text unchanged.
                    int selectionStart = editText.getSelectionStart();
                    Editable editable = editText.getEditableText();
                    if (editable == null) {
                        return;
                    }
                    if (isEndWithEmoji(SubStringUtil.subString(editable.toString(), selectionStart))) {
                        editable.delete(selectionStart - 2, selectionStart);
                    } else {
                        editable.delete(selectionStart - 1, selectionStart);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setOnEmojiDeleteClickListener(View.OnClickListener deletClickListner) {
        this.deletClickListner = deletClickListner;
    }

    public void setOnEmojiClickListener(OnEmojiClickListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }

    /**
     * Adds each non-null EditText that is not already held, compared by identity. Repeated calls
     * add to the list, and a null varargs array is ignored.
     */
    public void bindEditText(EditText... editText) {
        if (references == null) {
            references = new ArrayList<>();
        }
        if (editText != null) {
            for (EditText e : editText) {
                if (e != null && !hasContain(e)) {
                    references.add(new WeakReference<>(e));
                }
            }
        }
    }

    /**
     * Returns the first live bound EditText that has focus, in binding order. Returns null when
     * none has focus, and then taps change nothing.
     */
    private EditText getFocusEditText() {
        if (references != null) {
            for (WeakReference<EditText> editTextWeakReference : references) {
                if (editTextWeakReference != null) {
                    if (editTextWeakReference.get() != null && editTextWeakReference.get().hasFocus()) {
                        return editTextWeakReference.get();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Compares by identity, not equals, and checks only references that are still live.
     */
    private boolean hasContain(EditText editText) {
        if (editText != null && references != null) {
            for (WeakReference<EditText> editTextWeakReference : references) {
                if (editTextWeakReference != null) {
                    if (editTextWeakReference.get() != null && editText == editTextWeakReference.get()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks only the last two chars, so only list entries exactly two chars long can match. Input
     * shorter than two chars makes substring throw, and the method returns false.
     */
    private boolean isEndWithEmoji(String cs) {
        try {
            String e = TextUtils.substring(cs, cs.length() - 2, cs.length());
            return EmojiDataProvider.providerEmoji().contains(e);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Adapter for the grid on one page. Each cell shows a single emoji string.
     */
    class EmojiItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private Context mContext;

        public EmojiItemAdapter(Context mContext, List<String> data) {
            super(R.layout.holder_banner_emoji_item, data);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item, int pos) {
            // A null item is shown, and inserted, as an empty string.
            String data = item == null ? "" : item;
            helper.setText(R.id.tvChatEmoji, data);
            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emojiClickListener != null) {
                        emojiClickListener.onClick(data);
                    } else {
                        EditText editText = getFocusEditText();
                        if (editText != null) {
                            try {
                                // Inserts at the cursor of the focused bound input. A negative
                                // cursor makes insert throw, and the exception is caught and
                                // logged.
                                int selectionStart = editText.getSelectionStart();
                                Editable editable = editText.getEditableText();
                                if (editable != null) {
                                    editable.insert(selectionStart, data);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Binding a page creates a new grid with its own adapter. The first page bound also sizes the
     * banner and places the delete button.
     */
    class BannerHolder implements BaseBannerHolder<EmojiData> {

        @Override
        public int getHolderResId() {
            return R.layout.holder_banner_emoji;
        }

        @Override
        public void onBindData(View holder, EmojiData data) {
            if (holder == null || data == null) {
                return;
            }
            RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
            // Ten columns. The decoration is given the same span count with 8dp spacing on each
            // side.
            recyclerView.setLayoutManager(new GridLayoutManager(holder.getContext(), 10));
            recyclerView.addItemDecoration(new GridItemSpaceDecoration(10, ViewUtils.dp2px(8), ViewUtils.dp2px(8), ViewUtils.dp2px(8)));
            EmojiItemAdapter adapter = new EmojiItemAdapter(holder.getContext(), data.getData());
            recyclerView.setAdapter(adapter);
            // Posted so the grid has been measured before its height is read.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (ivDelete == null) return;
                        Object tag = ivDelete.getTag();
                        // The tag records that sizing has already run, so later pages neither move
                        // the button nor resize the banner again.
                        if (tag != null) return;
                        ivDelete.setTag(true);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivDelete.getLayoutParams();
                        params.gravity = Gravity.RIGHT;
                        // Puts the icon's bottom edge 7dp above the grid's bottom. Example: a
                        // 600px grid, a 90px icon and 7dp as 21px give a top margin of 489px.
                        params.topMargin = recyclerView.getHeight() - ivDelete.getHeight() - ViewUtils.dp2px(7);
                        ivDelete.setLayoutParams(params);
                        //bannerView控件的高度强制设置为recyclerView的高度+30dp
                        ViewGroup.LayoutParams bannerParams = bannerView.getLayoutParams();
                        bannerParams.height = recyclerView.getHeight() + ViewUtils.dp2px(30);
                        bannerView.setLayoutParams(bannerParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onPageClick(View v, int position, EmojiData data) {

        }
    }

    public interface OnEmojiClickListener {
        void onClick(String s);
    }
}
