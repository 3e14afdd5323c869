/*
 * Builds a title bar in code from attributes read by name in the app namespace, each area built
 * once in the constructor by its type. Text and button children carry an action code as their view
 * tag, and one shared click handler passes that code to the listener. Getters return whichever
 * child was built, or null for the kinds not built. The bar forces a 44dp height when not given an
 * exact one, and it can switch the hosting activity's status bar icons between dark and light.
 */
package com.yb.ballworld.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar with a left, a centre and a right area. Each side is a text, an image button or a
 * custom layout (leftType/rightType 1, 2, 3; centerType 1 text, 3 custom), read by name from the
 * app namespace of the layout attributes. Clicks are reported to {@link OnTitleBarListener} with
 * the action codes below.
 */
public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {
    /**
     * The res-auto namespace, where attributes declared by the app's own styleables are stored.
     */
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    public static final int TYPE_NONE = 0;
    public static final int TYPE_TEXTVIEW = 1;
    public static final int TYPE_IMAGEBUTTON = 2;
    public static final int TYPE_CUSTOM_VIEW = 3;

    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;
    public static final int ACTION_CENTER_TEXT = 9;

    private TextView tvLeft;
    private ImageButton btnLeft;
    private View viewCustomLeft;
    private TextView tvRight;
    private ImageButton btnRight;
    private View viewCustomRight;
    private TextView tvCenter;
    private View centerCustomView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With density 2.75, dp(12) gives 33.5, truncated to 33 pixels.
        int pad = dp(12);
        // Left defaults to an image button, right to nothing, and centre to text; an unknown type
        // number builds nothing for that side.
        int leftType = intAttr(attrs, "leftType", TYPE_IMAGEBUTTON);
        if (leftType == TYPE_TEXTVIEW) {
            tvLeft = text(attrs, "leftText", ACTION_LEFT_TEXT);
            tvLeft.setPadding(pad, 0, pad, 0);
            addView(tvLeft, side(true));
        } else if (leftType == TYPE_IMAGEBUTTON) {
            // The left button falls back to a platform drawable when no image attribute is given.
            btnLeft = button(attrs, "leftImageResource", android.R.drawable.ic_media_previous);
            addView(btnLeft, side(true));
        } else if (leftType == TYPE_CUSTOM_VIEW) {
            viewCustomLeft = custom(attrs, "leftCustomView");
            // A custom type without a layout resource adds nothing and leaves the getter returning
            // null.
            if (viewCustomLeft != null) addView(viewCustomLeft, side(true));
        }
        int rightType = intAttr(attrs, "rightType", TYPE_NONE);
        if (rightType == TYPE_TEXTVIEW) {
            tvRight = text(attrs, "rightText", ACTION_RIGHT_TEXT);
            tvRight.setPadding(pad, 0, pad, 0);
            addView(tvRight, side(false));
        } else if (rightType == TYPE_IMAGEBUTTON) {
            // A default of 0 leaves the right button with no image unless the attribute gives one.
            btnRight = button(attrs, "rightImageResource", 0);
            addView(btnRight, side(false));
        } else if (rightType == TYPE_CUSTOM_VIEW) {
            viewCustomRight = custom(attrs, "rightCustomView");
            if (viewCustomRight != null) addView(viewCustomRight, side(false));
        }
        // Any centre type other than 3 builds the centre text.
        if (intAttr(attrs, "centerType", TYPE_TEXTVIEW) == TYPE_CUSTOM_VIEW) {
            centerCustomView = custom(attrs, "centerCustomView");
            if (centerCustomView != null) addView(centerCustomView, center());
        } else {
            tvCenter = text(attrs, "centerText", ACTION_CENTER_TEXT);
            tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvCenter.setSingleLine(true);
            tvCenter.setEllipsize(TextUtils.TruncateAt.END);
            // Caps the title at three fifths of the screen width, e.g. 648px on a 1080px screen,
            // so it ellipsizes instead of running under the side areas.
            tvCenter.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
            addView(tvCenter, center());
        }
        // The background is only set when the attribute is present, so a layout's own background
        // stays otherwise.
        if (attrs != null && attrs.getAttributeValue(NS, "titleBarColor") != null) {
            int color = color(attrs, "titleBarColor", Color.WHITE);
            setBackgroundColor(color);
        }
    }

    /** A title bar not given an exact height is 44dp high (its side areas fill the bar's height). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(44), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 44dp at density 2.75 is
        // 121.5, giving 121.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private LayoutParams side(boolean left) {
        // Side areas fill the bar's height, so the whole height is tappable.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(left ? ALIGN_PARENT_LEFT : ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        return lp;
    }

    private LayoutParams center() {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        return lp;
    }

    private TextView text(AttributeSet attrs, String name, int action) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(string(attrs, name));
        tv.setTextColor(color(attrs, name + "Color", Color.parseColor("#333333")));
        // The action code in the tag is what onClick passes on, so every clickable child must
        // carry an Integer tag.
        tv.setTag(action);
        tv.setOnClickListener(this);
        return tv;
    }

    private ImageButton button(AttributeSet attrs, String name, int def) {
        ImageButton btn = new ImageButton(getContext());
        btn.setBackgroundColor(Color.TRANSPARENT);
        btn.setPadding(dp(12), 0, dp(12), 0);
        int res = attrs == null ? def : attrs.getAttributeResourceValue(NS, name, def);
        if (res != 0) btn.setImageResource(res);
        // The tag is chosen from the attribute name prefix, so only names starting with "left"
        // give the left action code.
        btn.setTag(name.startsWith("left") ? ACTION_LEFT_BUTTON : ACTION_RIGHT_BUTTON);
        btn.setOnClickListener(this);
        return btn;
    }

    private View custom(AttributeSet attrs, String name) {
        int res = attrs == null ? 0 : attrs.getAttributeResourceValue(NS, name, 0);
        // Inflated with this bar as parent for layout params but not attached; the caller adds it.
        return res == 0 ? null : LayoutInflater.from(getContext()).inflate(res, this, false);
    }

    private int intAttr(AttributeSet attrs, String name, int def) {
        return attrs == null ? def : attrs.getAttributeIntValue(NS, name, def);
    }

    private String string(AttributeSet attrs, String name) {
        // Tries a resource reference first, then a literal value, and falls back to an empty
        // string.
        if (attrs == null) return "";
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) return getResources().getString(res);
        String value = attrs.getAttributeValue(NS, name);
        return value == null ? "" : value;
    }

    private int color(AttributeSet attrs, String name, int def) {
        if (attrs == null) return def;
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        // A literal colour string that cannot be parsed falls back to the default rather than
        // failing.
        if (res != 0) return getResources().getColor(res);
        String value = attrs.getAttributeValue(NS, name);
        try {
            return value == null ? def : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from views without an Integer tag, such as custom views given their own click
        // handlers, are ignored.
        if (listener == null || !(v.getTag() instanceof Integer)) return;
        // The extra argument is always null from this bar.
        listener.onClicked(v, (Integer) v.getTag(), null);
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public TextView getLeftTextView() {
        return tvLeft;
    }

    public ImageButton getLeftImageButton() {
        return btnLeft;
    }

    public View getLeftCustomView() {
        return viewCustomLeft;
    }

    public TextView getRightTextView() {
        return tvRight;
    }

    public ImageButton getRightImageButton() {
        return btnRight;
    }

    public View getRightCustomView() {
        return viewCustomRight;
    }

    public TextView getCenterTextView() {
        return tvCenter;
    }

    public View getCenterCustomView() {
        return centerCustomView;
    }

    public void setCenterTitle(String title) {
        // Does nothing when the centre is a custom view, since no text view was built.
        if (tvCenter != null) tvCenter.setText(title);
    }

    /**
     * Replaces the centre area with the given view.
     */
    public void setCenterView(View view) {
        if (view == null) return;
        // The old title text is hidden, not removed, so getCenterTextView still returns it.
        if (tvCenter != null) tvCenter.setVisibility(GONE);
        if (centerCustomView != null) removeView(centerCustomView);
        // A view still attached elsewhere is detached first, because adding a view that already
        // has a parent throws.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        centerCustomView = view;
        addView(view, center());
    }

    /**
     * 0: dark status bar icons (for a light bar), 1: light icons.
     */
    public void setStatusBarMode(int mode) {
        Context context = getContext();
        // Unwraps context wrappers until an Activity is found; with no Activity in the chain the
        // call does nothing.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) return;
        Window window = ((Activity) context).getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Any mode other than 0 clears the flag, giving light icons.
        if (mode == 0) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        else flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public interface OnTitleBarListener {
        /**
         * @param action ACTION_LEFT_TEXT/BUTTON (1, 2), ACTION_RIGHT_TEXT/BUTTON (3, 4) or
         *               ACTION_CENTER_TEXT (9)
         */
        void onClicked(View v, int action, String extra);
    }
}
