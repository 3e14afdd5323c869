/*
 * Inflates a label layout made of a text view and an image view into this FrameLayout. setLabel
 * then paints a MaterialLabel onto it: the image background from the label's resource id, and the
 * label's text colour and name on the text view. Every constructor runs init, so both child
 * references exist before setLabel is called.
 */
package com.yb.ballworld.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.material.entity.MaterialLabel;

public class MaterialLabelView extends FrameLayout {

    private TextView textView;
    private ImageView imageView;

    public MaterialLabelView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MaterialLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaterialLabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.label_material_layout, this, true);
        textView = findViewById(R.id.tv_id);
        imageView = findViewById(R.id.iv_id);
    }

    public void setLabel(MaterialLabel label) {
        // A null label leaves the previous content in place.
        if (label == null) return;
        try {
            // getBgResId must be a drawable resource id; an invalid id throws, and the catch below
            // prints it, keeping whatever was already set.
            imageView.setBackgroundResource(label.getBgResId());
            textView.setTextColor(label.getColor());
            textView.setText(label.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
