/*
 * A sort-toggle header. The setters store the state, text, index, size and click callback. init
 * then inflates the layout, picks the icon from the state, fills the text and applies any size.
 * Because init reads the fields only once, the setters must run before it. A click switches the
 * state between 2 and 3 and passes the new state and the index to the callback.
 */
package com.dq17.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.score.R;

import kotlin.jvm.functions.Function2;

public class TextOrderView extends LinearLayout {
    /**
     * Sort state read by init and by the click handler. 1 is the starting value, 2 and 3 alternate
     * on clicks, and any other value hides the icon.
     */
    int statue = 1;

    int index = 0;
    /**
     * Called with (new state, index) after each click. When it is null, a click only changes the
     * field.
     */
    Function2<Integer, Integer, ?> funClick;
    String text;

    /**
     * Container size in pixels; 0 leaves that dimension as the layout defines it.
     */
    int width;
    int height;

    public TextOrderView setFunClick(Function2<Integer, Integer, ?> funClick) {
        this.funClick = funClick;

        return this;
    }

    public TextOrderView setWidth(int width) {
        this.width = width;

        return this;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public TextOrderView setHeight(int height) {
        this.height = height;
        return this;
    }

    public TextOrderView(Context context) {
        this(context, null);
    }

    public TextOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.text_order_view, this, true);

        // From state 1 the first click gives 2, and later clicks alternate 3, 2, 3. The image is
        // not changed here, so the icon keeps showing the state as of init.
        view.setOnClickListener(v -> {
            if (this.statue == 2) {
                statue = 3;
            } else {
                statue = 2;
            }

            if (funClick != null) {
                funClick.invoke(statue, index);
            }

        });


        if (statue == 1) {
            ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.icon_paixu_moren);
        } else if (statue == 2) {
            ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.icon_paixu_xiashang);
        } else if (statue == 3) {
            ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.icon_paixu_shangxia);
        } else {
            ((ImageView) view.findViewById(R.id.icon)).setVisibility(GONE);
        }

        ((TextView) view.findViewById(R.id.content)).setText(text == null ? "" : text);


        // Example: width 200 and height 0 set only the container width to 200 and keep its own
        // height.
        if (width != 0 || height != 0) {
            LinearLayout container = view.findViewById(R.id.layout_container);
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            if (width != 0) {
                layoutParams.width = width;
            }

            if (height != 0) {
                layoutParams.height = height;
            }

            container.setLayoutParams(layoutParams);
        }
    }
}
