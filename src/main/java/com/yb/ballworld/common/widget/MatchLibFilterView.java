/*
 * Two tappable items that act as an exclusive toggle group: tapping an item flips its selection
 * and clears the other one, so none or one is ever selected. Each change is reported to the
 * listener as a code from getCurrentSelect. The item views and their tv/iv children come from an
 * inflated layout, and selection state is kept on the views themselves.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.DefaultV;

public class MatchLibFilterView extends FrameLayout {

    /**
     * Both items must exist in the inflated layout, because the click handling and
     * getCurrentSelect dereference them directly.
     */
    private ViewGroup item1,item2;


    private OnSelectedChangeListener selectedChangeListener;

    public MatchLibFilterView(Context context) {
        super(context);
        init();
    }

    public MatchLibFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchLibFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_match_lib_filter_group,this,true);
        item1 = findViewById(R.id.item1);
        item2 = findViewById(R.id.item2);

        item1.setOnClickListener(listener);
        item2.setOnClickListener(listener);

    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * init attaches it.
     */
    private OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the selected item deselects it and leaves the group with no selection.
            setSelectStatus((ViewGroup) v,!v.isSelected());
            if (v == item1){
                setSelectStatus(item2,false);
            }else if (v == item2){
                setSelectStatus(item1,false);
            }

            // The listener runs after every tap, including one that leaves nothing selected.
            if (selectedChangeListener != null){
                selectedChangeListener.onChange(getCurrentSelect());
            }
        }
    };

    private void setSelectStatus(ViewGroup item,boolean status){
        if (item != null){
            item.setSelected(status);
            // The text and icon children are marked as well, so selector drawables on them follow
            // the item's state.
            item.findViewById(R.id.tv).setSelected(status);
            item.findViewById(R.id.iv).setSelected(status);
        }
    }

    public void setText(String item1,String item2){
        // Both labels go through DefaultV.stringV before they are shown.
        setText(this.item1,DefaultV.stringV(item1));
        setText(this.item2,DefaultV.stringV(item2));
    }

    private void setText(ViewGroup item,String text){
        if (item != null){
            TextView tv = item.findViewById(R.id.tv);
            tv.setText(text);
        }
    }

    /**
     * 1 means nothing selected, 2 means item1 and 3 means item2. item1 is checked first, which is
     * enough because the click logic never selects both.
     */
    public int getCurrentSelect(){
        int result = 1;
        if (item1.isSelected()){
            result = 2;
        }else if (item2.isSelected()){
            result = 3;
        }

        return result;
    }


    public void setSelectedChangeListener(OnSelectedChangeListener selectedChangeListener) {
        this.selectedChangeListener = selectedChangeListener;
    }

    public interface OnSelectedChangeListener{
        void onChange(int selected);
    }
}
