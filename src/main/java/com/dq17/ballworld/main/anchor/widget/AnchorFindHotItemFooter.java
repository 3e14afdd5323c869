/*
 * Footer for an anchor item that shows comment and like counts with comment, like and share icons.
 * It inflates its layout into itself on construction, fills the counts and like state from a Data
 * holder in setData, and passes icon taps to a single listener of its own interface, which may be
 * left unset.
 */
package com.dq17.ballworld.main.anchor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yb.ballworld.main.R;

public class AnchorFindHotItemFooter extends LinearLayout implements View.OnClickListener{
    private TextView tvComment, tvLike, tvShare;
    private ImageView ivComment, ivLike, ivShare;

    /**
     * Of this class's own OnClickListener type, not View.OnClickListener; the setter below
     * overloads View's setter by parameter type.
     */
    private OnClickListener onClickListener;

    public AnchorFindHotItemFooter(Context context) {
        this(context, null);
    }

    public AnchorFindHotItemFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorFindHotItemFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chains here, so the child views exist once any constructor returns.
        init();
    }

    public void init() {
        // Inflated with this as parent, so the layout's views become direct children of the
        // footer.
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_anchor_footer, this);
        ivComment = findViewById(R.id.ivComment);
        tvComment = findViewById(R.id.tvComment);
        ivLike = findViewById(R.id.ivLike);
        tvLike = findViewById(R.id.tvLike);
        ivShare = findViewById(R.id.ivShare);
        tvShare = findViewById(R.id.tvShare);

        // Only the icons take taps; the count texts have no listener.
        ivComment.setOnClickListener(this);
        ivLike.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    public void setData(Data data) {
        tvComment.setText(data.getComment());
        tvLike.setText(data.getLike());
        // The like icon and the like count share one selected state, which follows isLike.
        ivLike.setSelected(data.isLike);
        tvLike.setSelected(data.isLike);
    }

    @Override
    public void onClick(View v) {
        // Taps are routed by view id, and with no listener set they are dropped.
        int id = v.getId();
        if (R.id.ivComment == id) {
            if (onClickListener != null) {
                onClickListener.onCommentClick(v);
            }
        } else if (R.id.ivLike == id) {
            if (onClickListener != null) {
                onClickListener.onLikeClick(v);
            }
        } else if (R.id.ivShare == id) {
            if (onClickListener != null) {
                onClickListener.onShareClick(v);
            }
        }
    }

    public interface OnClickListener{
        void onCommentClick(View v);
        void onLikeClick(View v);
        void onShareClick(View v);
    }

    /**
     * Takes this class's interface, so calls with a View.OnClickListener still go to the inherited
     * View setter instead.
     */
    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    /**
     * Holds the comment and like count texts plus whether the current user has liked the item.
     */
    public static class Data {
        private String comment;
        private String like;
        private boolean isLike;

        public Data(String comment, String like, boolean isLike) {
            this.comment = comment;
            this.like = like;
            this.isLike = isLike;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public boolean isLike() {
            return isLike;
        }

        /**
         * Sets the liked flag; setLike(String) sets the count text, and the two overloads differ
         * only by argument type.
         */
        public void setLike(boolean like) {
            isLike = like;
        }
    }
}
