/*
 * Bottom popup that loads the area-code list from the raw JSON resource area_no with Gson, shows
 * each entry as "Chinese name +code" in one NumberPicker, and reports the chosen entry on confirm.
 * The Builder collects the context, listener, button texts and colors, and build() runs the
 * private constructor. That constructor loads the list, builds a cancel/confirm bar above the
 * picker and wires both buttons. Picker index i is list index i, so confirm reads
 * areas.get(picker.getValue()). Cancel, confirm and touches outside all dismiss the popup.
 */
package com.yb.ballworld.baselib.widget.countryCodePicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.UserAreaNo;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 国家/地区区号选择（底部弹出）：列表取自 raw/area_no，确定时回调所选项
 */
public class CountryCodePickerPopWin extends PopupWindow {

    /**
     * Fired only on confirm, with the area at the picker's current index; it is not fired when the
     * list is empty.
     */
    public interface OnCodePickedListener {
        void OnCodePickedListener(UserAreaNo code);
    }

    /**
     * Loaded once per popup; its order is the picker's row order.
     */
    private final List<UserAreaNo> areas;
    private final NumberPicker picker;

    private CountryCodePickerPopWin(Builder b) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Context context = b.context;
        areas = load(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, b.textCancel, b.colorCancel);
        TextView confirm = button(context, b.textConfirm, b.colorConfirm);
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar);
        picker = new NumberPicker(context);
        // Blocks the picker's edit field from taking focus, so the wheel only scrolls and the
        // keyboard stays hidden.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Always at least one row, because the picker needs max >= min. With an empty list the
        // picker shows a single blank row; otherwise the loop overwrites names[0].
        String[] names = new String[Math.max(1, areas.size())];
        names[0] = "";
        for (int i = 0; i < areas.size(); i++) names[i] = areas.get(i).getZhName() + " +" + areas.get(i).getStateCode();
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        // The displayed strings replace the numbers 0..n-1, so the picker value still equals the
        // list index.
        picker.setDisplayedValues(names);
        root.addView(picker);
        setContentView(root);
        // Focusable plus a non-null background lets back press and outside touches dismiss the
        // popup; the transparent drawable leaves the white content as the only visible background.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            // Also guarded on the list, since the blank row shown for an empty list has no entry
            // behind it.
            if (b.listener != null && !areas.isEmpty()) b.listener.OnCodePickedListener(areas.get(picker.getValue()));
            dismiss();
        });
    }

    private static TextView button(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        // 16dp in px for the side padding and half of it for top and bottom; density 3 gives 48px
        // and 24px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private static List<UserAreaNo> load(Context context) {
        // Reads the resource as a UTF-8 JSON array of UserAreaNo; try-with-resources closes the
        // reader.
        try (InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.area_no), "UTF-8")) {
            List<UserAreaNo> list = new Gson().fromJson(reader, new TypeToken<List<UserAreaNo>>() {
            }.getType());
            // An empty resource makes Gson return null, which becomes an empty list. Any read or
            // parse error also returns an empty list, so the popup still opens.
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Options for one popup; by default the labels are the Chinese cancel and confirm texts with
     * fixed ARGB colors.
     */
    public static class Builder {
        private final Context context;
        private final OnCodePickedListener listener;
        private String textCancel = "取消";
        private String textConfirm = "确定";
        private int colorCancel = 0xFF999999;
        private int colorConfirm = 0xFF303F9F;

        /**
         * listener may be null, in which case confirm only dismisses.
         */
        public Builder(Context context, OnCodePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textCancel(String text) {
            textCancel = text;
            return this;
        }

        public Builder textConfirm(String text) {
            textConfirm = text;
            return this;
        }

        public Builder colorCancel(int color) {
            colorCancel = color;
            return this;
        }

        public Builder colorConfirm(int color) {
            colorConfirm = color;
            return this;
        }

        /**
         * 区号选择只有一列，天（日期）列不适用，保留为兼容参数
         */
        public Builder isShowDay(boolean showDay) {
            return this;
        }

        public CountryCodePickerPopWin build() {
            return new CountryCodePickerPopWin(this);
        }
    }
}
